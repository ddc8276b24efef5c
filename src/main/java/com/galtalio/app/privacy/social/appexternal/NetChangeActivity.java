package com.galtalio.app.privacy.social.appexternal;

import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.base.AdSession;
import com.galtalio.app.privacy.social.BaseActivity;
import com.galtalio.app.privacy.social.MainActivity;
import com.galtalio.app.privacy.social.R;

public class NetChangeActivity extends BaseActivity {
    private ViewGroup adContainer;

    private TextView speedView;

    private long lastTimeMillis = 0L;
    private long lastRxBytes = 0L;

    private Handler handler;
    private Runnable speedUpdater;

    private void startSpeedMonitor() {
        handler = new Handler();
        speedUpdater = new Runnable() {
            @Override
            public void run() {
                if (lastTimeMillis == 0) {
                    lastTimeMillis = System.currentTimeMillis();
                    lastRxBytes = TrafficStats.getTotalRxBytes();
                } else {
                    long nowTime = System.currentTimeMillis();
                    long nowRxBytes = TrafficStats.getTotalRxBytes();

                    long speed = (nowRxBytes - lastRxBytes) * 1000 / (nowTime - lastTimeMillis);
                    String speedText = Formatter.formatFileSize(getApplicationContext(), speed) + "/s";
                    speedView.setText(speedText);

                    lastTimeMillis = nowTime;
                    lastRxBytes = nowRxBytes;
                }
                handler.postDelayed(this, 1000);  // 延迟1秒
            }
        };
        handler.post(speedUpdater);
    }

    @Override
    public void onBackPressed() {
        if (!AdManager.getInstance().prepareAd(1010, new AdSession() {
            @Override
            public void onFinished() {
                startActivity(new Intent(NetChangeActivity.this, MainActivity.class));
            }
        })) {
            startActivity(new Intent(NetChangeActivity.this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_change);
        adContainer = (ViewGroup) findViewById(R.id.adwraplayout);
        speedView = (TextView) findViewById(R.id.netspeed);
        TextView ssidView = (TextView) findViewById(R.id.ssid);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String ssid = getIntent().getStringExtra("netname");
        if (ssid != null) {
            ssidView.setText(ssid);
        }

        startSpeedMonitor();
    }

    @Override
    protected void onDestroy() {
        if (handler != null && speedUpdater != null) {
            handler.removeCallbacks(speedUpdater);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().showAdInto(1009, adContainer);
    }
}
