/*
 * On each connectivity broadcast, checks whether Wi-Fi or mobile data is connected and, if either
 * is, stores true under "flag" in the "MyPref" preferences. It never writes false, so the flag
 * only shows that a connection has been seen at some point.
 */
package com.media.latestly.latestlymedia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Log;

public class NetwrkChangeReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        try {
            // getNetworkInfo returns null for a network type the device lacks, and the empty catch
            // then leaves connected unchanged.
            connected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        } catch (Exception e) {
        }

        try {
            // Mobile data alone is enough to mark the device as connected.
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
        }


        if (connected) {
            Log.d("Netwk_change", "start");
            SharedPreferences pref=context.getSharedPreferences("MyPref", context.MODE_PRIVATE);
            SharedPreferences.Editor editor=pref.edit();
            editor.putBoolean("flag",true);
            // commit writes the change synchronously before onReceive returns.
            editor.commit();
        }
    }

}
