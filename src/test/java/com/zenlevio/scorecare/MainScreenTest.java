/*
 * Robolectric tests of the main screen. Each builds MainActivity and lets queued main-looper work
 * run, then checks the two notes read from the database. They also check the Contact Us card with
 * and without a WhatsApp package, and the chooser the Share card starts.
 */
package com.zenlevio.scorecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Idling the main looper runs work posted during setup, so the views hold their final text
     * before they are read.
     */
    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void showsTheNotesFromTheDatabase() {
        MainActivity main = open();
        // These strings must match the notes in the JSON that FirebaseDatabase loads; editing that
        // data breaks this test.
        assertEquals("New questions are added every week.", ((TextView) main.findViewById(R.id.tvNote1)).getText().toString());
        assertEquals("Practise a little every day to pass the FRCA.", ((TextView) main.findViewById(R.id.tvNote2)).getText().toString());
    }

    @Test
    public void contactUsWithoutWhatsappSaysSo() {
        MainActivity main = open();
        main.findViewById(R.id.cvContactUs).performClick();
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        // With the package missing, only the toast appears and no activity may be started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void contactUsWithWhatsappOpensTheGroupLink() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        MainActivity main = open();
        // The package is installed after setup, so this passes only if the check for it happens
        // when the card is clicked.
        shadowOf(main.getPackageManager()).installPackage(whatsapp);
        main.findViewById(R.id.cvContactUs).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://chat.whatsapp.com/INVITE_CODE"), view.getData());
    }

    @Test
    public void shareOffersTheStoreLink() {
        MainActivity main = open();
        main.findViewById(R.id.cvShare).performClick();
        // The share card starts a chooser that wraps the ACTION_SEND intent, so the send intent is
        // read back from EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the shared text is fixed, so the words before the store address may
        // change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.zenlevio.scorecare"));
    }
}
