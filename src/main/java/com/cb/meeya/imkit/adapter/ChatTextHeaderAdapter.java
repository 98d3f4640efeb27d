/*
 * Renders a single fixed tips row in a vlayout list, filling the tip_chat_header string with the
 * app name. It never reads the list data, so binding works even when mList is empty.
 */
package com.cb.meeya.imkit.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.cb.meeya.imkit.R;
import com.library.common.base.BaseVLayoutAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;

public class ChatTextHeaderAdapter extends BaseVLayoutAdapter<AnchorBean> {
    public ChatTextHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_chat_text_header;
    }

    // 绑定item
    @Override
    public void onBindItemView(SuperViewHolder holder, final int position) {

        TextView tvTipsContent = holder.getView(R.id.tvTipsContent);

        // The tip resource is used as a format pattern whose first placeholder receives the app
        // name.
        String format = String.format(mContext.getString(R.string.tip_chat_header), mContext.getString(R.string.app_name));
        tvTipsContent.setText(format);
    }

    // 创建对应位置的布局管理器和Item数量
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
