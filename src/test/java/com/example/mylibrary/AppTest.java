/*
 * Robolectric tests that call Privacy.showDialog on a fresh Activity and check the dialog, policy
 * page and floating button it produces. The helpers share the activity field. show runs queued
 * main-looper work and returns the latest dialog, and content returns the activity's first content
 * child. policyPage and some tests reassign activity to act as a new launch or as the opened page.
 */
package com.example.mylibrary;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.app.*;
import android.text.Spanned;
import android.text.style.*;
import android.view.*;
import android.widget.TextView;
import gamelib.GameApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own Activity.
     */
    private Activity activity = Robolectric.setupActivity(Activity.class);

    private Dialog show(String contact, boolean isDialog) {
        Privacy.getInstance().showDialog(activity, contact, isDialog);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private Spanned tips(Dialog dialog) {
        return (Spanned) ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText();
    }

    private View content() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void appStartLoadsCore() {
        GameApi.init_env();
    }

    @Test
    public void consentDialogShowsUntilAccepted() {
        Dialog dialog = show("", true);
        Spanned tips = tips(dialog);
        Object blue = tips.getSpans(0, 99, ForegroundColorSpan.class)[0];
        assertEquals("《隐私政策》", tips.subSequence(tips.getSpanStart(blue), tips.getSpanEnd(blue)) + "");
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        // Getting the same dialog back means that accepting kept a new one from opening.
        assertSame(dialog, show("", true));
    }

    @Test
    public void exitFinishesAndAsksAgain() {
        show("", true).findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        activity = Robolectric.setupActivity(Activity.class);
        // A new launch after exit must show the dialog again.
        assertTrue(show("", true).isShowing());
    }

    @Test
    public void dialogWidthFollowsOrientation() {
        assertEquals(256, show("", true).getWindow().getAttributes().width); // 80% of 320
        RuntimeEnvironment.setQualifiers("+land");
        activity = Robolectric.setupActivity(Activity.class);
        assertEquals(188, show("", true).getWindow().getAttributes().width); // 40% of 470
    }

    private String policyPage(String contact) {
        // Clicking the first link span starts an activity, and its intent is then used to build
        // the policy page.
        tips(show(contact, true)).getSpans(0, 99, ClickableSpan.class)[0].onClick(null);
        activity = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        return ((TextView) content()).getText() + "";
    }

    @Test
    public void policyPageShowsContactUnlessEmpty() {
        String policy = activity.getString(R.string.privacy_policy);
        assertEquals(policy + "\n\n如有建议或意见，邮箱联系我们：a@b.c", policyPage("a@b.c"));
        assertEquals(policy, policyPage("").trim());
    }

    private float touch(int... actionAndX) {
        for (int i = 0; i < actionAndX.length; i += 2) {
            // Each pair gives an action and an x, with y fixed at 5; child 0 is the floating
            // button when showDialog was given false.
            content().dispatchTouchEvent(obtain(0, 0, actionAndX[i], actionAndX[i + 1], 5, 0));
        }
        return content().getX();
    }

    @Test
    public void floatingButtonTapOpensDialogWithoutExit() {
        show("", false);
        touch(ACTION_DOWN, 5, ACTION_UP, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_exit).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.view_line).getVisibility());
        dialog.findViewById(R.id.btn_enter).performClick();
        // A different dialog here means that accepting from the button leaves the consent dialog
        // to open again.
        assertNotSame(dialog, show("", true));
    }

    @Test
    public void dragMovesButtonWithoutClick() {
        show("", false);
        // The button starts at 320 - 56 = 264. Moving from x 5 to -95 shifts it by -100 to 164,
        // and a move to 5000 clamps it back to 264.
        assertEquals(164, touch(ACTION_DOWN, 5, ACTION_MOVE, -95, ACTION_UP, -95), 0);
        assertEquals(264, touch(ACTION_DOWN, 5, ACTION_MOVE, 5000), 0);
        // No dialog means that neither drag ended in a click.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
