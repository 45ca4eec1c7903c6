/*
 * Receives the daily alarm that MainActivity schedules and posts a reminder notification that
 * opens Practice when tapped. The notification plays the default sound and dismisses itself once
 * tapped.
 */
package com.zenlevio.scorecare;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationPublisher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, new Intent(context, Practice.class), 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "dailyReminderChannel")
                .setSmallIcon(R.drawable.ic_baseline_notifications_active_24)
                .setContentTitle("Anesthesia MCQ")
                .setContentText("Practice your daily FRCA Anesthesia MCQ Quiz");

        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);

        NotificationManager manager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later, the channel must exist before notifying. Creating it again on
        // later alarms leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("dailyReminderChannel", "Daily reminder", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        // Cancelling ID 1 before posting under the same ID keeps at most one reminder in the
        // shade, and the sound plays again each day.
        manager.cancel(1);
        manager.notify(1, builder.build());

    }
}
