/*
 * An untitled dialog showing the dialog_privacy layout; the title feature is removed before
 * setContentView, as Android requires.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

public class PrivacyDialog extends Dialog {
    public PrivacyDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
    }
}
