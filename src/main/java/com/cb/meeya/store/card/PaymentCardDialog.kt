/*
 * Shows a bottom-anchored dialog where the user picks one card product from a two-column grid and
 * one payment method from a horizontal row, then starts a card payment. initData first runs a
 * countdown banner, then asks the presenter for payment methods, card products and user info, and
 * createObserver fills the adapters from the resulting LiveData. Because LiveData hands its latest
 * value to a new observer, results that arrive before createObserver runs are still shown. The pay
 * button goes through startPay, which needs a non-empty paymentList and a checked item in both
 * adapters. onDestroyView stops the countdown and clears the pay listener.
 */
package com.cb.meeya.store.card

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.meeya.baseres.LoadingBarHelper
import com.cb.meeya.store.BaseChargeDialog
import com.cb.meeya.store.R
import com.cb.meeya.store.adapter.CardProductAdapter
import com.cb.meeya.store.adapter.PayMethodAdapter
import com.cb.meeya.store.databinding.DialogPaymentBinding
import com.cb.store.CardsPresenter
import com.cb.store.ProductPayHelper
import com.library.common.ext.gone
import com.library.common.ext.init
import com.library.common.ext.visible
import com.library.common.rx.RxSchedulers
import com.library.common.user.CommonDataStore
import com.library.common.utils.TimeUtil
import com.net.httpworker.entity.Payment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PaymentCardDialog : BaseChargeDialog() {
    private var binding: DialogPaymentBinding? = null
    private var disposable: Disposable? = null

    private var presenter: CardsPresenter? = null
    private val payMethodAdapter: PayMethodAdapter by lazy { PayMethodAdapter() }
    private val cardProductAdapter by lazy { CardProductAdapter() }

    /**
     * Stays empty until the presenter sends a non-empty list, and the pay button does nothing
     * while it is empty.
     */
    private var paymentList: MutableList<Payment> = arrayListOf()

    /**
     * Dialog window settings can only be applied once the dialog exists, which is why this runs in
     * onStart and not in initView.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        val attributes = window?.attributes
        attributes?.dimAmount = 0.9f
        window?.attributes = attributes
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogPaymentBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView(view: View?) {
        presenter = ViewModelProvider(this).get(CardsPresenter::class.java)
        binding?.apply {
            rvPaymentList.init(
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                ), payMethodAdapter
            )
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), 2, LinearLayoutManager
            .VERTICAL, false)
        binding?.rvProductList?.init(gridLayoutManager, cardProductAdapter)

        // Taps only move the checked mark. Payment starts from the pay button alone.
        cardProductAdapter.setOnItemClickListener { adapter, view, position ->
            cardProductAdapter.setChecked(position)
        }
        payMethodAdapter.setOnItemClickListener { adapter, view, position ->
            payMethodAdapter.setCheck(position)
        }

        binding?.btnPay?.apply {
            setOnClickListener {
                if (paymentList.isEmpty()) return@setOnClickListener
                startPay()
            }
        }
    }

    /**
     * futureTime is a stored deadline, and 0 means none has been saved yet. If a saved deadline
     * has passed, a new one is saved 24 hours ahead and the banner is not made visible this time.
     * Otherwise the banner is shown and counts down to the deadline.
     */
    private fun checkTime() {
        val commonDataStore = CommonDataStore.get()
        var futureTime = commonDataStore.futureTime
        var currentTime = System.currentTimeMillis()
        if (currentTime >= futureTime && futureTime != 0L) {
            futureTime = System.currentTimeMillis() + 24 * 3600 * 1000
            commonDataStore.saveFutureTime(futureTime)
        } else {
            binding?.ivBanner?.visible()

            if (futureTime == 0L) {
                futureTime = System.currentTimeMillis() + 24 * 3600 * 1000
                commonDataStore.saveFutureTime(futureTime)
            }

            // Example: a deadline 90,500 ms ahead gives 90 seconds, because integer division drops
            // the rest.
            var remainingSeconds = ((futureTime - currentTime) / 1000).toInt()
            // interval emits its first tick at once, so the first display is one second below
            // remainingSeconds. From the example above it shows 89 seconds.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.mainThread())
                .subscribe {
                    remainingSeconds--
                    if (remainingSeconds > 0) {
                        binding?.tvTime?.text =
                            TimeUtil.getHmsTime(remainingSeconds * 1000).toString()
                    }
                    // At zero (or below, when less than a second was left) the timer stops itself
                    // and hides the banner. The text field keeps its last value.
                    if (remainingSeconds <= 0) {
                        disposable?.dispose()
                        binding?.ivBanner?.gone()
                    }
                }
        }
    }

    /**
     * Returns without any message if either selection is missing. Otherwise it notifies the
     * listener, shows the loading bar and registers the payment listener before launchPay, so the
     * listener is already in place when the payment begins.
     */
    private fun startPay() {
        val checkedPayMethod = payMethodAdapter.selectedItem
        val checkedProduct = cardProductAdapter.checkedProduct
        if (checkedPayMethod == null
            || checkedProduct == null
        ) {
            return
        }
        listener?.goCharge(checkedProduct)
        LoadingBarHelper.show(this)
        setLaunchPayPaymentListener()
        ProductPayHelper.get()
            .launchPay("card", checkedPayMethod, checkedProduct)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {
        checkTime()
        presenter?.apply {
            getPayment()
            getCardListForPop()
            getUserInfo()
        }
        createObserver()
    }

    /**
     * Observers are tied to this dialog's lifecycle, so updates stop when it is destroyed.
     */
    private fun createObserver() {
        presenter?.apply {
            paymentListLiveData.observe(this@PaymentCardDialog) {
                if (it.isNullOrEmpty()) return@observe
                // paymentList is only replaced by a non-empty list, which keeps the pay-button
                // guard meaningful.
                paymentList = it as MutableList<Payment>
                payMethodAdapter.setNewData(it)
            }
            carProductListLiveData.observe(this@PaymentCardDialog) {
                if (it.isNullOrEmpty()) return@observe
                // The first product is checked by default, so the user can pay without first
                // tapping a product.
                it.forEachIndexed { index, product ->
                    product.checked = index == 0
                }
                cardProductAdapter.setNewData(it)
            }

            userLiveData.observe(this@PaymentCardDialog) {
                // A null user still updates the text, passing null as the format argument.
                binding?.tvMyCardsNum?.text = getString(R.string.str_my_cards, it?.card_num)
            }
        }
    }

    private fun removeNoSupportPriceForPayment() {
        if (cardProductAdapter.checkedProduct == null) {
            return
        }
        if (paymentList.size > 0) {
            var i: Int = paymentList.size - 1
            val checkedProduct = cardProductAdapter.checkedProduct

            checkedProduct?.let {
                val price = covertString2Double(it.goo_price)
                while (i > -1) {
                    if (price < covertString2Double(paymentList[i].minimum_limit)) {
                        paymentList.removeAt(i)
                    }
                    i--
                }
            }
        }
    }

    /**
     * Returns 0.0 for null, empty or unparsable text such as "abc". The parse error is printed,
     * not thrown.
     */
    private fun covertString2Double(money: String?): Double {
        try {
            return if (TextUtils.isEmpty(money) || money == null) {
                0.0
            } else money.toDouble()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0.0
    }


    override fun setDialogWidthRate(): Float {
        return -1f
    }

    /**
     * Disposing here stops timer ticks from writing to a binding whose views are gone, and
     * clearing the helper's listener stops later payment results from reaching this dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        ProductPayHelper.get().setLaunchPayPaymentListener(null)
    }

    override fun payFinish(successful: Boolean) {
    }

    override fun reportCallLocation() {
    }
}
