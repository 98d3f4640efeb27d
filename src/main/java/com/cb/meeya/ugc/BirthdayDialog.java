/*
 * A date-picker dialog that uses the bottom animation style and spans the full display width. The
 * picker is styled in onCreate. Confirm closes the dialog and passes the picked year, month and
 * day to the listener, if one is set; the cancel icon only closes it. The display is captured in
 * the constructor so onCreate can size the window.
 */
package com.cb.meeya.ugc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cb.meeya.ugc.R;
import com.library.common.utils.UIUtils;
import com.ycuwq.datepicker.date.DatePicker;

public class BirthdayDialog extends Dialog {

    public final Display display;

    /**
     * 回调
     */
    public BirthdayDialog.OnConfirmListener listener;


    public BirthdayDialog(@NonNull Context context) {
        super(context, R.style.BottomDialogAnimStyle);
        // The display is looked up once here and read in onCreate for the window width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_birthday_layout);

        final DatePicker datePicker1 = findViewById(R.id.datePicker1);
        // Shows one item above and one below the selected row.
        datePicker1.setHalfVisibleItemCount(1);
        // 0 is fully transparent ARGB, so the picker's background and curtain draw nothing.
        datePicker1.setBackgroundColor(0);
        datePicker1.setCurtainBorderColor(0);
        datePicker1.setCurtainColor(0);
        datePicker1.setSelectedItemTextColor(ContextCompat.getColor(getContext(),R.color.black1));
        datePicker1.setTextColor(ContextCompat.getColor(getContext(),R.color.black4));
        // The 20dp gap is converted to pixels for this device's density.
        datePicker1.setItemHeightSpace(UIUtils.dip2px(getContext(),20.0F));
        datePicker1.setBackgroundColor(0);


        TextView tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm just closes the dialog.
                BirthdayDialog.this.dismiss();
                if (listener != null) {
                    listener.onConfirm(datePicker1.getYear(), datePicker1.getMonth(), datePicker1.getDay());
                }
            }
        });

        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BirthdayDialog.this.dismiss();
            }
        });

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the window width to the whole display width in pixels.
        lp.width = display.getWidth();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    public void setOnConfirmListener(BirthdayDialog.OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * 确定键监听器
     */
    public interface OnConfirmListener {
        /**
         * Receives the values exactly as DatePicker's getYear, getMonth and getDay return them.
         */
        void onConfirm(int year, int month, int day);
    }
}
