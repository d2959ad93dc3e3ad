/*
 * Stand-in for Firebase Auth (com.google.firebase.auth), which is not served here: a plain sign-in
 * that lets the code run. Any non-empty e-mail and password sign in; an empty one fails. One
 * instance per running application, as the real one is per process.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAuth {
    private static final Map<Object, FirebaseAuth> instances = new WeakHashMap<>();

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        Object application = FirebaseDatabase.currentApplication();
        FirebaseAuth auth = instances.get(application);
        if (auth == null) {
            auth = new FirebaseAuth();
            instances.put(application, auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        final FirebaseUser user = new FirebaseUser(email);
        // Kept only in memory for this process; the real client keeps the signed-in user across
        // restarts.
        currentUser = user;
        return Tasks.<AuthResult>forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
