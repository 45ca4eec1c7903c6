package com.zenlevio.scorecare;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class NotificationPublisher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, new Intent(context, Practice.class), 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle("Anesthesia MCQ")
                .setContentText("Practice your daily FRCA Anesthesia MCQ Quiz");

        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setAutoCancel(true);

        NotificationManager manager = (NotificationManager)context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1);
        manager.notify(1, builder.build());

    }
}
