/* Stand-in for a OneSignal notification's payload: the data the sender added. */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
