/*
 * Stand-in for Google sign-in. No Google account is involved: the sign-in result Intent names the
 * account in its extras (its email as "authAccount", its name as "displayName"), together with
 * the options of the sign-in Intent, and the account signed in is that one.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String EXTRA_ACCOUNT_NAME = "authAccount";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    static final String EXTRA_CLIENT_ID = "serverClientId";
    static final String EXTRA_REQUEST_EMAIL = "requestEmail";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_NAME);
        if (email == null) {
            return Task.forException(new Exception("Sign-in was cancelled"));
        }
        return Task.forResult(new GoogleSignInAccount(email, data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_CLIENT_ID), data.getBooleanExtra(EXTRA_REQUEST_EMAIL, false)));
    }
}
