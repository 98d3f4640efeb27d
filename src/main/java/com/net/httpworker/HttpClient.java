/*
 * Builds the one ApiService on first use and runs its calls for callers. api() lazily creates an
 * OkHttp client whose interceptor stamps each request with the session token, and a Retrofit
 * instance that subscribes every call on the io scheduler. request() moves answers to the main
 * thread and, when given a LifecycleOwner, ends the stream once the owner is destroyed, so no
 * answer reaches the observer after ON_DESTROY.
 */
package com.net.httpworker;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.library.common.BuildConstant;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.user.UserManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's connection to its server: requests carry the session token and answer on the main
 * thread.
 */
public class HttpClient {

    private static OkHttpClient client;
    private static ApiService api;

    /**
     * synchronized so that two threads calling first can't build two clients.
     */
    public static synchronized ApiService api() {
        if (api == null) {
            // The interceptor reads the token at send time, so a token saved after api() was first
            // built still goes out with later requests.
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", UserManager.instance().getToken()).build()))
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(BuildConstant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    /** Delivers the answer to the observer on the main thread, unless the owner is destroyed first. */
    public static <T> void request(@Nullable LifecycleOwner owner, Observable<BaseResponse<T>> call,
                                   BaseObserver<T> observer) {
        Observable<BaseResponse<T>> answer = call.observeOn(AndroidSchedulers.mainThread());
        if (owner != null) {
            // When ON_DESTROY fires, takeUntil disposes the call and completes the observer
            // instead of delivering the answer.
            answer = answer.takeUntil(destroyed(owner.getLifecycle()));
        }
        answer.subscribe(observer);
    }

    private static Observable<Lifecycle.Event> destroyed(Lifecycle lifecycle) {
        return Observable.<Lifecycle.Event>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // Removing the observer on dispose keeps a finished request from staying registered on
            // the lifecycle; addObserver and removeObserver must run on the main thread, hence the
            // two schedulers below.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
