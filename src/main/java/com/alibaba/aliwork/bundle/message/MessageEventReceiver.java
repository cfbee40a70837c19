package com.alibaba.aliwork.bundle.message;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.message.event.MessageChangedEvent;
import com.alibaba.aliwork.bundle.message.state.UnreadState;
import com.alibaba.aliwork.bundle.message.state.UnreadStates;
import com.alibaba.aliwork.bundle.person.PersonThreadModeEvent;
import com.alibaba.aliwork.bundle.push.PushEvent;
import com.alibaba.aliwork.bundle.workspace.CompanyOpEvent;
import com.alibaba.aliwork.bundle.workspace.WorkspaceEvent;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;
import java.io.Serializable;

/**
 * 消息处理
 *
 */
public class MessageEventReceiver implements EventReceiver {
    private static final String logTag = Logger.getTag(MessageEventReceiver.class);

    /**
     * The context is read once, when the receiver is built. AppContextHolder must already hold it
     * when start runs.
     */
    private final Context context = AppContextHolder.getContext();
    /**
     * This is the same shared state object that LoginStateReceiver clears on login.
     */
    private final UnreadState messageState = UnreadStates.state;

    MessageEventReceiver() {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onEvent(Event event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The cast sits outside the try, so any event that is not a PushEvent throws here and
        // nothing catches it. Register this receiver only for PushEvent.
        PushEvent pushEvent = (PushEvent) event;
        Logger.debug(logTag, "Push message,type:" + pushEvent.type + " content:" + pushEvent.content);
        int type = pushEvent.type;
        try {
            // Only type 10000 is handled. Any other type is logged above and then ignored.
            if (type == 10000) {
                // Malformed content throws and lands in the catch below. A null result is logged
                // and dropped, and no notification is posted.
                MessageEventReceiver.Message message = JSON.parseObject(pushEvent.content,
                        MessageEventReceiver.Message.class);
                if (message == null) {
                    Logger.error(logTag, "no message body");
                    return;
                }
                NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context);

                Map<String, String> param = new HashMap<String, String>();
                // With no target URL, the tap opens the message list filtered by message.type. For
                // example, type "3" gives "message/list?type=3". Otherwise the target URL opens
                // from the main page.
                if (TextUtils.isEmpty(message.targetMobileUrl)) {
                    param.put("tab", "messageCenter");
                    param.put("directUrl", "message/list?type=" + message.type);
                } else {
                    param.put("tab", "mainPage");
                    param.put("directUrl", message.targetMobileUrl);
                }

                // 用当前时间的后四位作为通知id
                String currentTime = String.valueOf(System.currentTimeMillis());
                // The id is the last four digits of the time. A time ending in 0042 gives id 42,
                // so ids range from 0 to 9999. Two pushes whose times share the last four digits
                // replace each other's notification.
                currentTime = currentTime.substring(currentTime.length() - 4);
                int notificationId = Integer.valueOf(currentTime);

                // The notification id is the request code, so each notification keeps its own
                // PendingIntent and extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        notificationId,
                        BundleLoader.getBundleContext().getRouterIntent(
                                context,
                                "home",
                                param),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mBuilder.setContentIntent(pendingIntent);

                int smallIcon = Mipmaps.ic_launcher;
                mBuilder.setSmallIcon(smallIcon);
                mBuilder.setTicker(message.content);
                mBuilder.setWhen(System.currentTimeMillis());
                mBuilder.setAutoCancel(true);
                mBuilder.setContentTitle(message.title).setContentText(message.content);
                Uri notiUri = Settings.System.DEFAULT_NOTIFICATION_URI;
                mBuilder.setSound(notiUri);
                mBuilder.setPriority(0);
                // The lights flag is set because both durations are nonzero.
                mBuilder.setLights(Color.GREEN, 300, 1000);

                mNotificationManager.notify(notificationId,
                    mBuilder.build());

                // Set before MessageChangedEvent is sent, so listeners already see the unread
                // flag.
                messageState.hasUnread = true;

                // A null title throws at the first equals below. The catch then logs it as a
                // format error, but the notification, the unread flag and MessageChangedEvent have
                // already gone out.
                final String title = message.title;

                BundleLoader.getBundleContext().sendEvent(new MessageChangedEvent());
                // Titles must match exactly. Any other title sends only MessageChangedEvent.
                if (title.equals("物业公告")) {
                    BundleLoader.getBundleContext().sendEvent(new WorkspaceEvent());
                } else if (title.equals("修改权限")
                    || title.equals("添加权限")
                    || title.equals("删除权限")) {
                    BundleLoader.getBundleContext().sendEvent(new PersonThreadModeEvent());
                } else if (title.equals("创建公司")) {
                    // The push carries no company id, so -1 is sent.
                    long companyId = -1;
                    BundleLoader.getBundleContext().sendEvent(CompanyOpEvent.createAddEvent(companyId));
                }
            }

        } catch (Exception e) {
            // This catches parse errors and any failure while building or posting the
            // notification. All of them are logged as a format error with the raw content.
            e.printStackTrace();
            Logger.error(logTag, "message format is wrong:" + pushEvent.content);
        }

    }

    /**
     * fastjson fills these fields by name from the push content. type is put into the list URL
     * unchanged.
     */
    public static class Message implements Serializable {
        public String title;
        public String content;
        public String targetMobileUrl;
        public String resourceId;
        public String type;
    }
}
