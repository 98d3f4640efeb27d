/*
 * Subclasses draw the list through four callbacks. The fragment registers its engine listener when
 * the view is made and drops it when the view is destroyed. Each engine event passes the
 * conversations that are not with strangers straight on. It then rebuilds the strangers' row from
 * the full stored list, updating or removing it. initData starts the engine.
 */
package com.cb.im;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.callback.ConversationListener;
import com.cb.rtm.im.entity.Conversation;
import com.cb.rtm.im.service.ConversationService;
import com.library.common.structure.BaseFragment2;
import com.library.common.structure.IBaseView;
import com.library.common.user.ConfigCenter;
import com.library.common.user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the user's conversations, fed by the IM engine: the stored ones on refresh, then each
 * change as the engine reports it. The conversations with strangers (but the official account's)
 * come as one row of channel "999" in their place.
 */
public abstract class RecentConversationFragment extends BaseFragment2<Object, IBaseView> {

    /**
     * Serves as both the row's peer id and its channel id, so a subclass can find the row and
     * remove it by that value.
     */
    public static final String STRANGERS = "999";
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week.
     */
    private static final long SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000;

    private final ConversationListener listener = new ConversationListener() {
        @Override
        public void onConversationChange(@NonNull Conversation conversation) {
            if (!isStranger(conversation)) {
                RecentConversationFragment.this.onConversationChange(conversation);
            }
            strangersChanged();
        }

        @Override
        public void onConversationRemove(@NonNull String peerId) {
            // A removal is passed on for any peer, since only the peer id is known; the strangers'
            // row is rebuilt either way.
            RecentConversationFragment.this.onConversationRemove(peerId);
            strangersChanged();
        }

        @Override
        public void onConversationDelete(@NonNull List<Conversation> conversations) {
            List<Conversation> shown = new ArrayList<>();
            for (Conversation conversation : conversations) {
                if (!isStranger(conversation)) {
                    shown.add(conversation);
                }
            }
            // Called even when filtering leaves an empty list; deleted stranger rows are covered
            // by the rebuild that follows.
            onDeleteConversation(shown);
            strangersChanged();
        }
    };

    public abstract void getRecentConversation(List<Conversation> list);

    public abstract void onConversationChange(Conversation conversation);

    public abstract void onConversationRemove(String peerId);

    public abstract void onDeleteConversation(List<Conversation> list);

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        service().addConversationListener(listener);
    }

    /** The list follows the server from here on. */
    @Override
    public void initData() {
        IMCore.INSTANCE.start();
    }

    @Override
    public void onDestroyView() {
        service().removeConversationListener(listener);
        super.onDestroyView();
    }

    public void refreshRecentConversation() {
        // The rows are rebuilt from this user's stored conversations, with the strangers' row, if
        // any, added last.
        service().getAllConversation(UserManager.instance().getUid(), conversations -> {
            List<Conversation> list = new ArrayList<>();
            for (Conversation conversation : conversations) {
                if (!isStranger(conversation)) {
                    list.add(conversation);
                }
            }
            Conversation strangers = strangers(conversations);
            if (strangers != null) {
                list.add(strangers);
            }
            getRecentConversation(list);
        });
    }

    public void deleteThan7DayConversation() {
        // The cutoff is now minus a week; which conversations fall before it is up to the service.
        service().deleteConversationsBefore(System.currentTimeMillis() - SEVEN_DAYS);
    }

    /** Whether the conversation goes to the strangers' row; the official account's never does. */
    public static boolean isStranger(Conversation conversation) {
        // A blocked stranger keeps its own row rather than joining the group.
        return conversation.isStranger() && !conversation.isBlock()
                && !conversation.getPeer_id().equals(ConfigCenter.get().getOfficeAccount());
    }

    /** One row for all conversations with strangers: the newest one's message, their unread sum. */
    @Nullable
    private static Conversation strangers(List<Conversation> conversations) {
        Conversation group = null;
        for (Conversation conversation : conversations) {
            if (!isStranger(conversation)) {
                continue;
            }
            if (group == null) {
                group = new Conversation();
                group.setPeer_id(STRANGERS);
                group.setChannel_id(STRANGERS);
                group.setStranger(true);
            }
            // Because of >=, when two conversations share an update time the later one in the list
            // gives the message. Example: times 5, 9, 9 take the third one's message.
            if (conversation.getUpdate_time() >= group.getUpdate_time()) {
                group.setUpdate_time(conversation.getUpdate_time());
                group.setLast_message(conversation.getLast_message());
            }
            // Example: unread counts 2, 0 and 3 give the row 5.
            group.setUnread_count(group.getUnread_count() + conversation.getUnread_count());
        }
        return group;
    }

    private void strangersChanged() {
        service().getAllConversation(UserManager.instance().getUid(), conversations -> {
            Conversation strangers = strangers(conversations);
            // With no strangers left the row goes away. Otherwise the subclass gets it as a
            // changed conversation, which it must handle whether or not the row was shown before.
            if (strangers == null) {
                onConversationRemove(STRANGERS);
            } else {
                onConversationChange(strangers);
            }
        });
    }

    private static ConversationService service() {
        return IMCore.INSTANCE.getService(ConversationService.class);
    }
}
