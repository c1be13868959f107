/*
 * Robolectric tests of the launcher splash: it must be the manifest's launcher activity and show
 * the app name. About two seconds later it must start MainActivity and finish, or, if that delay
 * ended while it was paused, do both on the next resume. awaitStarted, which Start also uses,
 * waits with real sleeps while it runs the main looper.
 */
package com.elravik.plumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static ActivityController<SplashActivity> launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elravik.plumbers");
        // Fails early unless the manifest's launcher is SplashActivity, so the tests start the app
        // the way the launcher does.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    }

    /** Polls for the activity that the splash starts, for at most 4 s. */
    static Intent awaitStarted(Activity splash) throws InterruptedException {
        // 40 rounds of 100 ms make the 4 s bound; each round first runs posted main-thread work,
        // so a pending start gets recorded, and null means nothing was started.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(splash).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void handsOverToMainAfterTwoSeconds() throws Exception {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals("Salem Plumbers", ((TextView) content.getChildAt(0)).getText().toString());
        // Nothing is started right after setup, because the handover waits for the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent started = awaitStarted(splash);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Pausing and resuming the finished splash must not start MainActivity again.
        controller.pause().resume();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void delayEndedInBackgroundOpensMainOnResume() throws Exception {
        ActivityController<SplashActivity> controller = launch().pause();
        SplashActivity splash = controller.get();
        // 2.5 s of real time, past the delay, spent while paused; running the looper must still
        // start nothing until resume.
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        controller.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
