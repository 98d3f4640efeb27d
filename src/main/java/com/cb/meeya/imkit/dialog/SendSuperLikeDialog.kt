/*
 * Shows a centred dialog that presents a gift and the sending user's avatar beside a pulsing
 * heart. The gift and sender details come from the arguments bundle, read in parseBundle before
 * initView uses them. The caller hooks in through three optional lambdas, each invoked at most
 * once per view: onShow as the view is set up, onSend from the send button, and onClose from the
 * close button, the last only for super gifts.
 */
package com.cb.meeya.imkit.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.meeya.imkit.R
import com.cb.meeya.imkit.databinding.DialogSendSuperLikeBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseCenterDialog
import com.library.common.glide.ImageLoader

class SendSuperLikeDialog : BaseCenterDialog() {

    private lateinit var binding: DialogSendSuperLikeBinding
    private lateinit var heartAnimator: ValueAnimator

    private var senderId = ""
    private var giftId = ""
    private var giftTitle = ""
    private var giftIcon = ""
    private var isSuperGift = false

    var onShow: (() -> Unit)? = null
    var onSend: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    /**
     * A missing bundle or key falls back to an empty string or false, so initView never sees null.
     */
    override fun parseBundle(bundle: Bundle?) {
        senderId = bundle?.getString("sender_id") ?: ""
        giftId = bundle?.getString("gift_id") ?: ""
        giftTitle = bundle?.getString("gift_title") ?: ""
        giftIcon = bundle?.getString("gift_icon") ?: ""
        isSuperGift = bundle?.getBoolean("is_super_gift") ?: false
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSendSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        // Scale follows the interpolated fraction. At fraction 0.5, scale is 0.9 and alpha is 0.5.
        // At fraction 0.9, scale is 0.98 and alpha is clamped from 0.1 up to 0.2.
        heartAnimator = ValueAnimator.ofFloat(0.8f, 1.0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                // fades out over each pass, never below 0.2
                val alpha = Math.max(1 - it.animatedFraction, 0.2f)
                binding.animView.scaleX = scale
                binding.animView.scaleY = scale
                binding.animView.alpha = alpha
            }
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            // It repeats forever, which is why both buttons cancel it before dismissing, and
            // onDestroyView when the dialog goes another way (back or an outside tap).
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        if (isSuperGift) {
            binding.tvSuperLikeDesc.text = this.getString(R.string.i_want_a_favorite_gift)
        } else {
            binding.tvSuperLikeDesc.text = this.getString(R.string.str_upgrade_with_gift)
        }
        // onShow fires during view setup, so it must be assigned before the dialog is shown.
        onShow?.invoke()
        ImageLoader.loadImg(requireContext(), giftIcon, binding.ivSuperLikeIcon)
        binding.tvSuperLikeTitle.text = giftTitle
        // An unknown sender yields a null avatar, and the placeholder drawable is shown instead.
        val senderUser = IMCore.getService(UserService::class.java).getUser(senderId)
        ImageLoader.loadImg(requireContext(), senderUser?.avatar, binding.rivAvatar, R.drawable.shape_placeholder)

        binding.ivClose.setOnClickListener {
            heartAnimator.cancel()
            // For an ordinary gift, closing dismisses without notifying the caller.
            if (isSuperGift) {
                onClose?.invoke()
            }
            dismissDialog()
        }

        binding.btnSend.setOnClickListener {
            heartAnimator.cancel()
            onSend?.invoke()
            dismissDialog()
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        heartAnimator.cancel()
    }
}
