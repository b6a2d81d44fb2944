/*
 * A floating button that the user can drag around an activity's content frame or tap.
 * showFloatingButton pins it to the right edge. onTouchEvent takes every touch and moves the
 * button once the finger passes the touch slop. It keeps dragging until the next ACTION_DOWN and
 * clicks only when the finger lifts without a drag.
 */
package com.example.mylibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class DragFloatActionButton extends Button {
    private float downX, downY;
    private boolean dragged;

    public DragFloatActionButton(Activity activity) {
        super(activity);
        setText("隐私");
        setTextColor(Color.WHITE);
        StateListDrawable background = new StateListDrawable();
        // The pressed state must be added before the empty state set, which matches any state and
        // would otherwise always win.
        background.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0xFF0D47A1));
        background.addState(new int[0], new ColorDrawable(activity.getColor(R.color.colorBlue)));
        setBackground(background);
    }

    public static void showFloatingButton(Activity activity, View.OnClickListener listener) {
        DragFloatActionButton button = new DragFloatActionButton(activity);
        button.setOnClickListener(listener);
        // 56 dp in pixels, e.g. 112 at density 2.
        int size = (int) (56 * activity.getResources().getDisplayMetrics().density);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button,
                new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // This is the finger's offset from the down point in local coordinates; each move shifts
        // the button by this offset, so the finger stays over downX, downY and the next move
        // measures from there again.
        float dx = event.getX() - downX, dy = event.getY() - downY;
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragged = false;
        } else if (action == MotionEvent.ACTION_MOVE
                && (dragged |= Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
            View parent = (View) getParent();
            // The button is clamped to the parent, e.g. with a 320 px parent and a 56 px button, x
            // stays within 0..264.
            setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
            setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
        } else if (action == MotionEvent.ACTION_UP && !dragged) {
            performClick();
        }
        setPressed(!dragged && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE));
        return true;
    }
}
