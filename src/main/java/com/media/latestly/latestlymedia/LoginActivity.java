/*
 * Checks for a Firebase user first and leaves at once if there is one. Otherwise it builds a
 * Google client that asks for an ID token and the email, then waits for a button. Sign-in runs
 * Google's picker through startActivityForResult; onActivityResult turns the picked account into a
 * Firebase credential, and a successful Firebase sign-in ends in openMain. A failure at either
 * step only shows a toast and leaves the buttons usable.
 */
package com.media.latestly.latestlymedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

/**
 * Google sign-in, then Firebase sign-in with that Google account, then MainActivity. A user who is
 * already signed in goes straight on; Skip goes on without signing in.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code that ties the picker's result back in onActivityResult; results with any other
     * code are passed over.
     */
    private static final int RC_SIGN_IN = 9001;

    GoogleSignInClient mGoogleSignInClient;
    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mAuth = FirebaseAuth.getInstance();
        // The return skips building the Google client and buttons for a screen that openMain is
        // already finishing.
        if (mAuth.getCurrentUser() != null) {
            openMain();
            return;
        }

        // Without requestIdToken, the account's getIdToken returns null, and
        // firebaseAuthWithGoogle has nothing to exchange.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getResources().getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        ((Button) findViewById(R.id.sign_in_button)).setOnClickListener(this);
        ((Button) findViewById(R.id.skip)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_button:
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
                break;
            case R.id.skip:
                openMain();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            // The task from the result intent is already complete, so its success can be read at
            // once. A cancelled picker also takes the else branch.
            if (task.isSuccessful()) {
                firebaseAuthWithGoogle(task.getResult());
            } else {
                Toast.makeText(this, "Google sign in failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // Only the Google ID token is needed; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // Scoping the listener to this activity detaches it when the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            openMain();
                        } else {
                            Toast.makeText(LoginActivity.this, "Authentication failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes login off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
