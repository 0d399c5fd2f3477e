/*
 * Stand-in for Firebase Authentication, kept in this process: signing in with a Google credential
 * makes the user that the credential's id token names the current user, until signOut.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(credential.idToken, Base64.NO_WRAP)));
            currentUser = new FirebaseUser(claims.optString("email", null), claims.optString("name", null));
            return Task.forResult(null);
        } catch (IllegalArgumentException | NullPointerException | JSONException e) {
            return Task.forException(new Exception("The credential is malformed", e));
        }
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
