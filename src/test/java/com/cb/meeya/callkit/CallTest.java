/*
 * Drives one video call from the caller's side through the shared call manager set up by the base
 * class. Tapping start video on the anchor page requests CallActivity, and the peer's accept is
 * posted to the server under her own session. Simulated time then lets the manager pick up the
 * accept, the call connect and its timer run. Hanging up must request VideoFinishActivity with the
 * duration, finish the call screen and leave a call record as the last message in the chat with
 * the peer.
 */
package com.cb.meeya.callkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cb.meeya.callkit.ui.CallActivity;
import com.cb.meeya.callkit.ui.VideoFinishActivity;
import com.cb.meeya.home.activity.AnchorHomeActivity;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.IMMessage;
import com.cb.rtm.im.entity.custom.CallRecordMessage;
import com.cb.rtm.im.service.MessageService;

import java.util.List;

import org.junit.Test;

import rtc.host.VideoChannel;

public class CallTest extends CallTestCase {

    @Test
    public void callFromAnchorPageIsAnsweredTimedAndHungUp() {
        AnchorHomeActivity page = open(AnchorHomeActivity.class, new Intent().putExtra("anchor_id", LINA));
        page.findViewById(com.cb.meeya.home.R.id.btnStartVideo).performClick();
        settle();
        assertEquals(CallActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Robolectric only records the started intent, so the call screen is built here by hand.
        CallActivity screen = open(CallActivity.class, new Intent());
        assertEquals(1, manager.getState());
        assertEquals("Calling…", ((TextView) screen.findViewById(R.id.tv_call_state)).getText().toString());

        asAccount(LINA, "call/answer", "peer_id=" + ME + "&action=accept");
        pass(3000);
        assertEquals(2, manager.getState());
        VideoChannel.join(manager.getChannel(), String.valueOf(LINA), new VideoChannel.Listener() {
            public void onUserJoined(String uid) {
            }

            public void onUserOffline(String uid) {
            }
        });
        // 65 seconds of simulated time, on top of the 3 before, fits the label prefix 00:01:0,
        // which covers 00:01:00 to 00:01:09, and the later check that the duration is at least 65.
        pass(65_000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v_remote_video).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.tv_call_state)).getText().toString().startsWith("00:01:0"));

        screen.findViewById(R.id.tv_call_hang_up).performClick();
        settle();
        Intent summary = nextStartedActivity();
        assertEquals(VideoFinishActivity.class.getName(), summary.getComponent().getClassName());
        assertTrue(summary.getLongExtra("duration", 0) >= 65);
        assertTrue(screen.isFinishing());
        List<IMMessage> chat = IMCore.INSTANCE.getService(MessageService.class).getMessages(String.valueOf(LINA));
        assertEquals("Video call", ((CallRecordMessage) chat.get(chat.size() - 1).getMessage()).getMessage_content());
        VideoChannel.leave(manager.getChannel(), String.valueOf(LINA));
    }
}
