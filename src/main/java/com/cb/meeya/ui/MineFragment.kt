/*
 * Shows the signed-in user's own page: a header with name, ID, avatar and level, a charge area for
 * diamonds and VIP, and a list of rows that each open another screen. initViewBinding binds the
 * views, initView attaches every click handler, and initData subscribes to the presenter's user
 * LiveData so that each emitted UserData redraws the page through refreshUserInfoUI. The cardNum
 * field carries the card count from the latest redraw to the card screen opened by the cards row.
 * onResume and onPause start and stop the VIP shimmer and report when the page is shown and left.
 */
package com.cb.meeya.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.meeya.ui.activity.AboutActivity
import com.cb.meeya.ui.activity.CallLogsActivity
import com.cb.meeya.ui.activity.ChatCardActivity
import com.cb.meeya.ui.activity.LevelActivity
import com.cb.meeya.ui.activity.SettingActivity
import com.cb.meeya.ui.dialog.AccountDialog
import com.cb.mine.MinePresenter
import com.cb.mine.ui.R
import com.cb.mine.ui.databinding.FragmentMineBinding
import com.cb.mine.ui.databinding.MineChargeLayoutBinding
import com.cb.mine.ui.databinding.MineFeaturesListLayoutBinding
import com.cb.mine.ui.databinding.MineUserInfoLayoutBinding
import com.cb.report.Analytics
import com.cb.router.RouteHelper
import com.library.common.BuildConstant
import com.library.common.securityCenter
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.library.common.glide.ImageLoader
import com.library.common.structure.BaseFragment2
import com.library.common.structure.IBaseView
import com.library.common.user.ConfigCenter
import com.library.common.user.UserManager
import com.net.httpworker.entity.UserBean
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.UserLevel

@Route(path = "/mine/fragment")
class MineFragment : BaseFragment2<MinePresenter, IBaseView>() {
    /**
     * Every binding is nullable, so each use below goes through ?. and does nothing while the
     * binding is unset.
     */
    private var viewBinding: FragmentMineBinding? = null
    private var headerViewBind: MineUserInfoLayoutBinding? = null
    private var mineChargeLayoutBind: MineChargeLayoutBinding? = null
    private var mineFeaturesListLayoutBind: MineFeaturesListLayoutBinding? = null
    private var accountDialog: AccountDialog? = null
    /**
     * Empty until a non-null UserData has been drawn, so tapping the cards row before then sends
     * an empty "card_num" extra.
     */
    private var cardNum = ""

    override fun getLayoutResId() = R.layout.fragment_mine

    override fun initViewBinding(view: View?) {
        // All four bindings come from the same root view, because the included header, charge and
        // feature layouts sit inside that one tree. If view is null, all four stay null.
        viewBinding = view?.let { FragmentMineBinding.bind(it) }
        headerViewBind = viewBinding?.let { MineUserInfoLayoutBinding.bind(it.root) }
        mineChargeLayoutBind = viewBinding?.let { MineChargeLayoutBinding.bind(it.root) }
        mineFeaturesListLayoutBind =
            viewBinding?.let { MineFeaturesListLayoutBinding.bind(it.root) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        headerViewBind?.mineUserInfoLayout?.setOnClickListener {
            RouteHelper.startActivity("/ugc/profile/activity")
        }
        headerViewBind?.ivEditUser?.setOnClickListener {
            RouteHelper.startActivity("/ugc/editprofile/activity")
        }
        // Every branch of refreshUserInfoUI sets this button to GONE, so it can only be tapped
        // before the first redraw.
        viewBinding?.btnSocialLogin?.setOnClickListener {
            RouteHelper.buildPostcard("/login/activity").navigation()
        }
        // The diamond row, the coin row and the listener set again further down all open the same
        // store with source "coin_store". The VIP rows use "vip_store" instead.
        mineChargeLayoutBind?.llDiamondLayout?.setOnClickListener {
            com.cb.base.DataReportUtil.onMineDiamondClick()
            RouteHelper.buildPostcard("/store/diamonds/activity")
                    .withString("source", "coin_store").navigation()
        }
        mineChargeLayoutBind?.rlCoin?.setOnClickListener {
            com.cb.base.DataReportUtil.onMineDiamondClick()

            RouteHelper.buildPostcard("/store/diamonds/activity")
                    .withString("source", "coin_store").navigation()
        }
        mineChargeLayoutBind?.rlVip?.setOnClickListener {
            com.cb.base.DataReportUtil.onMineVipClick()
            RouteHelper.buildPostcard("/store/vip/activity")
                    .withString("source", "vip_store").navigation()
        }

        mineFeaturesListLayoutBind?.rlCustomerService?.setOnClickListener {
            // Opens a chat with the office account that ConfigCenter holds at the moment of the
            // tap.
            RouteHelper.startChattingActivity(ConfigCenter.get().officeAccount)
        }
        mineFeaturesListLayoutBind?.rlAbout?.setOnClickListener {
            startActivity(Intent(context, AboutActivity::class.java))
        }
        mineFeaturesListLayoutBind?.rlSetting?.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }
        mineFeaturesListLayoutBind?.rlShare?.setOnClickListener {
            shareToGp()
            Analytics.track("click_share_app")
        }
        mineFeaturesListLayoutBind?.rlSecurityCentre?.setOnClickListener {
            RouteHelper.startWebActivity(securityCenter(), true, true)
        }
        mineFeaturesListLayoutBind?.rlLanguage?.setOnClickListener {
            com.cb.base.DataReportUtil.onMineLanguageClick()
            RouteHelper.startActivity("/langu/set/activity")
        }
        mineFeaturesListLayoutBind?.rlCallLogs?.let {
            it.setOnClickListener {
                startActivity(Intent(context, CallLogsActivity::class.java))
            }
        }
        mineFeaturesListLayoutBind?.rlAccountInfo?.setOnClickListener {
            // The dialog is built once and then reused. If context is null on a tap, nothing is
            // built, and the next tap tries again.
            if (accountDialog == null) {
                accountDialog = if (context != null) AccountDialog() else null
            }
            accountDialog?.doShow(context)
        }
        viewBinding?.llChargeTop?.setOnClickListener {
            com.cb.base.DataReportUtil.onMineVipClick()
            RouteHelper.buildPostcard("/store/vip/activity")
                    .withString("source", "vip_store").navigation()

        }
        mineChargeLayoutBind?.llDiamondLayout?.setOnClickListener {
            com.cb.base.DataReportUtil.onMineDiamondClick()
            RouteHelper.buildPostcard("/store/diamonds/activity")
                    .withString("source", "coin_store").navigation()

        }
        headerViewBind?.llLevel?.setOnClickListener {
            startActivity(Intent(context, LevelActivity::class.java))
            Analytics.track("click_user_level")
        }
        // cardNum is a string copy of the last card_num drawn, not a live value.
        mineFeaturesListLayoutBind?.rlCardsInfo?.setOnClickListener {
            val intent = Intent(context, ChatCardActivity::class.java)
            intent.putExtra("card_num", cardNum)
            startActivity(intent)
        }
    }

