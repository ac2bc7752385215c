/*
 * Checks the time picker built on the bigkoo picker library and the app's date wheel dialog under
 * Robolectric. The first test starts the picker on 31 January 2024, taps the month wheel one row
 * down, and reads the result three ways: the select listener's date, the picker's stacalendar and
 * the day wheel's index. The second shows the date dialog and compares the laid-out widths of its
 * left and center columns. Both idle the main looper after show() so layout and posted wheel work
 * finish first.
 */
package com.velmevan.todo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bigkoo.pickerview.ReTimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.velmevan.todo.R;
import com.velmevan.todo.widget.wheel.DateWheelDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The time picker's wheels: turning a wheel hands the picker a real date (the day follows the month); the date dialog's columns. */
@RunWith(RobolectricTestRunner.class)
public class ReWheelTimeTest {

    @Test
    public void turningTheMonthKeepsTheDayInsideIt() throws Exception {
        // The pattern drops seconds, so every comparison is to the minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReTimePickerView picker = new ReTimePickerView(activity, ReTimePickerView.Type.ALL);
        // The one-element array gives the anonymous listener somewhere to store the date, since
        // captured locals must be effectively final.
        final Date[] selected = new Date[1];
        picker.setOnTimeSelectListener(new ReTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                selected[0] = date;
            }
        });
        picker.setTime(format.parse("2024-01-31 10:05"), format.parse("2024-01-31 11:05"));
        picker.show();
        shadowOf(Looper.getMainLooper()).idle();

        // tap the month one below the middle: January -> February of a leap year
        WheelView month = (WheelView) picker.findViewById(R.id.month);
        // One seventh of the height below the middle is taken as the next row down, the same
        // offset tapWheel uses in the schedule tests.
        float y = month.getHeight() / 2f + month.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, y, 0));
        // A full second of looper time lets the wheel settle and fire its selection callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // Moving January 31 into February 2024, a leap year, clamps the day to the 29th instead of
        // running into March.
        assertEquals("2024-02-29 10:05", format.format(selected[0]));
        assertEquals("2024-02-29 10:05", format.format(picker.stacalendar.getTime()));
        // Day items are zero-based, so the 29th is item 28.
        assertEquals(28, ((WheelView) picker.findViewById(R.id.day)).getCurrentItem());
    }

    @Test
    public void dateDialogLeftColumnIsAsWideAsTheCenter() {
        DateWheelDialog dialog = new DateWheelDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        int center = dialog.findViewById(R.id.widget_wheel_dialog_date_center).getWidth();
        // The positive check keeps the test from passing on two zero widths.
        assertTrue(center > 0);
        assertEquals(center, dialog.findViewById(R.id.widget_wheel_dialog_date_left).getWidth());
    }
}
