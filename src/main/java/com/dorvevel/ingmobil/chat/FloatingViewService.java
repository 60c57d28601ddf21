package com.dorvevel.ingmobil.chat;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.chat.ChatActivity;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragmentKt;

/**
 * The chat bubble shown over other apps while a minimised chat runs, written from its callers:
 * ChatActivity starts it when it minimises an active chat and reads the bubble's centre for its
 * reveal; the chat's broadcasts (ACTION_CHAT_BUBBLE_UPDATE) update the unread count, hide the
 * bubble (EXTRA_HIDE_BUBBLE) or destroy it (EXTRA_DESTROY_BUBBLE). A tap opens the chat again.
 */
public class FloatingViewService extends Service {
    private static int centerX;
    private static int centerY;

    private WindowManager windowManager;
    private View bubble;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(NewChatFragmentKt.getEXTRA_DESTROY_BUBBLE(), false)) {
                stopSelf();
            } else if (intent.getBooleanExtra(NewChatFragmentKt.getEXTRA_HIDE_BUBBLE(), false)) {
                NewChatFragmentKt.setChatBubbleHidden(true);
                stopSelf();
            } else {
                showCount();
            }
        }
    };

    public static int getCenterX() {
        return centerX;
    }

    public static void setCenterX(int x) {
        centerX = x;
    }

    public static int getCenterY() {
        return centerY;
    }

    public static void setCenterY(int y) {
        centerY = y;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NewChatFragmentKt.setChatBubbleActive(true);
        NewChatFragmentKt.setChatBubbleHidden(false);
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter(NewChatFragmentKt.getACTION_CHAT_BUBBLE_UPDATE()));

        int size = (int) getResources().getDimension(R.dimen.chat_window_size);
        bubble = LayoutInflater.from(this).inflate(R.layout.chat_bubble, null);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewChatFragmentKt.resetBubbleCount();
                // As ChatActivity.start(context, true, bot), in a task of its own: a service has no task to open it in.
                startActivity(new Intent(FloatingViewService.this, ChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(ChatActivity.EXTRA_IS_BOT_ACTIVE, NewChatFragment.Companion.getBOT_ACTIVE())
                        .putExtra(ChatActivity.EXTRA_ANIMATION, true));
                stopSelf();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = centerX - size / 2;
        params.y = centerY - size / 2;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(bubble, params);
        showCount();
    }

    private void showCount() {
        TextView count = bubble.findViewById(R.id.tvBubbleCount);
        int unread = NewChatFragmentKt.getChatBubbleUnreadCount();
        count.setText(String.valueOf(unread));
        count.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        NewChatFragmentKt.setChatBubbleActive(false);
        if (bubble != null) {
            windowManager.removeView(bubble);
        }
        super.onDestroy();
    }
}
