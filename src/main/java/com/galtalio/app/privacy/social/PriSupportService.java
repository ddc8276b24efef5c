/*
 * Background service that the splash screen starts; while it is alive it listens for device unlock
 * (ACTION_USER_PRESENT) and connectivity changes and hands each broadcast to its receiver.
 * Receivers are registered in onCreate and unregistered in onDestroy. START_STICKY asks the system
 * to recreate the service after it is killed, and the new instance runs onCreate and registers
 * fresh receivers.
 */
package com.galtalio.app.privacy.social;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galtalio.app.privacy.social.appexternal.ConnectivityReceiver;
import com.galtalio.app.privacy.social.appexternal.UserPresentReceiver;

public class PriSupportService extends Service {
    /**
     * Static flag other classes can read; onCreate sets it to true.
     */
    public static boolean isRunning = false;
    private UserPresentReceiver userPresentReceiver;
    private ConnectivityReceiver connectivityReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        registerUserPresentReceiver();
        registerConnectivityReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userPresentReceiver != null)
            unregisterReceiver(userPresentReceiver);
        if (connectivityReceiver != null)
            unregisterReceiver(connectivityReceiver);
    }

    private void registerUserPresentReceiver() {
        userPresentReceiver = new UserPresentReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        registerReceiver(userPresentReceiver, filter);
    }

    private void registerConnectivityReceiver() {
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }
}
