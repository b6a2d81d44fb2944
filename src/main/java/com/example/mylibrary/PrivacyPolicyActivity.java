/*
 * Shows the privacy_policy string, a blank line and the Privacy singleton's contact text in a
 * plain TextView padded by 40 raw pixels.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText(getString(R.string.privacy_policy) + "\n\n" + Privacy.getInstance().getContactsText());
        setContentView(text);
    }
}