    override fun initData() {
        // The fragment is the lifecycle owner, so updates reach refreshUserInfoUI only while it is
        // active, and the observer goes away with it. If getPresenter returns null, nothing is
        // observed and the page keeps its layout defaults.
        getPresenter()?.userLiveData?.observe(this, Observer<UserData> { userData ->
            Log.i("UserModel", "observeForever:" + "1")
            refreshUserInfoUI(userData)
        })
    }

    override fun createPresenter(): MinePresenter? {
        return initPresenter(MinePresenter::class.java)
    }

    override fun onResume() {
        super.onResume()
        // The shimmer runs only between onResume and onPause, so it does not animate while the
        // page is hidden.
        mineChargeLayoutBind?.shimmerVipLayout?.startShimmerAnimation()
        Analytics.track("my_page")
        com.cb.base.DataReportUtil.onPageShow("mine_page_show")
    }

    override fun onPause() {
        super.onPause()
        mineChargeLayoutBind?.shimmerVipLayout?.stopShimmerAnimation()
        // stayDuration comes from the base class and is sent as the only property of the leave
        // event.
        Analytics.track("left_my_page", mutableMapOf(
                "stay_duration" to stayDuration
        ))
    }

    /**
     * Shares a plain-text message made of BuildConstant.APP_URL followed by the user's share link,
     * through the system chooser. FLAG_ACTIVITY_NEW_TASK is set on the inner intent. A null
     * context skips the share silently, and any exception from starting the chooser is only
     * printed.
     */
    private fun shareToGp() {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, BuildConstant.APP_URL + UserManager.instance().shareLink)
        }

        val chooser = Intent.createChooser(shareIntent, "Share To")
        try {
            context?.startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First sets visibility from the cached role and login type, then fills the fields. If
     * userData is null it uses the UserManager cache; otherwise it uses userData.
     */
    private fun refreshUserInfoUI(userData: UserData?) {
        Log.i("UserModel", "refreshUserInfoUI:1")
        val role: Int = UserManager.instance().role
        // Role 4 hides the edit icon, the level row, share and security centre. Other roles show
        // the level row, and login type 7 also hides the edit icon. For example, role 2 with login
        // type 7 shows the level row but not the edit icon. No branch here makes share or security
        // centre visible again.
        if (role == 4) {
            viewBinding?.btnSocialLogin?.visibility = View.GONE
            headerViewBind?.ivEditUser?.visibility = View.GONE
            headerViewBind?.llLevel?.visibility = View.GONE
            mineFeaturesListLayoutBind?.rlShare?.gone()
            mineFeaturesListLayoutBind?.rlSecurityCentre?.gone()
        } else {
            if (UserManager.instance().loginType == 7) {
                viewBinding?.btnSocialLogin?.visibility = View.GONE
                headerViewBind?.ivEditUser?.visibility = View.GONE
            } else {
                viewBinding?.btnSocialLogin?.visibility = View.GONE
                headerViewBind?.ivEditUser?.visibility = View.VISIBLE
            }
            headerViewBind?.llLevel?.visibility = View.VISIBLE
        }
        Log.i("UserModel", "refreshUserInfoUI:2")
        // With no data, only the name, ID and avatar change. The early return leaves the coins,
        // VIP rows, level icon and cards row as the last redraw or the layout set them.
        if (userData == null) {
            headerViewBind?.tvUserName?.setText(UserManager.instance().name)
            val uid =
                String.format("ID:%s", UserManager.instance().uid)
            headerViewBind?.tvUserId?.text = uid
            val avatar: String? = UserManager.instance().avatar
            ImageLoader.loadImgCenterCrop(context, avatar, headerViewBind?.ivUserAvatar)
            return
        }
        Log.i("UserModel", "refreshUserInfoUI:" + userData.diamonds)
        val user: UserBean? = userData.user
        headerViewBind?.tvUserName?.text = user?.nickname
        // With id 1234 this gives "ID:1234". A null user gives "ID:null".
        val uid = String.format("ID:%s", user?.id)
        headerViewBind?.tvUserId?.text = uid
        mineChargeLayoutBind?.tvCoins?.text =
            getString(R.string.mine_coin, userData.diamonds)
        mineFeaturesListLayoutBind?.tvCardNum?.text = userData.card_num.toString()
        // Kept so the cards row can pass the same count that the row label shows.
        cardNum = userData.card_num.toString()
        // The verified avatar wins whenever it is non-empty; with no user the VIP rows show the
        // offer to become one.
        val avatar = (if (!TextUtils.isEmpty(user?.avatar_verify)) user?.avatar_verify else user?.avatar)
        ImageLoader.loadImgCenterCrop(context, avatar, headerViewBind?.ivUserAvatar)
        // This is the default label. Only vip_state 3 replaces it, with the renew text.
        mineChargeLayoutBind?.tvVip?.text = "Go >"
        // The branches are checked in order on vip_state. State 3 shows str_vip_tips and the renew
        // label, hides the date and asks to become VIP. State 2 shows the expiry date both in the
        // charge area and in the top row. State 1 shows the permanent texts with no date. Any
        // other value, or a null user, falls to else.
        when {
            user?.vip_state == 3 -> {
            mineChargeLayoutBind?.tvDiamondsVip?.setText(R.string.str_vip_tips)
                mineChargeLayoutBind?.tvDiamondsVip?.textSize = 13f
            mineChargeLayoutBind?.tvVip?.setText(R.string.str_vip_renew)
            mineChargeLayoutBind?.tvDate?.visibility = View.GONE
            mineChargeLayoutBind?.tvDate?.text = user?.vip_expire_at
            viewBinding?.tvExDes?.text = getString(R.string.str_become_vip)
            viewBinding?.tvExDate?.text = ""
            }
            user?.vip_state == 2 -> {
            mineChargeLayoutBind?.tvDiamondsVip?.setText(R.string.str_vip_normal_tips)
            mineChargeLayoutBind?.tvDate?.text = user?.vip_expire_at
                mineChargeLayoutBind?.tvDiamondsVip?.textSize = 13f
            mineChargeLayoutBind?.tvDate?.visibility = View.VISIBLE
            viewBinding?.tvExDes?.text = getString(R.string.str_expiration_data)
            viewBinding?.tvExDate?.text = user?.vip_expire_at
            }
            user?.vip_state == 1 -> {
            mineChargeLayoutBind?.tvDiamondsVip?.setText(R.string.str_tip_permanent_tips)
                mineChargeLayoutBind?.tvDiamondsVip?.textSize = 13f
            mineChargeLayoutBind?.tvDate?.visibility = View.GONE
            viewBinding?.tvExDes?.text = getString(R.string.str_life_vip)
            viewBinding?.tvExDate?.text = ""
            }
            else -> {
                mineChargeLayoutBind?.tvDiamondsVip?.setText(R.string.str_vip_tips)
                mineChargeLayoutBind?.tvDiamondsVip?.textSize = 13f
                mineChargeLayoutBind?.tvDate?.visibility = View.GONE
                viewBinding?.tvExDes?.text = getString(R.string.str_become_vip)
                viewBinding?.tvExDate?.text = ""
            }
        }

        // Missing level info ends the redraw here, so the level icon and the cards row keep their
        // earlier state.
        val user_levels_info: UserLevel = userData.user_levels_info ?: return
        // The drawable name is built from the level number, for example level 5 gives
        // "ic_level_5". getIdentifier returns 0 when no drawable of that name exists in the
        // package.
        val levelRes: Int = this.resources.getIdentifier(
                "ic_level_" + user_levels_info.user_levels,
                "drawable",
                requireActivity().packageName
        )
        headerViewBind?.ivImageLevel?.setImageResource(levelRes)
        // A value that cannot be parsed is caught and printed, so the cards row below is still
        // updated.
        try {
            if (user_levels_info.empirical_cur.length > 0) {
                java.lang.Float.parseFloat(user_levels_info.empirical_cur)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cards row is shown only while the server flag is set, and hidden again when a later
        // redraw clears it.
        if (userData.isIs_card_flag) mineFeaturesListLayoutBind?.rlCardsInfo?.visible() else mineFeaturesListLayoutBind?.rlCardsInfo?.gone()
    }
}
