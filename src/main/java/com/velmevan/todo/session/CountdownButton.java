package com.velmevan.todo.session;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.velmevan.todo.R;

/**
 * Turns a "send code" view into a countdown: disabled and showing the seconds left until the
 * time is up or reset() is called, then back to its own text.
 */
public class CountdownButton {
    private final TextView view;
    private final int seconds;
    /**
     * The handler uses the main looper, so every tick touches the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new CountdownTick(this);
    private CharSequence originalText;
    private int left;

    public CountdownButton(TextView view, int seconds) {
        this.view = view;
        this.seconds = seconds;
    }

    public void start() {
        // The text is saved only when idle. A restart during a count would otherwise save the
        // countdown text as the original.
        if (left == 0) {
            originalText = view.getText();
        }
        // A pending tick is dropped so that a restart never runs two counts at once.
        handler.removeCallbacks(tick);
        left = seconds;
        view.setEnabled(false);
        showLeft();
        handler.postDelayed(tick, 1000);
    }

    public void reset() {
        handler.removeCallbacks(tick);
        // The text is restored only if a count ran. A reset before any start leaves the text as it
        // is.
        if (left > 0) {
            left = 0;
            view.setText(originalText);
        }
        view.setEnabled(true);
    }

    final void onTick() {
        // At 1 the count ends instead of going on, so the last value shown is 1, never 0.
        if (left <= 1) {
            reset();
        } else {
            left--;
            showLeft();
            handler.postDelayed(tick, 1000);
        }
    }

    private void showLeft() {
        view.setText(view.getContext().getString(R.string.countdown_seconds_left, left));
    }
}
