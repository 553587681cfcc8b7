/*
 * Fingerprint login setup screen that either launches a fingerprint check or leads the user on to
 * MainActivity. onCreate inflates the layout and wires three clicks. The set button starts
 * FingerprintCheckActivity with an integer "action" extra. The skip radio button stores a
 * fingerprint-login flag via LocalData and then opens MainActivity. The top skip text and the back
 * key both open MainActivity without touching that flag.
 */
package com.belvalin.scsiservicepro.controller.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.ui.base.CustomTitleBaseActivity;
import com.belvalin.scsiservicepro.R;
import com.belvalin.scsiservicepro.controller.home.MainActivity;

/**
 * 指纹设置页
 */

public class FingerprintActivity extends CustomTitleBaseActivity {
    /**
     * Base-class hook left empty; the layout is set in onCreate through setContentView(int)
     * instead.
     */
    @Override
    protected void setContentView() {

    }

    /**
     * Base-class hook left empty; click handlers are wired directly in onCreate.
     */
    @Override
    protected void doEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        Button btn_set_fingerprint = (Button) findViewById(R.id.btn_set_fingerprint);
        RadioButton rb_skip = (RadioButton) findViewById(R.id.rb_skip);
        TextView tv_skip_top = (TextView) findViewById(R.id.tv_skip_top);
        btn_set_fingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the application context rather than this activity, and
                // carries the integer extra "action" with value 2.
                Intent intent = new Intent(getApplicationContext(), FingerprintCheckActivity.class);
                intent.putExtra("action", 2);
                startActivity(intent);
            }
        });
        rb_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this skip path persists "1" as the fingerprint flag; tapping the top skip
                // text leaves the stored value as it was.
                LocalData.setFingerprintLoginNo(getmContext(), "1");
                startActivity(new Intent(getmContext(),MainActivity.class));
            }
        });
        tv_skip_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getmContext(),MainActivity.class));
            }
        });
    }

    @Override
    protected void setTitleStyle() {
    }

    @Override
    public void onBackPressed() {
        // super is not called, so pressing back never finishes this screen; it pushes MainActivity
        // instead.
        startActivity(new Intent(getmContext(),MainActivity.class));
    }
}
