/*
 * Lists countries by code and icon and keeps one row index highlighted. A row click or a call to
 * updateSelectIndex moves that index and redraws the whole list, but only a click on a different
 * row reports onCountryClick.
 */
package com.cb.meeya.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cb.meeya.home.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.CountryBean;

public class PopupCountryAdapter extends BaseRVAdapter<CountryBean> {
    private OnItemClickListener mListener;
    /**
     * Starts at 0, so the first row is highlighted before any click or update.
     */
    private int clickPosition = 0;
    public PopupCountryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_country_popup;
    }

    @Override
    public void onBindItemView(SuperViewHolder superVH, int position) {
        LinearLayout linearLayout = superVH.getView(R.id.country_layout);
        TextView tvCountryName = superVH.getView(R.id.tv_country_name);
        ImageView ivCountryIcon = superVH.getView(R.id.iv_country_icon);

        CountryBean countryBean = mList.get(position);


        tvCountryName.setText(countryBean.getCode());

        ImageLoader.INSTANCE.loadImg(mContext,countryBean.getIcon(),ivCountryIcon,R.drawable.shape_placeholder);

        // Both branches set the selected state and the text colour, because recycled rows keep the
        // state of whatever row they last showed.
        if(clickPosition == position){
            linearLayout.setSelected(true);
            tvCountryName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            tvCountryName.setTextColor(ContextCompat.getColor(mContext,R.color.color_6));

            linearLayout.setSelected(false);
        }

    }

    @Override
    public void onItemViewClick(int position, CountryBean bean) {
        // A click on the row that is already highlighted returns early: the listener is not told
        // again and nothing is redrawn.
        if(clickPosition == position){
            return;
        }
        clickPosition = position;
        if(mListener != null){
            mListener.onCountryClick(position,bean);
        }
        // Redrawing all rows clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    public void updateSelectIndex(String code){
        // Starts at -1 and is incremented before the compare, so it matches the list index: for
        // codes [A, B, C] and code B the highlight moves to 1. The first match wins, no match
        // changes nothing, and a null code throws.
        int position = -1;
        for (CountryBean bean : mList){
            ++ position;
            if(code.equals(bean.getCode())){
                clickPosition = position;
                notifyDataSetChanged();
                break;
            }
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    public interface OnItemClickListener {
        void onCountryClick(int position, CountryBean bean);
    }
}
