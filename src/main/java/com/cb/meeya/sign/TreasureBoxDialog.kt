/*
 * Full-screen dialog that hosts the dayBox view and feeds it the treasure-box state read from its
 * arguments. parseBundle copies the bundle into the fields, getRootView inflates the binding, and
 * initView passes those fields to dayBox.show and wires the box listener. initView depends on
 * parseBundle having run with a non-null bundle, because openBox is read with !!. Opening the box
 * or an error both call onRefreshDayBox, and closing tears down the box and the dialog together.
 */
package com.cb.meeya.sign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.cb.meeya.sign.databinding.DialogTreasureBoxBinding
import com.library.common.base.BaseCenterDialog
import com.library.common.dialogmanager.DialogController

class TreasureBoxDialog : BaseCenterDialog(), DialogController {

    private var binding: DialogTreasureBoxBinding? = null
    private var openBox: Boolean? = null
    private var leftSeconds: Long? = null
    private var totalSeconds: Long? = null
    private var turntableConfig: ArrayList<String>? = null
    var onRefreshDayBox: (() -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            openBox = it.getBoolean("openBox", false)
            // A missing key reads as -1, the same value SignServiceImpl writes for a null time, so
            // -1 means no time was supplied and becomes null, as on the day-box path.
            leftSeconds = it.getLong("leftSeconds", -1).takeIf { seconds -> seconds >= 0 }
            totalSeconds = it.getLong("totalSeconds", -1).takeIf { seconds -> seconds >= 0 }
            turntableConfig = it.getStringArrayList("turntableConfig")
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogTreasureBoxBinding.inflate(inflater)
        return binding?.root
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        // The dialog can be closed with back or by touching outside it, as well as through the
        // box's own close action.
        isDialogCancelable = true
        isDialogCanceledOnTouchOutside = true
        binding?.let { binding ->
            binding.dayBox.apply {
                this.show(null, this@TreasureBoxDialog.openBox!!, this@TreasureBoxDialog.leftSeconds, this@TreasureBoxDialog.totalSeconds, this@TreasureBoxDialog.turntableConfig)
                setBoxListener(object : DayBoxDialog.DayBoxOpenListener {
                    // Success and error both lead to the same refresh callback, which
                    // SignServiceImpl sets to forward to its IDayBoxCallback.
                    override fun onDayBoxOpend() {
                        this@TreasureBoxDialog.onRefreshDayBox?.invoke()
                    }

                    override fun onDayBoxError() {
                        this@TreasureBoxDialog.onRefreshDayBox?.invoke()
                    }

                    override fun onClose() {
                        // The box view is dismissed before the dialog so its own state is closed
                        // first.
                        binding.dayBox.dismiss()
                        this@TreasureBoxDialog.dismissDialog()
                    }
                })
            }
        }
    }

    override fun getTagName(): String = "TreasureBoxDialog"

    override fun setDialogWidthRate(): Float {
        return WindowManager.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun setDialogHeightRate(): Float {
        return WindowManager.LayoutParams.MATCH_PARENT.toFloat()
    }
}
