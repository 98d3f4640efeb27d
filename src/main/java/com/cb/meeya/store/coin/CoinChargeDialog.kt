/*
 * Shows a non-cancelable coin recharge dialog that lists products in a horizontal row, lets the
 * user pick one and starts a recharge for it. A DiamondsPresenter from ViewModelProvider takes
 * this dialog as its IDiamondsView and returns the balance and product list through onMyBalance
 * and onDiamondsList. Those callbacks fill the header text and the inner adapter. The adapter
 * holds the selection index, and the buy button and every analytics event read the chosen product
 * through getSelectProduct. showPopupWindow stores the source string in the bundle that
 * parseBundle later reads back.
 */
package com.cb.meeya.store.coin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.cb.base.DataReportUtil
import com.cb.meeya.store.BaseChargeDialog
import com.cb.meeya.store.R
import com.cb.meeya.store.databinding.DialogChargeCoinBinding
import com.cb.report.Analytics
import com.cb.store.DiamondsPresenter
import com.cb.store.IDiamondsView
import com.library.common.base.BaseRVAdapter
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.holder.SuperViewHolder
import com.library.common.http.BaseObserver
import com.library.common.http.BaseResponse
import com.library.common.utils.UIUtils
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.repository.ProductRepo
import com.net.httpworker.repository.ReportRepo

class CoinChargeDialog : BaseChargeDialog(), IDiamondsView {

