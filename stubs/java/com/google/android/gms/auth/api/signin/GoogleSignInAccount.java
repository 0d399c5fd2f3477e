/*
 * Stand-in for a signed-in Google account. Its id token, made only when the sign-in asked for one,
 * carries the account's email and name, as a real id token carries them as claims.
 */
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String serverClientId, boolean requestEmail) {
        this.email = requestEmail ? email : null;
        this.displayName = displayName;
        String token = null;
        if (serverClientId != null) {
            try {
                String claims = new JSONObject().put("aud", serverClientId).put("email", email)
                        .put("name", displayName).toString();
                token = Base64.encodeToString(claims.getBytes(), Base64.NO_WRAP);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        this.idToken = token;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }
}
