/* Stand-in for Google Play services' GoogleApiClient: only its type is named by the app. */
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