    private var dialogBinding: DialogChargeCoinBinding? = null
    private var presenter: DiamondsPresenter? = null
    /**
     * Created in initData only when a context is present. While it is null, the buy button does
     * nothing and tracked events carry no item fields.
     */
    private var adapter: CoinDialogAdapter? = null
    /**
     * Entry source read from the "source" bundle argument. It stays empty when the argument is
     * absent and is forwarded to purchase reporting and goRecharge.
     */
    private var mSource = ""

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source").orEmpty()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun setDialogWidthRate(): Float {
        return 0.95f
    }

    override fun initView(view: View?) {
        // The presenter is scoped to this dialog and gets this view attached before any request is
        // made, so results come back through the IDiamondsView overrides below.
        presenter = ViewModelProvider(this)[DiamondsPresenter::class.java].also {
            it.onAttachView(this)
        }
        presenter?.getDiamondsNum(requireActivity())

        // Back presses and outside taps cannot close the dialog; in this class only the close icon
        // calls dismissDialog.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.ivClose?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            listener?.closeDialog()
            dismissDialog()
        }

        // Acts only when the adapter returns a product, meaning the list is loaded and the
        // selected index is in range.
        dialogBinding?.tvRecharge?.setOnClickListener {
            val product = adapter?.getSelectProduct()
            product?.let {
                goChargeProduct(product)
            }
        }
    }

    override fun onMyBalance(balance: Int) {
        dialogBinding?.tvCoins?.text = balance.toString()
    }

    override fun initData() {
        // Products are laid out in a single row that scrolls sideways.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dialogBinding?.coinRecycler?.layoutManager = layoutManager

        adapter = context?.let {
            CoinDialogAdapter(it)
        }
        dialogBinding?.coinRecycler?.adapter = adapter
        // The product list arrives later through onDiamondsList, which fills the adapter created
        // just above.
        presenter?.getDiamondsListForPopup()
        presenter?.getPayment()
    }

    override fun onDiamondsList(products: MutableList<Product>?) {
        // Null or empty lists are ignored, which leaves whatever the adapter already shows.
        if (!products.isNullOrEmpty()) {
            adapter?.addAll(products)
        }
    }

    override fun reportCallLocation() {
        // Reports the "gold_buy" location; both the success and failure callbacks are empty.
        ReportRepo.reportCallLocation("gold_buy", object : BaseObserver<Any>() {
            override fun onFailure(e: Throwable?) {}
            override fun onSuccess(baseResponse: BaseResponse<Any>?) {}
        })
    }

    inner class CoinDialogAdapter(context: Context) : BaseRVAdapter<Product>(context) {

        /**
         * Index into mList of the highlighted product. Starting at 0 preselects the first product
         * as soon as the list loads.
         */
        private var selectPos = 0

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_product_coin_dialog
        }

        fun getSelectProduct(): Product? {
            // Returns null for an empty list or an index outside 0 until size. For example,
            // selectPos 3 with 3 products gives null.
            return if (mList.isNullOrEmpty()) null else {
                if (selectPos in 0 until mList.size) mList[selectPos] else null
            }
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]
            val rlProductBg = holder?.getView<RelativeLayout>(R.id.rl_product_bg)
            val tvProductName = holder?.getView<TextView>(R.id.tv_product_name)
            val tvPrice = holder?.getView<TextView>(R.id.tv_price)
            val tvDesc = holder?.getView<TextView>(R.id.tv_desc)
            val tvDiscount = holder?.getView<TextView>(R.id.tv_discount)
            val llDiscount = holder?.getView<LinearLayout>(R.id.ll_discount)

            tvDesc?.text = product.bonus_describe
            tvProductName?.text = product.name
            tvPrice?.text = "${product.display_unit} ${product.display_price}"
            // INVISIBLE rather than GONE keeps the description's space in the layout whether or
            // not bonus text exists.
            tvDesc?.visibility =
                if (product.bonus_describe.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            rlProductBg?.isSelected = selectPos == position
            // The selected card swaps the two text colors between price and name and switches to
            // the selected background drawable.
            if (selectPos == position) {
                tvPrice?.setTextColor(ContextCompat.getColor(mContext, R.color.color_80_00012e))
                tvProductName?.setTextColor(UIUtils.getColor(mContext, R.color.white))
                rlProductBg?.setBackgroundResource(R.drawable.bg_dialog_store_sel)
            } else {
                tvPrice?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvProductName?.setTextColor(UIUtils.getColor(mContext, R.color.color_80_00012e))
                rlProductBg?.setBackgroundResource(R.drawable.bg_dialog_store)
            }

            val discount = product.discount
            // Without a discount, the label is hidden but keeps its space, while its container is
            // removed from layout entirely.
            if (discount.isNullOrEmpty()) {
                tvDiscount?.visibility = View.INVISIBLE
                llDiscount?.gone()
            } else {
                tvDiscount?.visibility = View.VISIBLE
                llDiscount?.visible()
                tvDiscount?.text = product.discount
            }

            rlProductBg?.setOnClickListener {
                // position is the value captured when this row was bound. Rebinding every row
                // clears the old highlight and draws the new one; tapping row 2 after row 0
                // restyles both rows.
                selectPos = position
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }

    /**
     * Notifies the listener, logs the continue event and the buy click, then passes source and
     * product to the base class's goRecharge. Its return value is not used here.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        DataReportUtil.onDiamondPaymentBuyClick(mSource)
        goRecharge(mSource, product)
    }

    private fun trackPayEvent(eventName: String) {
        // Starts from getPayEventValue and sets the popup type. Item name and goo_price are added
        // only when a product is selected; otherwise the event goes out without them.
        val payEventValue = getPayEventValue()
        payEventValue.pop_type = "main_coin_sku_popup"
        adapter?.getSelectProduct()?.let {
            payEventValue.item_name = it.name
            payEventValue.item_money_amount = it.goo_price
        }
        Analytics.track(eventName, payEventValue.toMap())
    }

    override fun onCoinWillnessProduct(product: Product?) {
    }

    override fun onFirstChargePackage(product: Product?) {
    }

    override fun onNewUserPackage(product: Product?) {}

    override fun onPaymentList(payments: MutableList<Payment>?){}

    override fun payFinish(successful: Boolean) {}

    fun showPopupWindow(context: Context, source: String?) {
        // The "source" key must match the one parseBundle reads.
        val bundle = Bundle().apply {
            putString("source", source)
        }
        showDialog(context, bundle)
        // Tracked right after showDialog; item fields are included only if the adapter already has
        // a selection at that moment.
        trackPayEvent("pop_recharge")
        ProductRepo.reportDiamondPopupShow()
    }

}
