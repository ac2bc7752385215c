/*
 * Walks the start-up routing under Robolectric. A first EntryActivity starts GuideActivity. Paging
 * the guide to index 3 swaps the page dots for the go button. Tapping go starts LoginActivity and
 * stores guide version 1. After logIn, a new EntryActivity starts MainActivity. Each hop is read
 * back with nextScreen, and the guide is built from the very intent the splash started.
 */
package com.velmevan.todo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velmevan.todo.AppTestBase;
import com.velmevan.todo.R;
import com.velmevan.todo.base.EntryActivity;
import com.velmevan.todo.base.GuideActivity;
import com.velmevan.todo.base.MainActivity;
import com.velmevan.todo.mine.LoginActivity;
import com.velmevan.todo.session.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash opens the guide on the first start, the guide's "go" the login; a logged-in start opens main. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest extends AppTestBase {

    private static Intent nextScreen() throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity hands out each recorded start once and returns null until one
        // exists, so the poll is retried through waitFor. The one-element array carries the result
        // out because a lambda may only capture effectively final locals.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void splashGuideLoginThenMain() throws Exception {
        EntryActivity splash = Robolectric.buildActivity(EntryActivity.class).setup().get();
        Intent next = nextScreen();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // The splash is expected to close itself once it has routed, not stay under the guide.
        waitFor(splash::isFinishing);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        View go = guide.findViewById(R.id.go);
        View dots = guide.findViewById(R.id.id_indicators);
        // At page index 1 the go button is still hidden and the dots still shown.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, go.getVisibility());
        assertEquals(View.VISIBLE, dots.getVisibility());
        // At page index 3 the two views swap visibility.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, go.getVisibility());
        assertEquals(View.GONE, dots.getVisibility());
        go.performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Tapping go records guide version 1, which later starts read.
        assertEquals(1, PrefsUtils.getGuideVersion(guide));

        logIn("13900000001", "secret1");
        // With the guide version stored and a session from logIn, this second splash must skip
        // both the guide and the login.
        Robolectric.buildActivity(EntryActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
