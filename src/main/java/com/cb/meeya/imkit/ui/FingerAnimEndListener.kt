/*
 * Hides the little-finger hint once its animation ends, by cancelling the animation and then
 * calling gone() on the view. The repeat, cancel and start callbacks do nothing.
 */
package com.cb.meeya.imkit.ui

import android.animation.Animator
import com.cb.meeya.imkit.databinding.ActivityChattingBinding
import com.library.common.ext.gone

class FingerAnimEndListener(private val binding: ActivityChattingBinding) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        binding.ivLittleFinger.cancelAnimation()
        binding.ivLittleFinger.gone()
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}
}
