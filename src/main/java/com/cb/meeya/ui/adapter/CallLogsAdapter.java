/*
 * Binds a list of CallRecord entries into item_call_logs rows for a RecyclerView. BaseRVAdapter
 * holds the list and the context, and this class supplies the row layout and fills each row's
 * avatar, name, call length, time and diamond count.
 */
package com.cb.meeya.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cb.mine.ui.R;
import com.library.common.base.BaseRVAdapter;
import com.library.common.glide.ImageLoader;
import com.library.common.holder.SuperViewHolder;
import com.library.common.utils.TimeUtil;
import com.net.httpworker.entity.CallRecord;

public class CallLogsAdapter extends BaseRVAdapter<CallRecord> {
    public CallLogsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_call_logs;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvDuration = holder.getView(R.id.tv_duration);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvEarned = holder.getView(R.id.tv_earned);

        // mList and mContext come from BaseRVAdapter, and position indexes straight into that
        // list.
        CallRecord record = mList.get(position);

        ImageLoader.INSTANCE.loadImgCenterCrop(mContext,
                record.getSrc_avatar(), ivAvatar, R.drawable.shape_placeholder);

        tvName.setText(record.getSrc_name());
        // getDeduction is multiplied by 1000 before formatting, so 125 becomes 125000 when it is
        // passed to TimeUtil.getHmsTime.
        tvDuration.setText(String.format("Duration %s", TimeUtil.getHmsTime(record.getDeduction() * 1000)));

        String created_at = record.getCreated_at();
        // An empty or null creation time clears the text a recycled row held.
        if (!TextUtils.isEmpty(created_at)) {
            tvTime.setText(created_at);
        } else {
            tvTime.setText("");
        }

        tvEarned.setText(String.valueOf(record.getDiamonds()));
    }

}
