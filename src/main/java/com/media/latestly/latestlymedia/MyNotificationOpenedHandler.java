/*
 * Runs when the user opens a OneSignal notification. It reads a "customkey" URL from the
 * notification's extra data and appends "?domain=android" when that suffix is missing. It then
 * opens EngDeepLink or HindiDeeplinking with the URL as the "guid" extra, depending on which host
 * the URL contains. When the payload has no key, MainActivity is brought forward instead. If the
 * user tapped an action button, a toast names it.
 */
package com.media.latestly.latestlymedia;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        String customkey=null;

        if(data!=null) {
            // optString with a null fallback gives null when the key is absent, which selects the
            // MainActivity branch below.
            customkey = data.optString("customkey", null);

            if(customkey != null) {
                if (!customkey.contains("?domain=android")) {
                    customkey = customkey + "?domain=android";
                    Log.i("OneSignalExample", "customkey set with value: " + customkey);
                }

                if (customkey.contains("www.news-portal.example")) {
                    Intent i = new Intent(MyApplication.getContext(), EngDeepLink.class);

                    Log.d("data for ou", "" + customkey);

                    i.putExtra("guid", customkey);
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(i);

                }
                else if (customkey.contains("hindi.news-portal.example")) {
                    Intent i = new Intent(MyApplication.getContext(), HindiDeeplinking.class);

                    Log.d("data for ou", "" + customkey);
                    i.putExtra("guid", customkey);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(i);
                }
                else {
                    // A URL with any other host also opens the English deep-link screen.
                    Intent i = new Intent(MyApplication.getContext(), EngDeepLink.class);
                    Log.d("data for ou", "" + customkey);
                    i.putExtra("guid", customkey);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(i);
                }
            }else{
                if(customkey != null && customkey.equals("activityToBeOpened")){
                    Log.i("OneSignalExample", "customkey set with value: " + customkey);
                    Intent i = new Intent( MyApplication.getContext(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MyApplication.getContext().startActivity(i);
                }else{
                    Log.i("OneSignalExample", "customkey set with value: " + customkey);
                    Intent i = new Intent( MyApplication.getContext(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MyApplication.getContext().startActivity(i);
                }
            }
        }

        // Button handling runs after, and separately from, the navigation above; action IDs other
        // than "ActionOne" and "ActionTwo" are only logged.
        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);

            if (result.action.actionID.equals("ActionOne")) {
                Toast.makeText(MyApplication.getContext(), "ActionOne Button was pressed",Toast.LENGTH_LONG).show();
            }
            else if (result.action.actionID.equals("ActionTwo")) {
                Toast.makeText(MyApplication.getContext(), "ActionTwo Button was pressed",Toast.LENGTH_LONG).show();
            }
        }
    }
}
