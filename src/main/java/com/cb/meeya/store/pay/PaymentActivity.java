/*
 * Shows one product's price and the payment methods that can pay for it, lets the user pick a
 * method, and starts the purchase through the shared ProductPayHelper. The product, product type,
 * VIP flag, source and first method list arrive as intent extras, and refreshPayList may later
 * replace that list with one from ProductDataSource. Both lists first drop methods whose minimum
 * limit is above the product price. The helper calls back into launchPayPayment,
 * generatePayFailure and queryOrderResult, and PayClient reports into onPaySuccess, onPayFail and
 * onPayCancel. paymentBean holds the chosen method and is shared by the click handler, both list
 * loaders, startPay and trackPayEvent.
 */
package com.cb.meeya.store.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.base.DataReportUtil;
import com.cb.meeya.baseres.LoadingBarHelper;
import com.cb.meeya.baseres.databinding.CommonToolBarMeeyaBinding;
import com.cb.meeya.store.PayResultDialog;
import com.cb.meeya.store.R;
import com.cb.meeya.store.adapter.NormalPaymentAdapter;
import com.cb.meeya.store.databinding.ActivityPaymentBinding;
import com.cb.pay.Pay;
import com.cb.pay.PayClient;
import com.cb.pay.PayResultCallback;
import com.cb.report.Analytics;
import com.cb.store.ProductDataSource;
import com.cb.store.ProductPayHelper;
import com.event.bus.ZEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.base.BaseRVAdapter;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.library.common.view.CommonToast;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.PayEvent;
import com.net.httpworker.entity.PayEventKt;
import com.net.httpworker.entity.Payment;
import com.net.httpworker.entity.Product;
import com.net.httpworker.repository.ReportRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/store/pay/activity")
public class PaymentActivity extends BaseActivity implements ProductPayHelper.LaunchPayPayment, PayResultCallback {
    private ActivityPaymentBinding viewBinding;
    private CommonToolBarMeeyaBinding toolBarMeeyaBinding;

