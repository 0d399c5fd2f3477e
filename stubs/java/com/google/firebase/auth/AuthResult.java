/* Stand-in for Firebase's sign-in result type; the app reads only whether the sign-in succeeded. */
package com.google.firebase.auth;

public interface AuthResult {
}
