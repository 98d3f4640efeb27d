/*
 * Shows up to four country chips with exactly one selected, tracked by clickPosition. Tapping an
 * unselected chip updates the selection, calls the listener set through setOnItemClickListener and
 * redraws every chip. updateSelectIndex and selectUserCountry let callers move the selection,
 * either by country code or by the user's stored country name.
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
import com.library.common.user.UserManager;
import com.net.httpworker.entity.CountryBean;

import java.util.Collections;

public class CountryAdapter extends BaseRVAdapter<CountryBean> {
    /**
     * Index of the selected chip, which is the first one until changed.
     */
    private int clickPosition = 0;

    public CountryAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getItemCount() {
        // Items past the fourth are never shown, so seven countries give four chips.
        return Math.min(mList.size(), 4);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_country_home;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        LinearLayout layout = holder.getView(R.id.country_layout);
        TextView tv_name = holder.getView(R.id.tv_country_name);
        ImageView iv_icon = holder.getView(R.id.iv_country_icon);
        CountryBean data = mList.get(position);
        tv_name.setText(data.getCode());
        ImageLoader.INSTANCE.loadImg(mContext, data.getIcon(), iv_icon, R.drawable.shape_placeholder);

        if (clickPosition == position) {
            layout.setSelected(true);
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_6));
            layout.setSelected(false);
        }
    }

    @Override
    public void onItemViewClick(int position, CountryBean data) {
        // Tapping the chip that is already selected does nothing, so the listener never fires
        // twice in a row for the same chip.
        if (clickPosition == position) {
            return;
        }
        clickPosition = position;
        if (mListener != null) {
            mListener.onCountryClick(position, data);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on the code, case-sensitively. With no match, neither the selection nor the view
     * changes.
     */
    public void updateSelectIndex(String countryCode) {
        int index = -1;
        for (CountryBean data : mList) {
            index++;
            if (countryCode.equals(data.getCode())) {
                clickPosition = index;
                notifyDataSetChanged();
                break;
            }
        }
    }


    public void selectUserCountry() {
        String countryName = UserManager.instance().getCountryName();
        // An empty stored name leaves the order and the selection untouched.
        if (countryName.isEmpty()) return;
        try {
            int index = -1;
            for (CountryBean data : mList) {
                index++;
                // Compares by name, ignoring case, and moves the match into slot 1 and selects it.
                // For example, a match at index 6 swaps with index 1, so it falls within the four
                // visible chips.
                if (countryName.equalsIgnoreCase(data.getName())) {
                    // With fewer than two items this swap throws IndexOutOfBoundsException, which
                    // the catch below prints instead of passing on, leaving the selection as it was.
                    Collections.swap(mList, 1, index);
                    clickPosition = 1;
                    notifyDataSetChanged();
                    break;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    /**
     * The listener that onItemViewClick reports to, set through setOnItemClickListener.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onCountryClick(int position, CountryBean data);
    }


}
