/*
 * Shows a "say hi" popup that cannot be cancelled, listing up to three anchors from the SayHiData
 * passed under "anchorList" in a three-column grid. parseBundle stores the data, initView builds
 * the grid and its adapter, and initData fills it, so initData must follow initView. The say-hi
 * button hands the ids of the shown anchors to the OnSayHiListener and closes. The close button
 * just closes. The popup appearing and the close button each send an analytics event built from
 * the ids held in the adapter.
 */
package com.cb.meeya.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.base.DataReportUtil;
import com.cb.meeya.home.R;
import com.cb.meeya.home.adapter.NewUserAnchorAdapter;
import com.cb.report.Analytics;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.google.gson.Gson;
import com.library.common.base.BaseCenterDialog;
import com.library.common.dialogmanager.DialogController;
import com.library.common.user.UserManager;
import com.net.httpworker.entity.SayHiBean;
import com.net.httpworker.entity.SayHiData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewUserDialog extends BaseCenterDialog implements DialogController {
    private RecyclerView recyclerView;
    private Gson gson = new Gson();
    private SayHiData anchorListData;
    private NewUserAnchorAdapter newUserAnchorAdapter;

    /**
     * Optional. When it is null, the say-hi button still reports the click and dismisses, but
     * passes the ids to no one.
     */
    private OnSayHiListener listener;

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        // A null bundle throws here. A missing entry leaves anchorListData null, which initData
        // treats as nothing to show.
        anchorListData = bundle.getParcelable("anchorList");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_new_user, container, false);

    }

    @Override
    public void initView(@NonNull View rootView) {
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);

        recyclerView = rootView.findViewById(R.id.rv_anchor);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),3);

        recyclerView.setLayoutManager(gridLayoutManager);
        newUserAnchorAdapter = new NewUserAnchorAdapter(getContext());
        recyclerView.setAdapter(newUserAnchorAdapter);


        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                track("close_sayhi");
                dismissDialog();
            }
        });

        rootView.findViewById(R.id.tv_say_hi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ids are read from the adapter, so only the at most three anchors actually
                // shown are passed on, not the full SayHiData list.
                if (listener != null) listener.onSayHi(getAnchorIdList());
                sendPeerTxtMessage();
                DataReportUtil.onHomeSayHiClick();
                dismissDialog();
            }
        });

    }

    @Override
    public void initData() {
        if (anchorListData == null) return;
        // The adapter is cleared before the trimmed list is added, so a repeated initData replaces
        // entries instead of appending them.
        newUserAnchorAdapter.clear();
        List<SayHiBean> tmpList = anchorListData.getList();

        // Keeps at most three anchors, one per grid column. A list of 5 shows items 0 to 2, a list
        // of 2 is shown whole, and a null list reaches addAll unchanged.
        if (tmpList != null && tmpList.size() > 3) {
            tmpList = tmpList.subList(0, 3);
        }

        newUserAnchorAdapter.addAll(tmpList);
        // This is tracked after the adapter is filled, because track reads the ids from the
        // adapter and sends nothing while it is empty.
        track("popup_sayhi");
    }

    @Override
    public float setDialogWidthRate() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    private void sendPeerTxtMessage() {
        if (newUserAnchorAdapter.getList() == null) return;
        List<SayHiBean> tmpList = newUserAnchorAdapter.getList();

        if (tmpList != null && tmpList.size() > 0) {
            for (int i = 0; i < tmpList.size(); i++) {
                SayHiBean model = tmpList.get(i);

                TextMessage textMessage = new TextMessage();
                textMessage.setMessage_content(tmpList.get(i).getHi_text());
                IMMessage imMessage = IMCore.INSTANCE.getService(MessageService.class).generateIMMessage(UserManager.instance().getUid(), model.getId() + "", textMessage);
                imMessage.setStatus(Status.SUCCESS);
                IMCore.INSTANCE.getService(MessageService.class).insertMessage(imMessage, true);
                IMCore.INSTANCE.getService(ConversationService.class).addOrUpdateConversation(imMessage, true);

                DataReportUtil.onChatSend("text", "sayhai");
            }

            track("click_sayhi");
        }
    }

    /**
     * Sends eventName with the adapter's anchor ids, converted to strings, under "anchor_id_show".
     * For ids 7 and 12 the value is ["7", "12"]. If the adapter list is null or empty, no event is
     * sent.
     */
    private void track(String eventName) {
        if (newUserAnchorAdapter.getList() == null) return;
        List<SayHiBean> tmpList = newUserAnchorAdapter.getList();

        if (tmpList != null && tmpList.size() > 0) {
            List<String> anchorIdList = new ArrayList<>();
            for (int i = 0; i < tmpList.size(); i++) {
                anchorIdList.add(tmpList.get(i).getId() + "");
            }

            Analytics.INSTANCE.track(eventName, new HashMap<String, Object>() {{
                put("anchor_id_show", anchorIdList);
            }});
        }
    }

    /**
     * Builds the ids of the shown anchors as Integers. It never returns null: an empty or null
     * adapter list yields a new empty list.
     */
    private List<Integer> getAnchorIdList() {
        if (newUserAnchorAdapter.getList() == null) return new ArrayList<>();
        List<SayHiBean> tmpList = newUserAnchorAdapter.getList();

        if (tmpList != null && tmpList.size() > 0) {
            List<Integer> anchorIdList = new ArrayList<>();
            for (int i = 0; i < tmpList.size(); i++) {
                anchorIdList.add(tmpList.get(i).getId());
            }

            return anchorIdList;
        } else {
            return new ArrayList<>();
        }
    }

    public void setOnSayHiListener(OnSayHiListener listener) {
        this.listener = listener;
    }

    /**
     * Called on a say-hi tap with the ids of the anchors shown, which may be an empty list.
     */
    public interface OnSayHiListener {
        void onSayHi(List<Integer> anchorList);
    }

    @Override
    public String getTagName() {
        return "NewUserDialog";
    }
}
