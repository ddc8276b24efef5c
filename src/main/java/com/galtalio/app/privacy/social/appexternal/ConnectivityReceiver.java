/*
 * Opens NetChangeActivity with the name of the Wi-Fi network in the netname extra each time a
 * connectivity broadcast reports a connected Wi-Fi network; any other action, a missing or
 * unconnected network, or a non-Wi-Fi type ends the method early.
 */
package com.galtalio.app.privacy.social.appexternal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || !action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) return;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only a connected Wi-Fi network opens the page.
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_WIFI) return;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The SSID comes wrapped in double quotes.
        String ssid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");

        Intent netIntent = new Intent(context, NetChangeActivity.class);
        // A receiver's context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        netIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        netIntent.putExtra("netname", ssid);
        context.startActivity(netIntent);
    }
}
