/*
 * Receives Firebase Cloud Messaging messages and shows each one that has a notification part as a
 * system notification. Tapping the notification opens the Settings screen. Messages without a
 * notification part are not displayed.
 */
package com.zenlevio.scorecare;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        if (message.getNotification() != null)
            showFirebaseMessage(message.getNotification().getTitle(),message.getNotification().getBody());
    }

    /**
     * Notification ID 100 is fixed, so each new message replaces the one already shown instead of
     * stacking up. On Android O and later, the channel is created before notify is called;
     * creating it again with the same ID leaves the existing channel as it is.
     */
    public void showFirebaseMessage(String title, String body){
        // Pending intent
        Intent intent = new Intent(this, Settings.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the tap intent be used only once. CLEAR_TOP brings an existing
        // Settings instance forward and closes any activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_ONE_SHOT);

        // Notification builder
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "myFirebaseChannel")
                .setSmallIcon(R.drawable.ic_baseline_notifications_active_24)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // check android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("myFirebaseChannel", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(100, notificationBuilder.build());
    }
}
