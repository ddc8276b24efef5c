package com.galtalio.app.privacy.social.appexternal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PriPowerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String powerAction = (action != null && action.equals(Intent.ACTION_POWER_CONNECTED))
                ? "CONNECTED" : "DISCONNECTED";

        Intent powerIntent = new Intent(context, PriPowerActivity.class);
        powerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        powerIntent.putExtra("state", powerAction);
        context.startActivity(powerIntent);
    }
}
