// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not on Maven Central): nobody is signed in,
// and signInWithCredential answers cancelled unless a test's own call to signInNextAs supplies the account.
// One instance per running application, like the real one per FirebaseApp.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAuth {
    private static final Map<Object, FirebaseAuth> INSTANCES = new WeakHashMap<>();
    private static FirebaseUser nextUser;
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static synchronized FirebaseAuth getInstance() {
        return INSTANCES.computeIfAbsent(application(), k -> new FirebaseAuth());
    }

    /** For a test: the account that the next sign-in answers with (else it answers cancelled). */
    public static synchronized void signInNextAs(String uid, String displayName, String email) {
        nextUser = new FirebaseUser(uid, displayName, email);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user;
        synchronized (FirebaseAuth.class) {
            user = nextUser;
            nextUser = null;
        }
        if (user == null) return Tasks.forException(new com.google.firebase.FirebaseException("Sign-in cancelled"));
        currentUser = user;
        for (AuthStateListener l : new ArrayList<>(listeners)) l.onAuthStateChanged(this);
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
        for (AuthStateListener l : new ArrayList<>(listeners)) l.onAuthStateChanged(this);
    }

    private static Object application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app != null ? app : FirebaseAuth.class;
        } catch (ReflectiveOperationException e) {
            return FirebaseAuth.class;
        }
    }
}
