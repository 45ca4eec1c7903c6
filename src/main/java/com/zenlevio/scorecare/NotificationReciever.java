/*
 * Handles a OneSignal notification-open callback by starting the Practice activity, bringing an
 * existing instance of it to the front instead of stacking a new one.
 */
package com.zenlevio.scorecare;

import android.app.Activity;
import android.content.Intent;

import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

public class NotificationReciever implements OneSignal.OSNotificationOpenedHandler {
    /**
     * Must be assigned before any notification is opened, since the handler uses it without a
     * check.
     */
    Activity context;
    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        Intent intent = new Intent(context.getApplicationContext(),Practice.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                |Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                );
        context.startActivity(intent);

    }
}
