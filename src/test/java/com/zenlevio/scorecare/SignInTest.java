/*
 * Robolectric tests of sign-in. Signed out, the Start Quiz and Settings cards offer a dialog
 * leading to Register or Login; signed in, they open Settings directly. The forms create accounts,
 * sign in, and refuse duplicate accounts, wrong passwords and empty fields. Offline, Start Quiz
 * shows only a connection dialog. FirebaseAuth delivers task results through the main looper, so
 * each submission idles it.
 */
package com.zenlevio.scorecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void signedOut() {
        // signOut() clears only the current user; registered accounts stay, which is why the tests
        // use different emails.
        FirebaseAuth.getInstance().signOut();
    }

    private static void idle() {
        // Task listeners are posted to the main looper, so a form sees its result only after this
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // fills the Login or Register form and sends it
    private static <T extends Login> T submit(Class<T> screen, String email, String password) {
        T form = Robolectric.buildActivity(screen).setup().get();
        ((EditText) form.findViewById(R.id.etEmail)).setText(email);
        ((EditText) form.findViewById(R.id.etPassword)).setText(password);
        form.findViewById(R.id.btnLogin).performClick();
        idle();
        return form;
    }

    @Test
    public void signedOutTheCardsOfferRegisterAndLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cvstartQuiz).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Register.class.getName(), opened(main));
        main.findViewById(R.id.cvSettings).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Login.class.getName(), opened(main));
    }

    @Test
    public void registeringSignsInAndTheCardsThenOpenSettings() {
        Register register = submit(Register.class, "new@example.com", "secret1");
        // Registering signs the new account in and opens Settings.
        assertEquals(Settings.class.getName(), opened(register));
        assertEquals("new@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cvstartQuiz).performClick();
        // Signed in, both cards go straight to Settings with no dialog.
        assertEquals(Settings.class.getName(), opened(main));
        main.findViewById(R.id.cvSettings).performClick();
        assertEquals(Settings.class.getName(), opened(main));

        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals("new@example.com", ((TextView) profile.findViewById(R.id.tvEmail)).getText().toString());

        FirebaseAuth.getInstance().signOut();
        // After signing out, logging in with the same details opens Settings again.
        assertEquals(Settings.class.getName(), opened(submit(Login.class, "new@example.com", "secret1")));
        submit(Register.class, "new@example.com", "other");
        // Registering a known email again fails, and the failure's message is shown as a toast.
        assertEquals("An account already exists for new@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() {
        // opened() reads off the Settings start made by registering, so it does not count as a
        // start by the Login forms below.
        opened(submit(Register.class, "known@example.com", "secret1"));
        FirebaseAuth.getInstance().signOut();
        Login login = submit(Login.class, "known@example.com", "wrong");
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // A failed sign-in starts nothing and leaves nobody signed in.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        submit(Login.class, "known@example.com", "");
        // An empty password would get "Wrong email or password" from FirebaseAuth, so this prompt
        // shows the form refuses before signing in.
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void offlineStartQuizShowsTheConnectionDialogOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A null network for TYPE_MOBILE makes the device look offline.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        main.findViewById(R.id.cvstartQuiz).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please check your phone internet connection to access Score Care FRCA Quizes",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Exactly one dialog: the register or login dialog must not open too.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
