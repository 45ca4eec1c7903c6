/* Stand-in for OneSignal's OSNotificationOpenedResult: an opened notification. */
package com.onesignal;

public class OSNotificationOpenedResult {
}
