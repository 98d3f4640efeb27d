/*
 * Lists report reasons with a radio mark. Exactly one row is marked as selected, starting with the
 * first. getContent returns the text of the marked row.
 */
package com.cb.meeya.ugc;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;

public class ReportAdapter extends BaseRVAdapter<String> {

    /**
     * Index of the selected reason; 0 means the first row is selected before any tap.
     */
    private int clickPosition = 0;

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_list;
    }

    @Override
    public void onBindItemView(SuperViewHolder helper, int position) {

        TextView reportText = helper.getView(R.id.report_text);
        ImageView ivChecked = helper.getView(R.id.iv_checked);

        reportText.setText(mList.get(position));
        // Only the row at clickPosition gets the selected drawable; every other row gets the
        // unselected one.
        if (clickPosition == position){
            ivChecked.setBackgroundResource(R.drawable.radio_sel);
        } else {
            ivChecked.setBackgroundResource(R.drawable.radio_unsel);
        }


    }

    @Override
    public void onItemViewClick(int position, String item) {
        // The whole list is refreshed, so both the old and the new selection are redrawn.
        clickPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Reads the list at clickPosition, so an empty list throws instead of returning a reason.
     */
    public String getContent() {
        return mList.get(clickPosition);
    }
}
