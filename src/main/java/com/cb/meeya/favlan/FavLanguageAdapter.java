/*
 * Binds language rows and keeps the selection in each bean's checked flag rather than in the
 * adapter. A click checks every bean whose code matches the clicked one, unchecks the rest,
 * redraws all rows and forwards the click. FavLanguageActivity reads the result through
 * getSelectCode and getSelectItem.
 */
package com.cb.meeya.favlan;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.utils.TextUtils;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.FavLanguage;

public class FavLanguageAdapter extends BaseRVAdapter<FavLanguage.FavLanguageBean> {

  public FavLanguageAdapter(Context mContext) {
    super(mContext);
  }

  @Override public int getLayoutId(int viewType) {
    return R.layout.item_language_fav_list;
  }

  @Override
  public void onBindItemView(SuperViewHolder holder, final int position) {
    TextView tvLanguage = holder.getView(R.id.tv_language);
    TextView tvSubLanguage = holder.getView(R.id.tv_sub_language);
    ImageView ivStatus = holder.getView(R.id.iv_status);
    ConstraintLayout clMian = holder.getView(R.id.cl_mian);
    TextView tvLanDes = holder.getView(R.id.tv_lan_des);
    ImageView ivCountry = holder.getView(R.id.iv_country);

    FavLanguage.FavLanguageBean bean = getList().get(position);
    tvLanguage.setText(bean.getName());

    // An empty icon shows the bundled fallback image instead of loading from the network;
    // otherwise a placeholder shows while the icon loads.
    if (TextUtils.isEmpty(bean.getIcon())) {
      ivCountry.setImageResource(R.drawable.img_language_other);
    } else {
      ImageLoader.INSTANCE.loadImg(mContext, bean.getIcon(),ivCountry, R.drawable.shape_placeholder);
    }

    // The radio mark comes straight from the bean's checked flag, so it survives rebinding and
    // list reuse.
    if (bean.isChecked()) {
      ivStatus.setBackgroundResource(R.drawable.radio_sel);
    } else {
      ivStatus.setBackgroundResource(R.drawable.radio_unsel);
    }
  }

  @Override
  public void onItemViewClick(int i, FavLanguage.FavLanguageBean item) {
    // Matching is by code, not by position, so beans sharing a code are all checked together.
    for (FavLanguage.FavLanguageBean bean : getList()) {
      if (item.getCode().equals(bean.getCode())) {
        bean.setChecked(true);
      } else {
        bean.setChecked(false);
      }
    }
    // Rebinds every row because the previously checked row's position is not tracked.
    notifyDataSetChanged();
    if (mListener != null) {
      mListener.onItemClick(i, item);
    }
  }

  /**
   * Returns the first checked bean's code, or "" when none is checked; FavLanguageActivity treats
   * "" as no selection.
   */
  public String getSelectCode() {
    for (FavLanguage.FavLanguageBean bean : getList()) {
      if (bean.isChecked()) {
        return bean.getCode();
      }
    }
    return "";
  }

  /**
   * Returns the first checked bean, or null when none is checked.
   */
  public FavLanguage.FavLanguageBean getSelectItem() {
    for (FavLanguage.FavLanguageBean bean : getList()) {
      if (bean.isChecked()) {
        return bean;
      }
    }
    return null;
  }
}
