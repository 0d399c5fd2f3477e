/*
 * Runs when a OneSignal notification arrives: it reads the notification's "customkey" value and
 * appends "?domain=android" when that suffix is missing, and the changed value is only written to
 * the log.
 */
package com.media.latestly.latestlymedia;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;

        if(data != null) {
            // Null when the payload has no "customkey", and then nothing else happens.
            String customKey = data.optString("customkey", null);

            if(customKey != null) {
                if (!customKey.contains("?domain=android")) {
                    customKey = customKey + "?domain=android";
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
                }
            }
        }
    }
}
