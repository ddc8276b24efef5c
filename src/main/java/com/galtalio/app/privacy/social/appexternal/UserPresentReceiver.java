package com.galtalio.app.privacy.social.appexternal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.galtalio.app.privacy.social.SplashActivity;

public class UserPresentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || !action.equals(Intent.ACTION_USER_PRESENT)) return;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String LAST_PRESENT_TIME_KEY = "last_present_time";
        long lastTime = prefs.getLong(LAST_PRESENT_TIME_KEY, 0);
        long now = System.currentTimeMillis();

        // ❗避免在1分钟内重复处理
        if (now - lastTime < 1 * 60 * 1000) return;

        // ⏱️延迟1秒再启动
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 🚀启动页面
                Intent newIntent = new Intent(context, SplashActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);

                // ✅更新时间记录
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                prefs.edit().putLong(LAST_PRESENT_TIME_KEY, System.currentTimeMillis()).apply();
            }
        }, 1000);
    }
}
