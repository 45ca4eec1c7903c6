/*
 * Stand-in for Firebase Authentication (not served by any registry here): email and password accounts kept in
 * memory. Nobody is signed in at start; creating an account signs it in.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (passwords.containsKey(email)) {
            return new Task<>(new Exception("An account already exists for " + email));
        }
        passwords.put(email, password);
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) {
            return new Task<>(new Exception("Wrong email or password"));
        }
        currentUser = new FirebaseUser(email);
        return new Task<>(null);
    }

    public void signOut() {
        currentUser = null;
    }
}
