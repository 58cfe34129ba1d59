/*
 * Checks how the screens use the ADS node. Each test writes a JSON database to a temporary file
 * that the database replacement reads, then builds activities. Banners are counted as children of
 * R.id.banner, and interstitials as log entries from the stub's show(). setUp supplies both unit
 * ids, and tearDown clears the property so no later test reads this file.
 */
package com.pribelio.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The ADS node of the database file drives the banners and interstitials. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Must run before an activity is built, since the file is read when a screen registers its
     * listener; later calls override the file that setUp wrote.
     */
    static void useDatabase(String json) throws Exception {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    static List<ShadowLog.LogItem> interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd");
    }

    /**
     * Each started intent is removed as it is read; with none started, the null result throws
     * NullPointerException and fails the test.
     */
    static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Before
    public void setUp() throws Exception {
        useDatabase("{\"ADS\": {\"banner_id\": \"banner-unit\", \"interstitial_id\": \"inter-unit\"}}");
    }

    @After
    public void tearDown() {
        System.clearProperty("firebase.database.file");
    }

    @Test
    public void unreadableDatabaseEndsInOnCancelledWithNoAdAndNoCrash() {
        // Reading this missing file throws, so the screens get onCancelled: no banner and no
        // interstitial, yet the tap must still open screen3.
        System.setProperty("firebase.database.file", "missing/database.json");
        screen2 screen = Robolectric.buildActivity(screen2.class).setup().get();
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.banner)).getChildCount());
        screen.findViewById(R.id.button).performClick();
        assertEquals(screen3.class.getName(), nextScreen(screen));
        assertTrue(interstitialsShown().isEmpty());
    }

    @Test
    public void loadedBannerJoinsTheBannerAreaAndAnEmptyIdLeavesItEmpty() throws Exception {
        // Each of these screens must declare a public loadbanner(String), or getMethod throws
        // NoSuchMethodException.
        for (Class<? extends Activity> type : List.of(screen2.class, screen3.class, screen5.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            ViewGroup banner = screen.findViewById(R.id.banner);
            assertEquals(1, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof AdView);
            // two later values under ADS, the second before the first one's banner has loaded
            type.getMethod("loadbanner", String.class).invoke(screen, "banner-unit");
            type.getMethod("loadbanner", String.class).invoke(screen, "banner-unit");
            // Runs both posted loads; the count must stay at 1, not reach 3 as it would if each
            // call added a banner.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, banner.getChildCount());
        }
        // The AdView stub fails an empty unit id, so nothing may join screen3's banner area.
        useDatabase("{\"ADS\": {\"banner_id\": \"\", \"interstitial_id\": \"inter-unit\"}}");
        ViewGroup banner = Robolectric.buildActivity(screen3.class).setup().get().findViewById(R.id.banner);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void nodeWithoutUnitIdsLoadsNoAdAndNoScreenCrashes() throws Exception {
        // With no ids, every lookup is null; screens without R.id.banner give a null banner, which
        // the check accepts.
        useDatabase("{\"ADS\": {}}");
        for (Class<? extends Activity> type :
                List.of(screen1.class, screen2.class, screen3.class, screen4.class, screen5.class, guide.class)) {
            ViewGroup banner = Robolectric.buildActivity(type).setup().get().findViewById(R.id.banner);
            assertTrue(banner == null || banner.getChildCount() == 0);
        }
    }

    @Test
    public void stepButtonShowsTheLoadedInterstitialOfTheDatabaseAsItMovesOn() {
        // Map.of keeps no set order, so each entry counts the log before its own tap.
        Map<Class<? extends Activity>, Class<?>> steps =
                Map.of(screen1.class, screen2.class, screen2.class, screen3.class, screen4.class, screen5.class,
                        guide.class, screen1.class);
        steps.forEach((type, target) -> {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            int shown = interstitialsShown().size();
            screen.findViewById(R.id.button).performClick();
            assertEquals(target.getName(), nextScreen(screen));
            assertEquals(shown + 1, interstitialsShown().size());
            // The stub logs the unit id last, so the entry from this tap must carry the
            // interstitial id from setUp's database.
            assertTrue(interstitialsShown().get(shown).msg.endsWith("inter-unit"));
        });
    }

    @Test
    public void tapBeforeTheDatabaseAnswersShowsNoInterstitialAndStillMovesOn() {
        // Stops at create(), where the other tests call setup(); the tap must show nothing and
        // still open screen2.
        screen1 screen = Robolectric.buildActivity(screen1.class).create().get();
        screen.findViewById(R.id.button).performClick();
        assertEquals(screen2.class.getName(), nextScreen(screen));
        assertTrue(interstitialsShown().isEmpty());
    }
}
