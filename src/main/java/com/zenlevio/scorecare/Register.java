/*
 * Reuses the Login form and its checks but relabels the button and creates an account instead of
 * signing in; Firebase signs the new user in, so success still opens Settings.
 */
package com.zenlevio.scorecare;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class Register extends Login {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnLogin.setText(R.string.register);
    }

    @Override
    protected Task<AuthResult> authenticate(FirebaseAuth auth, String email, String password) {
        return auth.createUserWithEmailAndPassword(email, password);
    }
}
