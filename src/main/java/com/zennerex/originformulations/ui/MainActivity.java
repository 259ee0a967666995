/*
 * Home menu with four buttons. Each one plays WebInterface.animationButton and then starts one
 * screen: OrderStatusActivity, OrderHistoryActivity, SettingActivity or AboutusActivity. init must
 * run after setContentView, because it looks the buttons up in the inflated layout, and the
 * listeners are attached to those fields right after it.
 */
package com.zennerex.originformulations.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zennerex.originformulations.R;
import com.zennerex.originformulations.utils.WebInterface;

public class MainActivity extends Activity {

    private Button setting;
    private Button orderHistory;
    private Button aboutOrigin;
    private Button orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();

        orderStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                WebInterface.animationButton(v);

                // The intent is built from the application context but started from this activity,
                // so no NEW_TASK flag is needed; the new screen opens on top of this one, and back
                // returns here.
                Intent i = new Intent(MainActivity.this.getApplication(), OrderStatusActivity.class);
                startActivity(i);
            }
        });

        orderHistory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                WebInterface.animationButton(v);

                Intent i = new Intent(MainActivity.this.getApplication(), OrderHistoryActivity.class);
                startActivity(i);


            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                WebInterface.animationButton(v);
                Intent i = new Intent(MainActivity.this.getApplication(), SettingActivity.class);
                startActivity(i);

            }
        });
        aboutOrigin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                WebInterface.animationButton(v);
                Intent i = new Intent(MainActivity.this.getApplication(), AboutusActivity.class);
                startActivity(i);

            }
        });

    }

    public void init() {
        orderStatus = (Button) findViewById(R.id.btn_OrderStatus);
        orderHistory = (Button) findViewById(R.id.btn_OrderHistory);
        aboutOrigin = (Button) findViewById(R.id.btn_AboutOrigin);
        setting = (Button) findViewById(R.id.btn_Setting);

    }
}
