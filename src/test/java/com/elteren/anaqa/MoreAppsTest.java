/*
 * Tests the MoreApps start screen. click() presses a button and returns the intent it started, as
 * recorded by Robolectric, or null when none was. The cases are the start button, opening an
 * installed and a missing app, the developer page, and the interstitial. The interstitial's loaded
 * callback is posted to the main looper, so its toast appears only after the looper is idled.
 */
package com.elteren.anaqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh screen.
     */
    MoreApps screen = Robolectric.setupActivity(MoreApps.class);

    Intent click(int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void startButtonOpensHomeAndFinishes() {
        assertEquals(MainActivity.class.getName(), click(R.id.buttonstart).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingAppOpensItsStorePage() {
        // No package is registered for this app, so the screen falls back to a view intent for its
        // store page.
        Intent market = click(R.id.app3);
        assertEquals("Application not found", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.elteren.facebeauti", market.getDataString());
    }

    @Test
    public void installedAppIsLaunched() {
        // Registering an activity with a MAIN/LAUNCHER filter lets the package manager report a
        // launch intent for this package.
        ComponentName app = new ComponentName("com.elteren.firstaid", "com.elteren.firstaid.Main");
        ShadowPackageManager packages = shadowOf(screen.getPackageManager());
        packages.addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(app, launcher);

        Intent launch = click(R.id.app2);
        assertEquals("Application found", ShadowToast.getTextOfLatestToast());
        assertEquals(app, launch.getComponent());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        assertEquals("http://play.google.com/store/apps/developer?id=Applications+for+all", click(R.id.apps).getDataString());
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        // Runs the posted ad load, after which the screen shows the ad as this toast.
        ShadowLooper.idleMainLooper();
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
    }
}
