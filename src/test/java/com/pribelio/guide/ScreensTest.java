/*
 * Walks the app's screens by tapping views and building each activity from the intent that the
 * previous one started. This way every test follows the real navigation instead of building its
 * targets directly. Only the splash test waits on the wall clock.
 */
package com.pribelio.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The splash, the steps, the guide pages and the transparent status bar. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Builds the activity that the given one started last, as the manifest resolves it. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // Removes the intent it reads; with nothing started, the null intent throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the started intent passes its extras on to the next screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void splashWaitsThenStartsScreen1AndFinishes() throws Exception {
        long start = System.currentTimeMillis();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // Polls every 20 ms for up to 5000 ms of real time; a splash still open after that fails
        // at the next assert.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(20);
        }
        assertTrue(splash.isFinishing());
        // The splash must not finish early: finishing at 1400 ms fails here, and finishing at 1600
        // ms passes.
        assertTrue(System.currentTimeMillis() - start >= 1500);
        // Checks only that the started screen has a Button under R.id.button.
        assertTrue(next(splash).findViewById(R.id.button) instanceof Button);
    }

    @Test
    public void eachStepButtonOpensTheNextScreen() throws Exception {
        Activity step = Robolectric.buildActivity(screen1.class).setup().get();
        for (Class<?> expected : List.of(screen2.class, screen3.class, screen4.class, screen5.class)) {
            step.findViewById(R.id.button).performClick();
            // Each round taps the screen that the previous round built, ending on screen5.
            step = next(step);
            assertEquals(expected, step.getClass());
        }
    }

    @Test
    public void eachImageOpensTheGuideWhoseButtonGoesBackToScreen1() throws Exception {
        Activity last = Robolectric.buildActivity(screen5.class).setup().get();
        Activity page = null;
        // All six images must open the guide; page keeps the last guide built, so it is never null
        // after the loop.
        for (int id : new int[] {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6}) {
            last.findViewById(id).performClick();
            page = next(last);
            assertEquals(guide.class, page.getClass());
        }
        page.findViewById(R.id.button).performClick();
        assertEquals(screen1.class, next(page).getClass());
    }

    @Test
    public void statusBarIsTransparentWhetherSetBeforeOrAfterTheContent() {
        // screen1 makes it transparent after setContentView, screen4 before.
        for (Class<? extends Activity> type : List.of(screen1.class, screen4.class)) {
            Window window = Robolectric.buildActivity(type).setup().get().getWindow();
            assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
            // The layout-fullscreen flag is what lets the content draw under the now transparent
            // bar.
            assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        }
    }
}
