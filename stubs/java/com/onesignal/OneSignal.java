/*
 * Stand-in for the OneSignal push SDK, kept in this process: it keeps the tags the app sends and
 * deletes and the handlers it registers, and delivers a notification to those handlers as the push
 * service would (received; opened; opened with an action button).
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    private static final Map<String, String> tags = new HashMap<String, String>();
    private static NotificationOpenedHandler openedHandler;
    private static NotificationReceivedHandler receivedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler opened;
        private NotificationReceivedHandler received;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            opened = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            received = handler;
            return this;
        }

        public void init() {
            openedHandler = opened;
            receivedHandler = received;
        }
    }

    public static synchronized void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static synchronized void deleteTags(Collection<String> keys) {
        tags.keySet().removeAll(keys);
    }

    /** The tags this device holds now. */
    public static synchronized Map<String, String> getTags() {
        return new HashMap<String, String>(tags);
    }

    /** Delivers a notification with this additional data, as the push service does on arrival. */
    public static void receive(JSONObject additionalData) {
        if (receivedHandler != null) {
            receivedHandler.notificationReceived(new OSNotification(additionalData));
        }
    }

    /**
     * The user opens a notification with this additional data, by tapping it (actionId null) or
     * one of its action buttons.
     */
    public static void open(JSONObject additionalData, String actionId) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenResult(new OSNotification(additionalData),
                    new OSNotificationAction(actionId)));
        }
    }
}
