/*
 * Home screen of the quiz app. onCreate sets up push notifications, a daily reminder alarm, a
 * banner ad and a live notes panel, then attaches one click listener to each card. Each card hands
 * off to a private method. Starting a quiz first checks connectivity and then Firebase sign-in,
 * while quiz settings checks sign-in only. In both cases a signed-in user goes to Settings, and
 * anyone else gets a dialog offering Register or Login.
 */
package com.zenlevio.scorecare;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.onesignal.OneSignal;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * OneSignal app identifier, passed to setAppId during onCreate.
     */
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    CardView cvstartQuiz, cvQuizResults, cvSettings, cvContactUs, cvShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Verbose logging goes to logcat, and no log messages are shown as on-screen alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        // The handler is given this activity as its context before it is registered, so the
        // context is already set when a notification is opened.
        NotificationReciever notificationReciever = new NotificationReciever();
        notificationReciever.context = this;
        OneSignal.setNotificationOpenedHandler(notificationReciever);

        // daily practice reminder
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationPublisher.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The first reminder fires one day after launch and then repeats daily. The PendingIntent
        // has the same request code and target on every launch, so each launch replaces the
        // earlier alarm rather than adding another, which moves the next reminder a full day out
        // again. RTC_WAKEUP wakes the device when the alarm fires.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminder);

        // The completion callback is empty, and the ad request below is sent without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // This only registers a database listener, so the note text fills in later, after the card
        // listeners are set.
        displayNotes();

        cvstartQuiz = findViewById(R.id.cvstartQuiz);
        cvstartQuiz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startQuiz();
            }
        });
        cvQuizResults = findViewById(R.id.cvQuizResults);
        cvQuizResults.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                quizResults();
            }
        });
        cvSettings = findViewById(R.id.cvSettings);
        cvSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                quizSettings();
            }
        });
        cvContactUs = findViewById(R.id.cvContactUs);
        cvContactUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                contactUs();
            }
        });

        cvShare = findViewById(R.id.cvShare);
        cvShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * WhatsApp is detected by asking the package manager for its package info, which throws
     * NameNotFoundException when the app is absent. The group link opens only if that lookup
     * succeeds; otherwise a short toast explains why.
     */
    private void contactUs() {
        // Check if Whatsapp app installed in the phone
        try {
            // Check if app installed in phone or not
            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            // Open Whatsapp group link
            Intent whatsapp = new Intent(Intent.ACTION_VIEW);
            whatsapp.setData(Uri.parse("https://chat.whatsapp.com/INVITE_CODE"));
            startActivity(whatsapp);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(MainActivity.this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }



    /**
     * Sends plain text through the system chooser. The body ends with a store link built from this
     * app's package name, so the link follows the application ID.
     */
    private void share() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "Practice Multiple True/False FRCA MCQs quizzes using Score Care Application \n Download Link : https://play.google.com/store/apps/details?id=" + this.getApplicationContext().getPackageName();
        String shareSub = "Simply pass FRCA exam";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Opens Results with no connectivity or sign-in check.
     */
    private void quizResults() {
        startActivity(new Intent(MainActivity.this, Results.class));
    }

    /**
     * There are two gates, checked in order. With no connected Wi-Fi or mobile network, an info
     * dialog appears and the method returns. Otherwise a missing Firebase user gets a dialog whose
     * positive button opens Register and whose negative button opens Login. Only a signed-in user
     * reaches Settings.
     */
    private void startQuiz() {
        if (!isInternetAvailable()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Please check your phone internet connection to access Score Care FRCA Quizes");
            alertDialog.setTitle("Scroe Care");
            alertDialog.setCancelable(true);

            // OK only closes the dialog, because its listener does nothing.
            alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.create().show();
            return;
        }


        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        if (user == null) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Login to your account or Create Free user account to access Score Care FRCA Quizes");
            alertDialog.setTitle("Scroe Care");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton(R.string.register, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent in = new Intent(MainActivity.this, Register.class);
                    startActivity(in);
                }
            });

            alertDialog.setNegativeButton(R.string.Login, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent in = new Intent(MainActivity.this, Login.class);
                    startActivity(in);
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        } else {
            startActivity(new Intent(MainActivity.this, Settings.class));
        }
    }

    /**
     * Signed-in users go to Profile, and anyone else goes to Login.
     */
    private void userProfile() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            startActivity(new Intent(MainActivity.this, Profile.class));
        } else {
            startActivity(new Intent(MainActivity.this, Login.class));
        }
    }

    /**
     * Same sign-in gate as startQuiz, with its own message but no connectivity check.
     */
    private void quizSettings() {


        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        if (user == null) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Login to your account or Create Free user account to set Score Care FRCA Quiz settings");
            alertDialog.setTitle("Scroe Care");
            alertDialog.setCancelable(true);

            alertDialog.setPositiveButton(R.string.register, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent in = new Intent(MainActivity.this, Register.class);
                    startActivity(in);
                }
            });

            alertDialog.setNegativeButton(R.string.Login, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent in = new Intent(MainActivity.this, Login.class);
                    startActivity(in);
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        } else {
            startActivity(new Intent(MainActivity.this, Settings.class));
        }

    }

    /**
     * Subscribes to the "Notes" node. onDataChange runs once with the current value and again
     * after each change. Each time, it maps the snapshot onto NotesFirebase and puts its two notes
     * into tvNote1 and tvNote2, so edits appear without reopening the screen.
     */
    private void displayNotes(){
        TextView tvNote1 = findViewById(R.id.tvNote1);
        TextView tvNote2 = findViewById(R.id.tvNote2);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference("Notes");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                NotesFirebase notes = snapshot.getValue(NotesFirebase.class);
                tvNote1.setText(notes.getNote1());
                tvNote2.setText(notes.getNote2());
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A failed or revoked read only prints the error code, and both text views keep
                // whatever they last showed.
                System.out.println("The read failed: " + error.getCode());
            }
        });
    }

    /**
     * Returns true only when the Wi-Fi or mobile network reports connected. A null NetworkInfo for
     * either type counts as not connected, and other transport types are not checked.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((mWifi != null && mWifi.isConnected()) || (mobileNetwork != null && mobileNetwork.isConnected()))
            return true;
        return false;
    }
}
