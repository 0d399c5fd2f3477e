/*
 * Stand-in for a signed-in Google account. Its id token, made only when the sign-in asked for one,
 * carries the account's name, and its email when the sign-in asked for that too, as a real id
 * token carries them as claims.
 */
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String email, String displayName, String serverClientId, boolean requestEmail) {
        if (serverClientId == null) {
            idToken = null;
            return;
        }
        try {
            String claims = new JSONObject().put("aud", serverClientId).put("email", requestEmail ? email : null)
                    .put("name", displayName).toString();
            idToken = Base64.encodeToString(claims.getBytes(), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getIdToken() {
        return idToken;
    }
}
