/*
 * Stand-in for Google sign-in. No Google account is involved: the sign-in result Intent names the
 * account in its extras (its email as "authAccount", its name as "displayName"), and the account
 * signed in is that one, with what the options of the last sign-in Intent asked for.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String EXTRA_ACCOUNT_NAME = "authAccount";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    static GoogleSignInOptions pending;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_NAME);
        if (email == null || pending == null) {
            return Task.forException(new Exception("Sign-in was cancelled"));
        }
        return Task.forResult(new GoogleSignInAccount(email, data.getStringExtra(EXTRA_DISPLAY_NAME),
                pending.serverClientId, pending.requestEmail));
    }
}
