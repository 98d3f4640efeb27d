/*
 * Runs a ListStatePresenter through four loads of the favourite-language request on the test
 * server and checks the view calls each load makes: error without a login, data with a list, only
 * the finish with an expired token, and data then empty with an empty list.
 */
package com.library.common.structure;

import static org.junit.Assert.assertEquals;

import com.cb.meeya.AppTestCase;
import com.library.common.user.UserManager;
import com.net.httpworker.HttpClient;
import com.net.httpworker.entity.FavLanguage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ListStatePresenterTest extends AppTestCase {

    /** A list of the chat languages that records what the presenter told it. */
    private static class LanguageList implements ListStateView<FavLanguage> {
        /**
         * Rows accumulate across loads, because onDataLoadSuccess only appends to this list, and
         * getDataCount reads its size.
         */
        final List<FavLanguage.FavLanguageBean> rows = new ArrayList<>();
        final List<String> calls = new ArrayList<>();

        @Override
        public void onDataLoadSuccess(FavLanguage data) {
            calls.add("data");
            rows.addAll(data.getList());
        }

        @Override
        public void onEmptyView() {
            calls.add("empty");
        }

        @Override
        public void onNetError() {
            calls.add("error");
        }

        @Override
        public void onRequestFinish() {
            calls.add("finish");
        }

        @Override
        public int getDataCount() {
            return rows.size();
        }
    }

    private List<String> load(ListStatePresenter<FavLanguage> presenter, LanguageList view) {
        // Clearing first means the returned list holds only the calls made by this one start.
        view.calls.clear();
        presenter.start();
        settle();
        return view.calls;
    }

    @Test
    public void reportsDataEmptyAndErrorByTheRowsShown() {
        ListStatePresenter<FavLanguage> presenter = new ListStatePresenter<>();
        LanguageList view = new LanguageList();
        presenter.onAttachView(view);
        presenter.setRequest(() -> HttpClient.api().getFavLanguage());

        assertEquals(List.of("error", "finish"), load(presenter, view));

        loginAs(10001);
        server.list("fav_languages").remove(0);
        assertEquals(List.of("data", "finish"), load(presenter, view));
        assertEquals(4, view.getDataCount());

        UserManager.instance().saveToken("expired");
        // An expired token gets neither a data call nor an error call, only the finish.
        assertEquals(List.of("finish"), load(presenter, view));

        loginAs(10001);
        server.list("fav_languages").asList().clear();
        // Without this the four rows from the earlier load stay counted, getDataCount is not zero,
        // and the presenter would not report empty.
        view.rows.clear();
        assertEquals(List.of("data", "empty", "finish"), load(presenter, view));
    }
}
