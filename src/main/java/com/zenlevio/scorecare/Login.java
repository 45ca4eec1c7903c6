/*
 * Shows an email and password form and, on submit, trims the email, refuses an empty field with a
 * toast, and otherwise hands both to authenticate, which here signs in with Firebase
 * Authentication. When the returned task succeeds the activity opens Settings and finishes itself,
 * so Back does not lead to the form again; on failure it toasts the task's exception message.
 * Subclasses swap only authenticate and keep the form, the checks and the result handling.
 */
package com.zenlevio.scorecare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class Login extends AppCompatActivity {

    EditText etEmail, etPassword;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submit();
            }
        });
    }

    // Register signs up through the same form
    protected Task<AuthResult> authenticate(FirebaseAuth auth, String email, String password) {
        return auth.signInWithEmailAndPassword(email, password);
    }

    private void submit() {
        String email = etEmail.getText().toString().trim();
        // The password is used exactly as typed, without trimming, so leading or trailing spaces
        // are part of it.
        String password = etPassword.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter your email and password", Toast.LENGTH_SHORT).show();
            return;
        }
        // Passing this activity scopes the listener to it, so Play services drops the listener
        // when the activity stops.
        authenticate(FirebaseAuth.getInstance(), email, password).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    startActivity(new Intent(Login.this, Settings.class));
                    finish();
                } else {
                    Toast.makeText(Login.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
