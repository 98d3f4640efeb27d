/*
 * Centered dialog for picking one of two genders. The caller passes the current value through
 * showGenderDia, which puts it in the bundle that parseBundle reads, and initView then highlights
 * the matching avatar. Tapping either row moves the highlight and stores 3 or 2 in gender. The
 * confirm button hands that value to the listener, then closes the dialog.
 */
package com.cb.meeya.ugc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.library.common.base.BaseCenterDialog;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 设置性别弹框
 */
public class GenderDialog  extends BaseCenterDialog {

    private RoundedImageView rivBoy;
    private RoundedImageView rivGirl;

    /**
     * Holds 3 while the boy avatar is highlighted and 2 for the girl one; 3 also stays in place
     * when no bundle arrives.
     */
    private int gender = 3;

    private OnConfirmListener listener;

    public OnConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public float setDialogWidthRate() {
        return 0.9f;
    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // A missing key reads as 0, and initView treats that like any value other than 3, so
            // it highlights the girl avatar and stores 2.
            gender = bundle.getInt("gender");
        }
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_gender_layout, container, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@NonNull View view) {
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        LinearLayoutCompat llBoy = view.findViewById(R.id.ll_boy);
        LinearLayoutCompat llGirl = view.findViewById(R.id.ll_girl);
        rivGirl = view.findViewById(R.id.riv_gender_girl);
        rivBoy = view.findViewById(R.id.riv_gender_boy);

        ivClose.setOnClickListener(v-> dismissDialog());
        // Only an exact 3 picks the boy avatar; chooseGirl turns every other input into 2, so 0 or
        // 5 both end up as 2.
        if (gender==3){
            chooseBoy();
        }else {
            chooseGirl();
        }
        llBoy.setOnClickListener(v-> chooseBoy());
        llGirl.setOnClickListener(v-> chooseGirl());
        // The listener is optional and the dialog closes on confirm either way; closing through
        // the X reports nothing.
        btnConfirm.setOnClickListener(v->{
            if (listener!=null){
                listener.onConfirm(gender);
            }
            dismissDialog();
        });
    }

    private void chooseBoy(){
        // A 3f border marks the chosen avatar and 0f clears the other, so exactly one of them is
        // outlined.
        rivBoy.setBorderWidth(3f);
        rivGirl.setBorderWidth(0f);
        gender = 3;
    }

    private void chooseGirl(){
        rivGirl.setBorderWidth(3f);
        rivBoy.setBorderWidth(0f);
        gender = 2;
    }

    public void showGenderDia(Context context,int genderInt){
        Bundle bundle = new Bundle();
        bundle.putInt("gender",genderInt);
        showDialog(context,bundle);
    }

    public interface OnConfirmListener{
        void onConfirm(int gender);
    }

}
