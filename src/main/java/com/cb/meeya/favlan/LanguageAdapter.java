/*
 * Lists language names with a radio mark on the single row at checkedPosition, which the host may
 * set before adding data. Clicking another row moves the mark, redraws all rows and notifies the
 * listener; clicking the already-checked row does nothing.
 */
package com.cb.meeya.favlan;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.LanguageBean;

public class LanguageAdapter extends BaseRVAdapter<LanguageBean> {

  /**
   * A list index, not an id; it defaults to the first row.
   */
  public int checkedPosition = 0;

  public LanguageAdapter(Context mContext) {
    super(mContext);
  }

  @Override public int getLayoutId(int viewType) {
    return R.layout.item_language_list;
  }

  @Override public void onBindItemView(SuperViewHolder holder, final int position) {
    TextView tvLanguage = holder.getView(R.id.tv_language);
    ImageView ivStatus = holder.getView(R.id.iv_status);

    tvLanguage.setText(getList().get(position).getName());
    if (checkedPosition == position) {
      ivStatus.setBackgroundResource(R.drawable.radio_sel);
    } else {
      ivStatus.setBackgroundResource(R.drawable.radio_unsel);
    }
  }

  @Override
  public void onItemViewClick(int i, LanguageBean item) {
    // Re-clicking the checked row neither redraws nor notifies, so the host's stored choice stays
    // unchanged.
    if (checkedPosition == i) {
      return;
    }
    checkedPosition = i;
    notifyDataSetChanged();
    if (mListener != null) {
      mListener.onItemClick(i, item);
    }
  }
}
