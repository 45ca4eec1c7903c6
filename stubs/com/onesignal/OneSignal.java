/*
 * Stand-in for the OneSignal SDK (its push server can't be reached here): it keeps the notification-opened handler
 * the app registers, and openNotification plays the opening of a notification through it.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    public enum LOG_LEVEL { NONE, VERBOSE }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    public static void openNotification(OSNotificationOpenedResult result) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }
}
