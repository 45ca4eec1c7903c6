/*
 * Robolectric tests of the app's notifications. They cover a push handled by
 * MyFirebaseMessagingService, the daily reminder alarm MainActivity schedules, and a OneSignal
 * notification being opened. Posted notifications are looked up in the shadow NotificationManager
 * by id: 100 for a push, 1 for the reminder. The activity a tap would open is read from the
 * content PendingIntent.
 */
package com.zenlevio.scorecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns null when nothing was posted under that id, which the data-only test relies on.
     */
    private static Notification posted(int id) {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    // the activity a notification's tap opens
    private static String tapOpens(Notification notification) {
        // The shadow PendingIntent keeps the Intent it was made from, so the tap's target is
        // checked without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        return tap.getComponent().getClassName();
    }

    @Test
    public void aPushMessageIsPostedAndOpensSettings() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Given both a title and a body, the service must post under id 100 on the
        // myFirebaseChannel channel.
        service.onMessageReceived(new RemoteMessage("New quiz", "Twenty new questions"));
        Notification notification = posted(100);
        assertEquals("myFirebaseChannel", notification.getChannelId());
        assertEquals("New quiz", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Twenty new questions", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Settings.class.getName(), tapOpens(notification));
    }

    @Test
    public void aDataOnlyPushPostsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // With no title and no body, nothing may be posted under id 100.
        service.onMessageReceived(new RemoteMessage(null, null));
        assertNull(posted(100));
    }

    @Test
    public void theDailyReminderThatMainActivitySchedulesPostsAndOpensPractice() throws Exception {
        // Building MainActivity alone schedules the reminder; no click is needed.
        Robolectric.buildActivity(MainActivity.class).setup();
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm must repeat every day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarm.operation.send(); // the alarm goes off
        // Sending the alarm's PendingIntent queues the broadcast on the main looper; idling lets
        // the receiver post notification 1 before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = posted(1);
        assertEquals("Anesthesia MCQ", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Practice your daily FRCA Anesthesia MCQ Quiz", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Practice.class.getName(), tapOpens(notification));
        assertNotNull(notification.getSmallIcon());
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 on, a notification is shown only if its channel exists, so the channel it
        // names must be registered with the manager.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void openingAOneSignalNotificationOpensPractice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is built first so its setup has run before the open is delivered; the open
        // must then start Practice from it.
        OneSignal.openNotification(new OSNotificationOpenedResult());
        assertEquals(Practice.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