    /**
     * Passed to querySuccessOrder after a successful payment; stays 1 if the intent carries no
     * "productType".
     */
    private int productType = 1;
    private List<Payment> paymentList;
    private NormalPaymentAdapter paymentAdapter;
    private Product product;
    private boolean isVip = false;
    private String source;
    /**
     * The method startPay will use. It is set to the first filtered method on load and changed by
     * a row click; while it is null, Pay does nothing.
     */
    private Payment paymentBean = null;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static void start(Context context, Product product, ArrayList<Payment> paymentArray, int productType, boolean isVip, String source) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("product", product);
        intent.putExtra("productType", productType);
        intent.putParcelableArrayListExtra("payment", paymentArray);
        intent.putExtra("isVip", isVip);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void setImmersionStatusBar() {
        // Uses toolBarMeeyaBinding, so it throws a NullPointerException if it runs before
        // initViewBinding.
        ImmersionBar.with(this).titleBar(toolBarMeeyaBinding.titleBarView).statusBarDarkFont(false).keyboardEnable(true).init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initViewBinding(View rootView) {
        viewBinding = ActivityPaymentBinding.bind(rootView);
        // Both bindings wrap the same root view, so the shared toolbar layout must be part of
        // activity_payment.
        toolBarMeeyaBinding = CommonToolBarMeeyaBinding.bind(rootView);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        isNeedEventBus = true;
        toolBarMeeyaBinding.tvToolbarTitle.setText(getString(R.string.pay));
        // Runs before initData picks a default method, so this page-view event carries no
        // payment_type.
        trackPayEvent("payment_list_page");
        toolBarMeeyaBinding.llToolbar.setBackgroundResource(R.color.translate);

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        viewBinding.recyclerView.setLayoutManager(llManager);
        paymentAdapter = new NormalPaymentAdapter(this);
        viewBinding.recyclerView.setAdapter(paymentAdapter);
        paymentAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<Payment>() {
            @Override
            public void onItemClick(int i, Payment paymentBean) {
                // A click only records the choice; nothing is charged until btnPay is pressed.
                PaymentActivity.this.paymentBean = paymentBean;
            }
        });
        viewBinding.btnPay.setOnClickListener(v -> {
            startPay();
            // The click is tracked even when startPay returns early because no method or product
            // is set.
            trackPayEvent("click_pay");
        });
        toolBarMeeyaBinding.ivToolbarBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        ProductPayHelper payHelper = ProductPayHelper.Companion.get();
        // Registers this activity on the helper singleton; onDestroy clears it again.
        payHelper.setLaunchPayPaymentListener(this);
        product = getIntent().getParcelableExtra("product");
        productType = getIntent().getIntExtra("productType", 1);
        paymentList = getIntent().getParcelableArrayListExtra("payment");
        isVip = getIntent().getBooleanExtra("isVip", false);
        source = getIntent().getStringExtra("source");

        // If either extra is missing, the page stays empty and refreshPayList is never called.
        if (product == null || paymentList == null) {
            return;
        }

        // VIP: the name goes in tv1 and the bonus in tv2, with the coin icon shown only when there
        // is a bonus. Otherwise tv1 is hidden and tv2 shows the name with the bonus joined on
        // directly, e.g. "100" and "+20" give "100+20".
        if (isVip) {
            viewBinding.tv1.setVisibility(View.VISIBLE);
            viewBinding.tv1.setText(product.getName() + "");
            if (!TextUtils.isEmpty(product.getBonus_describe())) {
                viewBinding.ivCoins.setVisibility(View.VISIBLE);
                viewBinding.tv2.setText(product.getBonus_describe());
            } else {
                viewBinding.ivCoins.setVisibility(View.GONE);
                viewBinding.tv2.setText("");
            }

        } else {
            viewBinding.ivCoins.setVisibility(View.VISIBLE);
            viewBinding.tv1.setVisibility(View.GONE);
            String diamondsText = product.getName();
            if (!TextUtils.isEmpty(product.getBonus_describe())) {
                diamondsText += product.getBonus_describe();
            }
            viewBinding.tv2.setText(diamondsText);
        }
        // Label, space, then unit and price with no gap, e.g. unit "$" and price "9.99" give
        // "<label> $9.99"; the pay button uses the same pattern.
        String diamondsPrice = String.format("%s %s%s", getString(R.string.str_price_amount), product.getDisplay_unit(), product.getDisplay_price());
        String btnText = String.format("%s %s%s", getString(R.string.pay), product.getDisplay_unit(), product.getDisplay_price());
        viewBinding.tvDiamondsPrice.setText(diamondsPrice);
        viewBinding.btnPay.setText(btnText);

        // The list is filtered before it reaches the adapter, so the default choice is the first
        // method that can pay.
        removeNoSupportPriceForPayment();
        if (!paymentList.isEmpty()) {
            paymentAdapter.addAll(paymentList);
            paymentBean = paymentList.get(0);
        }
        refreshPayList();
    }

    public void refreshPayList(){
        // Runs asynchronously. A null or empty answer keeps the list from the intent.
        ProductDataSource.INSTANCE.getPaymentWays(payments -> {
            if (payments == null || payments.isEmpty()) {
                // no payment ways returned, keep the current list
                return;
            }

            this.paymentList = payments;
            // Removes items from the received list in place, so that list must be mutable.
            removeNoSupportPriceForPayment();
            paymentAdapter.clear();
            paymentAdapter.addAll(paymentList);
            if (paymentList.size() > 0) {
                // After a refresh the choice resets to the first method, even if the user had
                // picked another.
                this.paymentBean = paymentList.get(0);
            }
        });
    }

    private void startPay() {
        if (paymentBean == null || product == null) {
            return;
        }
        // This loading bar is hidden by launchPayPayment or generatePayFailure.
        LoadingBarHelper.show(this);

        ProductPayHelper.Companion.get().launchPay(source, paymentBean, product);
    }

    /**
     * Removes every method whose minimum limit is above the product's goo_price. It walks
     * backwards so each removal only shifts items it has already checked. Example: price 50 and
     * limits [10, 100, ""] give limits 10, 100 and 0, so only index 1 is removed. An empty or
     * unparsable price counts as 0, which removes every method with a positive limit.
     */
    private void removeNoSupportPriceForPayment() {
        if (product == null) {
            return;
        }
        if (paymentList != null && paymentList.size() > 0) {
            int index = paymentList.size() - 1;
            double goodPrice = covertString2Double(product.getGoo_price());
            for (int i = index; i >= 0; i--) {
                double limitPrice = covertString2Double(paymentList.get(i).getMinimum_limit());
                if (goodPrice < limitPrice) {
                    paymentList.remove(i);
                }
            }
        }
    }

