package defpackage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.lorbelor.vflymagicvideo.R;

/**
 * Posts the app's notifications. The constructor creates the app's notification channel, so it
 * exists before anything is posted.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "app_channel";
    public static final int NOTIFICATION_ID = 1;
    public Context context;
    public NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating an existing channel again keeps the importance the user chose; only its name
        // can change.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        manager.createNotificationChannel(channel);
    }

    /**
     * Each call replaces the notification posted before it.
     */
    public void showNotification(String title, String text) {
        // A small icon is required, because notify rejects a notification without one.
        // setAutoCancel removes the notification once the user taps it.
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
