/*
 * Shows a static about page: the activity only inflates the activity_aboutus layout and has no
 * behaviour of its own.
 */
package com.zennerex.originformulations.ui;

import android.app.Activity;
import android.os.Bundle;

import com.zennerex.originformulations.R;

public class AboutusActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
}
