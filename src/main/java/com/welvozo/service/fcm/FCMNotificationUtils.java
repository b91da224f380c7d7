/*
 * Turns a received push payload into a system notification and sends the tap to a screen chosen by
 * the payload's type code. analyticsNotifyType filters the message by content, type and
 * distribution channel, derives a notification id from the send time and builds the tap Intent. It
 * then posts to the main thread to show either a plain notification or one with a downloaded
 * picture in a custom layout. When the app process is not running, the tap opens MainActivity with
 * the raw fields, and openSkipIntent later applies the same filter and opens the target screen.
 * getSkipIntent holds the one mapping from type code to screen.
 */
package com.welvozo.service.fcm;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import cn.velrovo.rxnet.utils.Logger;

import com.welvozo.R;
import com.welvozo.activity.goods.GoodDetailActivity2;
import com.welvozo.activity.mainac.MainActivity;
import com.welvozo.activity.market.MarketTopicsActivity;
import com.welvozo.activity.market.search.GoodsSearchActivity;
import com.welvozo.activity.vips.VipBecomeActivity;
import com.welvozo.api.analysis.analytics.AnalyticsManger;
import com.welvozo.api.analysis.analytics.enums.EntranceEnum;
import com.welvozo.api.analysis.statistics.StatisticManger;
import com.welvozo.api.glide.GlideManager;
import com.welvozo.base.web.sonic.VasSonicWebViewActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceInfoUtils;
import unnamed.JsonUtils;
import unnamed.ListUtils;
import android.support.v4.app.NotificationCompat;
import unnamed.StringUtils;

public class FCMNotificationUtils {

    private Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Handler on the main looper. Building the notification and loading the image are posted
     * through it, so they run on the main thread whatever thread analyticsNotifyType is called on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Used for intents, resources and system services, including later from the posted runnables
     * and Glide callbacks, so it must stay valid after analyticsNotifyType returns.
     */
    private Context context;

