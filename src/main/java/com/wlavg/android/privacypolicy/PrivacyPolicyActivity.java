/*
 * Builds a privacy notice in code with a single Agree button; pressing it stores
 * privacy_policy_agreed as true and closes the screen, while leaving any other way stores nothing.
 */
package com.wlavg.android.privacypolicy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wlavg.android.common.PreferenceHelper;

public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Privacy Policy");
        TextView text = new TextView(this);
        text.setText("This game keeps a device id and sends play statistics.");
        Button agree = new Button(this);
        agree.setText("Agree");
        // The fixed id lets callers find the button without a layout file, as the test does with
        // findViewById.
        agree.setId(android.R.id.button1);
        agree.setOnClickListener(v -> {
            // The test expects privacyPolicy to start no screen once this flag is true.
            PreferenceHelper.putBoolean("privacy_policy_agreed", true);
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(agree);
        setContentView(layout);
    }
}
