/*
 * Shows the text of the "state" extra and places slot 1007 into adwraplayout on each resume.
 * Leaving by back or by the close button goes through slot 1008 and then to MainActivity.
 */
package com.galtalio.app.privacy.social.appexternal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.adbaselib.AdManager;
import com.lib.adbaselib.base.AdSession;
import com.galtalio.app.privacy.social.BaseActivity;
import com.galtalio.app.privacy.social.MainActivity;
import com.galtalio.app.privacy.social.R;

public class PriPowerActivity extends BaseActivity {
    private ViewGroup adContainer;

    @Override
    public void onBackPressed() {
        // The boolean from prepareAd decides who starts MainActivity: when false it starts here at
        // once, when true it starts from the session's onFinished.
        if (!AdManager.getInstance().prepareAd(1008, new AdSession() {
            @Override
            public void onFinished() {
                startActivity(new Intent(PriPowerActivity.this, MainActivity.class));
            }
        })) {
            startActivity(new Intent(PriPowerActivity.this, MainActivity.class));
        }
        // Runs in both branches, so this activity finishes without waiting for the session.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pri_power);
        adContainer = (ViewGroup) findViewById(R.id.adwraplayout);
        TextView stateView = (TextView) findViewById(R.id.state);

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button takes the same path as back, including slot 1008.
                onBackPressed();
            }
        });
        // CONNECTED or DISCONNECTED, as PriPowerReceiver sets it.
        stateView.setText(getIntent().getStringExtra("state"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().showAdInto(1007, adContainer);
    }
}