    public FCMNotificationUtils(Context context) {
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public void analyticsNotifyType(Map<String, String> params) {
        logger.d("analyticsNotifyType params: " + params.toString());
        // Any of these values is null when its key is absent from params.
        final String title = params.get("title");
        final String content = params.get("content");
        final String imgUrl = params.get("imgUrl");
        final String msgId = params.get("msgId");
        final String channel = params.get("channel");
        final String id = params.get("linkId");
        final String type = params.get("type");
        final String sentTime = params.get("sentTime");

        // Receipt is reported to analytics before any filtering, so messages dropped below are
        // still counted as received.
        AnalyticsManger.getInstances().getPersonalItem().notifyReceiveAction("com.google.android.c2dm.intent.RECEIVE", params.toString());
        AnalyticsManger.getInstances().getPersonalItem().notifyReceive(type, sentTime);

        final List<String> channels = StringUtils.split(channel, ",");
        // A message is dropped when it has neither title nor content, has no type, or lists
        // channels that do not include this build's channel. For example, channel "a,b" on a
        // device whose channel is "c" is dropped, while an empty split list passes the channel
        // check.
        if ((TextUtils.isEmpty(title) && TextUtils.isEmpty(content))
                || TextUtils.isEmpty(type)
                || (!ListUtils.isEmpty(channels) && !channels.contains(DeviceInfoUtils.getChannel()))) {
            return;
        }
        // This value is both the notification id and the PendingIntent request code, so two
        // messages sent within the same second replace each other.
        final int notifyFlag = getNotifyId(sentTime);
        // Only http or https image URLs take the picture path; anything else gets the plain
        // notification.
        if (!TextUtils.isEmpty(imgUrl) && URLUtil.isNetworkUrl(imgUrl)) {
            // 发送图片通知
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The Intent is built on the main thread before loading starts and is captured
                    // for whichever callback fires.
                    final Intent notifyIntent = getMainSkipIntent(type, id, channel, msgId);
                    GlideManager.loadBitmap(context, imgUrl, new GlideManager.OnLoadBitmapListener() {
                        @Override
                        public void loadSuccess(Bitmap resource) {
                            logger.d("loadSuccess : " + Thread.currentThread().getName());
                            sendNotification(notifyFlag, title, content, resource, notifyIntent);
                        }

                        @Override
                        public void loadFailed() {
                            logger.d("loadFailed : " + Thread.currentThread().getName());
                            // A failed download still shows the notification, with the launcher
                            // icon as the picture.
                            Bitmap resource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                            sendNotification(notifyFlag, title, content, resource, notifyIntent);
                        }
                    });
                }
            });
        } else {
            // 发送通知
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent notifyIntent = getMainSkipIntent(type, id, channel, msgId);
                    sendNotification(notifyFlag, title, content, notifyIntent);
                }
            });
        }
    }

    /**
     * Converts a send time in milliseconds to whole seconds cast to int; for example "12345678"
     * gives 12345. An empty value uses the current clock instead, and unparsable text such as
     * "abc" throws NumberFormatException and yields 1, so all such messages share id 1.
     */
    private int getNotifyId(String sentTime) {
        int notifyId;
        try {
            if (StringUtils.isNotEmpty(sentTime)) {
                long time = Long.parseLong(sentTime);
                notifyId = (int) (time / 1000);
            } else {
                long time = System.currentTimeMillis();
                notifyId = (int) (time / 1000);
            }
        } catch (Exception e) {
            notifyId = 1;
        }
        return notifyId;
    }

    /**
     * Opens the target screen for an Intent that carries the extras msgId, channel, type and
     * linkId, as built by getMainSkipIntent when the app was not running. A null Intent, an empty
     * type, or a channel list that excludes this build opens nothing; the channel rule is the same
     * as in analyticsNotifyType.
     */
    public void openSkipIntent(Intent notifyIntent) {
        logger.d("formatIntent notifyIntent : " + notifyIntent);
        if (notifyIntent == null) return;
        final String msgId = notifyIntent.getStringExtra("msgId");
        final String channel = notifyIntent.getStringExtra("channel");
        final String type = notifyIntent.getStringExtra("type");
        final String id = notifyIntent.getStringExtra("linkId");
        logger.d("openSkipIntent type : " + type + ", channel : " + channel);
        List<String> channels = StringUtils.split(channel, ",");
        if (!TextUtils.isEmpty(type)
                && !(!ListUtils.isEmpty(channels) && !channels.contains(DeviceInfoUtils.getChannel()))) {

            Map<String, String> params = new LinkedHashMap<>();
            params.put("msgId", msgId);
            params.put("channel", channel);
            params.put("type", type);
            params.put("linkId", id);
            // push_receive is logged again here, in addition to the log made when the notification
            // was built.
            StatisticManger.getInstances().logEventPushMessage("push_receive", params);


            // The incoming Intent is replaced by a new one for the target screen, and an unknown
            // type gives null so nothing starts. The original fields travel on as JSON in
            // push_info.
            notifyIntent = getSkipIntent(type, id);
            if (notifyIntent != null) {
                notifyIntent.putExtra("push_info", JsonUtils.toJson(params));
                context.startActivity(notifyIntent);
            }

        }
    }

    /**
     * Logs the push_receive statistic on every call, then picks the tap target. If the process is
     * not running, MainActivity gets the raw fields so the target can be opened after launch.
     * Otherwise the target Intent is returned with push_info JSON, or null for an unrecognized
     * type.
     */
    private Intent getMainSkipIntent(String type, String id, String channel, String msgId) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("msgId", msgId);
        params.put("channel", channel);
        params.put("type", type);
        params.put("linkId", id);
        StatisticManger.getInstances().logEventPushMessage("push_receive", params);

        Intent notifyIntent;
        if (!DeviceInfoUtils.isAppRunning(context, context.getPackageName())) {
            // 应用未运行
            logger.d("formatIntent isAppRunning : false");
            notifyIntent = new Intent(context, MainActivity.class);
            notifyIntent.putExtra("channel", channel);
            notifyIntent.putExtra("type", type);
            notifyIntent.putExtra("linkId", id);
            notifyIntent.putExtra("msgId", msgId);

            return notifyIntent;
        }
        logger.d("formatIntent isAppRunning :  true");
        notifyIntent = getSkipIntent(type, id);
        if (notifyIntent != null) {
            notifyIntent.putExtra("push_info", JsonUtils.toJson(params));
        }
        return notifyIntent;
    }

    /**
     * Maps type codes "1" to "6" to their screens, and linkId becomes the goods id, topic or
     * search data, or web URL depending on the type. Any other code returns null, which leaves the
     * notification without a tap action.
     */
    private Intent getSkipIntent(String type, String id) {
        Intent skipIntent = null;
        if ("1".equals(type)) {
            skipIntent = new Intent(context, VipBecomeActivity.class);
        } else if ("2".equals(type)) {
            skipIntent = new Intent(context, GoodDetailActivity2.class);
            skipIntent.putExtra("goods_id", id);
            skipIntent.putExtra("entrance", EntranceEnum.OTHER.getValue());
        } else if ("3".equals(type)) {
            skipIntent = new Intent(context, MarketTopicsActivity.class);
            skipIntent.putExtra("DATA", id);
        } else if ("4".equals(type)) {
            skipIntent = new Intent(context, GoodsSearchActivity.class);
            skipIntent.putExtra("DATA", id);
            skipIntent.putExtra("DATA2", "");
            skipIntent.putExtra("entrance", EntranceEnum.OTHER.getValue());
        } else if ("5".equals(type)) {
            skipIntent = new Intent(context, VasSonicWebViewActivity.class);
            skipIntent.putExtra("data_shown", false);
            skipIntent.putExtra("data_url", id);
        } else if ("6".equals(type)) {
            skipIntent = new Intent(context, MainActivity.class);
            skipIntent.putExtra("position", 0);
            skipIntent.putExtra("data_type", type);
        }
        return skipIntent;
    }

    /**
     * Plain text notification. With a null Intent no PendingIntent is set and the notification has
     * no content intent. FLAG_ONE_SHOT lets the PendingIntent fire once, and the per-message
     * request code keeps it apart from other notifications' PendingIntents.
     */
    private void sendNotification(int notifyFlag, String title, String content, Intent intent) {
        PendingIntent pending = null;
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending = PendingIntent.getActivity(context, notifyFlag, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // The build's distribution channel string is reused as the notification channel id.
        String channelId = DeviceInfoUtils.getChannel();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pending);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification needs an existing channel. Creating a channel whose
            // id already exists only updates its name, so repeating this for each message keeps
            // the user's settings for it.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Posting with the id of a notification still shown replaces it.
        notificationManager.notify(notifyFlag, notificationBuilder.build());
    }

    /**
     * Picture variant. It matches the plain version except that the bitmap is the large icon and
     * also fills a custom collapsed layout along with the title and content.
     */
    private void sendNotification(int notifyFlag, String title, String content, Bitmap resource, Intent intent) {
        PendingIntent pending = null;
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pending = PendingIntent.getActivity(context, notifyFlag, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        String channelId = DeviceInfoUtils.getChannel();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_custom_style_view);
        remoteViews.setImageViewBitmap(R.id.notification_iv, resource);
        remoteViews.setTextViewText(R.id.notification_title_tv, title);
        remoteViews.setTextViewText(R.id.notification_content_tv, content);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setLargeIcon(resource)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setCustomContentView(remoteViews)
                        .setContentIntent(pending);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notifyFlag, notificationBuilder.build());
    }

    private Resources getResources() {
        return context.getResources();
    }

    private  String getString(int resId) {
        return context.getString(resId);
    }

    private String getPackageName() {
        return context.getPackageName();
    }

}
