/*
 * Walks the app from its entry activity through each screen a first-time user reaches and prints
 * what every screen shows. start launches an intent, lets act perform the user's step there, and
 * launches whatever activity that step started, for at most eight steps or until no screen
 * follows. settle drives the paused main looper in 100 ms slices with short real sleeps, so timers
 * and replies from background threads can post back; every launch, click and wait goes through it.
 * printView walks the decor view tree, folding shallow id-less groups into one row line, showing
 * only a pager's current page and at most six children of a list.
 */
package com.velmevan.todo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevan.todo.AppTestBase;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.EntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The program's start (README): starts the stub server, launches base.EntryActivity with the app's
 * own Application class and lets the app run its screens as a first-time user meets them: splash,
 * guide ("go" on its last page), login (a demo account, made on the stub server) and the main screen
 * with each of its tabs. For every screen it prints the activity and the texts and controls it shows.
 * Not a test (surefire's default patterns skip it); run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp extends AppTestBase {
    /**
     * The account is registered at start and typed into the login screen, so both must use the
     * same values.
     */
    static final String PHONE = "13800000000";
    static final String PASSWORD = "demo123";

    @Test
    public void start() throws Exception {
        System.out.println("stub server at " + server.baseUrl());
        register(PHONE, PASSWORD); // the demo account the user logs in with
        Activity screen = launch(new Intent(RuntimeEnvironment.getApplication(), EntryActivity.class));
        // The eight-step cap ends the walk if screens keep opening one another; a null screen ends
        // it sooner.
        for (int step = 0; screen != null && step < 8; step++) {
            Intent next = act(screen);
            screen = next == null ? null : launch(next);
        }
    }

    /** Does what the user does on the screen and returns the screen it opens, if any. */
    private Intent act(Activity screen) throws Exception {
        // Screens are matched by simple class name; any other screen only waits for whatever it
        // starts on its own, as the entry screen does.
        String name = screen.getClass().getSimpleName();
        if (name.equals("GuideActivity")) {
            ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
            // Jumping to the last page (count minus one) brings the go button on screen; settle
            // lets the page change finish before the print.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            settle();
            print(screen, "guide, last page");
            click(screen.findViewById(R.id.go), "go");
        } else if (name.equals("LoginActivity")) {
            ((EditText) screen.findViewById(R.id.usename)).setText(PHONE);
            ((EditText) screen.findViewById(R.id.password)).setText(PASSWORD);
            // Login finishes asynchronously, so the next screen is taken by waitForNextScreen
            // after this branch.
            click(screen.findViewById(R.id.login_submit), "login");
        } else if (name.equals("MainActivity")) {
            // Each id is tapped in turn and the screen is printed after each tap, labelled by the
            // id's resource entry name.
            for (int id : new int[]{R.id.iv_add_schedule, R.id.layout_tab_news, R.id.layout_tab_settinngs, R.id.layout_tab_0}) {
                click(screen.findViewById(id), screen.getResources().getResourceEntryName(id));
                print(screen, "main, after that tap");
            }
            // Returning null from the main screen ends the walk in start.
            return null;
        }
        return waitForNextScreen();
    }

    private Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component name, so any activity can be launched, and
        // the intent itself is passed on so its extras reach the screen. Class.forName throws if
        // the class is absent, and asSubclass throws if it is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        print(activity, null);
        return activity;
    }

    private Intent waitForNextScreen() throws InterruptedException {
        // Up to 100 rounds of settle: 150 s of looper time and about 30 s of real sleep before
        // giving up.
        for (int i = 0; i < 100; i++) {
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // taken only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            settle();
        }
        System.out.println("   (no further screen)");
        return null;
    }

    /** Runs the main looper while background work (splash timer, HTTP calls) comes back. */
    private void settle() throws InterruptedException {
        // Fifteen rounds advance the looper clock by 1.5 s in all; the 20 ms sleeps give
        // background threads real time to post their results.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void click(View view, String what) throws InterruptedException {
        System.out.println("-- tap " + what);
        // settle after the click lets the tap's effects land before the next print or wait.
        view.performClick();
        settle();
    }

    private static void print(Activity activity, String note) {
        System.out.println("== " + activity.getClass().getName() + (note != null ? "  (" + note + ")" : ""));
        // The user line is printed only on a screen's first print (note is null) and only once
        // someone is logged in.
        if (TodoTimesApplication.getInstance().getCurrentUser() != null && note == null) {
            System.out.println("   logged in as " + TodoTimesApplication.getInstance().getCurrentUser().getCellphone());
        }
        printView(activity.getWindow().getDecorView(), "   ");
    }

    private static void printView(View view, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A group whose subtree is at most two levels deep, holds no id anywhere and is not a list
        // is printed as one joined row and not walked further.
        if (view instanceof ViewGroup && depth(view) <= 2 && !hasIds(view) && !(view instanceof AbsListView)) {
            // a row of plain cells (calendar week, list row): one line
            StringBuilder row = new StringBuilder();
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each child's text is trimmed and non-empty ones are joined with " | ": cells
                // reading "1" and "2" give "row: 1 | 2".
                String texts = texts(group.getChildAt(i)).trim();
                if (!texts.isEmpty()) {
                    row.append(row.length() > 0 ? " | " : "").append(texts);
                }
            }
            if (row.length() > 0) {
                System.out.println(indent + "row: " + row);
            }
            return;
        }
        String line = describe(view);
        if (line != null) {
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int shown = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager shows one page: the one at its scroll position
                if (view instanceof ViewPager && child.getLeft() != view.getScrollX()) {
                    continue;
                }
                // The counter lets six children through; the seventh prints "..." and the rest are
                // dropped. A list's children are indented two more spaces.
                if (view instanceof AbsListView && shown++ >= 6) {
                    System.out.println(indent + "  ...");
                    break;
                }
                printView(child, view instanceof AbsListView ? indent + "  " : indent);
            }
        }
    }

    /**
     * A plain view has depth 0 and a group has one more than its deepest child, so an empty group
     * and a group of plain views both have depth 1.
     */
    private static int depth(View view) {
        int depth = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                depth = Math.max(depth, depth(((ViewGroup) view).getChildAt(i)));
            }
            depth++;
        }
        return depth;
    }

    private static boolean hasIds(View view) {
        // getId() > 0 leaves out View.NO_ID, which is -1; an id on any view in the subtree makes
        // the whole subtree count.
        if (view.getId() > 0) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasIds(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Every TextView, including buttons and inputs, adds its text and a space, so the
            // texts of siblings do not run together.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static String describe(View view) {
        // When idName gives null, the "#" label is left out.
        String id = view.getId() > 0 ? idName(view) : null;
        String where = id != null ? " #" + id : "";
        // EditText and CompoundButton are checked first because both are TextView subclasses and
        // would otherwise fall into the plain text case.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            return "input" + where + ": \"" + edit.getText() + "\"" + (edit.getHint() != null ? " (hint \"" + edit.getHint() + "\")" : "");
        }
        if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            return "check" + where + ": " + box.getText() + (box.isChecked() ? " [on]" : " [off]");
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text view gives no line.
            if (text == null || text.length() == 0) {
                return null;
            }
            return (view.isClickable() ? "button" : "text") + where + ": " + text;
        }
        if (view instanceof ImageView && view.isClickable()) {
            CharSequence label = view.getContentDescription();
            return "button" + where + (label != null ? ": " + label : "");
        }
        // A clickable view with an id that matched none of the cases above is labelled tappable;
        // lists fall through to the row count.
        if (view.isClickable() && id != null && !(view instanceof AbsListView)) {
            return "tappable" + where;
        }
        if (view instanceof AbsListView) {
            return "list" + where + " (" + ((AbsListView) view).getCount() + " rows)";
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws for an id with no resource entry; that view is then
            // shown without a name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