    /**
     * Null and empty strings skip parsing. A malformed string such as "abc" throws inside the try,
     * and both cases return 0.
     */
    private double covertString2Double(String price) {
        try {
            if (!TextUtils.isEmpty(price)) {
                return Double.parseDouble(price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener so the helper singleton stops calling into this destroyed activity.
        ProductPayHelper.Companion.get().setLaunchPayPaymentListener(null);
        Map payDataMap = new HashMap<>();
        payDataMap.put("stay_duration", getPageExistTime());
        Analytics.INSTANCE.track("left_payment_list_page", payDataMap);
    }

    @Override
    public void onBackPressed() {
        // Tracked before super, which may finish the activity.
        trackPayEvent("page_recharge_close");
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZLog.d("teddy", "onActivityResult = " + requestCode);
        // Every result goes to both PayClient handlers, with the request code passed through
        // unchanged.
        PayClient.Companion.get().handlePayTmResult(requestCode, data);
        PayClient.Companion.get().handleUPIResult(requestCode, data);
    }

    private void trackPayEvent(String event) {
        // payment_type is set only when a method is chosen; otherwise the event map has whatever
        // getPayEventValue returned.
        PayEvent payEvent = PayEventKt.getPayEventValue();
        if (paymentBean != null) {
            payEvent.setPayment_type(paymentBean.getSettle_style() + "");
        }
        Analytics.INSTANCE.track(event, payEvent.toMap());
    }

    private void reportCallLocation() {
        // Both failure and cancel report "pay_fail"; the response is ignored either way.
        ReportRepo.INSTANCE.reportCallLocation("pay_fail", new BaseObserver<Object>() {
            @Override
            public void onFailure(@Nullable Throwable e) {

            }

            @Override
            public void onSuccess(@Nullable BaseResponse<Object> response) {

            }
        });
    }

    @Override
    public void launchPayPayment(@NonNull Pay pay) {
        LoadingBarHelper.hide();
        // This activity is passed both as the host and as the PayResultCallback, so PayClient's
        // result lands in the onPay* methods below.
        PayClient.Companion.get().launchPay(this, pay, this, NewWebPayActivity.class);
    }

    @Override
    public void generatePayFailure() {
        LoadingBarHelper.hide();
    }

    @Override
    public void queryOrderResult(boolean isSuccess, @Nullable String message) {
        LoadingBarHelper.hide();
        // Success is passed as 1 and failure as 0.
        new PayResultDialog().showResultDialog(this, isSuccess ? 1 : 0, message);
    }

    ///////////////////////////////// 以下为支付回调 /////////////////////////////////////////////////////

    @Override
    public void onPaySuccess(int clientType, @Nullable String platformOrderNumber, @Nullable String ppPayId) {
        // The hide, setText, show sequence reopens the loading bar with the "payment now" text
        // while the order is checked. queryOrderResult hides it again.
        LoadingBarHelper.hide();
        LoadingBarHelper.setText(R.string.payment_now_tip);
        LoadingBarHelper.show(this);
        ProductPayHelper.Companion.get().querySuccessOrder(clientType, productType, platformOrderNumber, ppPayId);
    }

    @Override
    public void onPayFail(int clientType, @Nullable String platformOrderNumber, @Nullable String errorMsg) {
        LoadingBarHelper.hide();
        CommonToast.makeText().show("onPayFail:" + errorMsg);
        reportCallLocation();
    }

    @Override
    public void onPayCancel(int clientType, @Nullable String platformOrderNumber, @Nullable String errorMsg) {
        LoadingBarHelper.hide();
        CommonToast.makeText().show("onPayCancel:" + errorMsg);
        reportCallLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(ZEvent event) {
        // Only events with id 9001 are reported; all others are ignored.
        if (event.getEventId() == 9001) {
            DataReportUtil.onNewUserPackBuySuccess("mine-recharge", 1);
        }
    }
}
