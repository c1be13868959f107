/*
 * Chains two launches: the manifest's launch intent starts the splash,
 * SplashActivityTest.awaitStarted waits up to 4 s for the intent the splash fires, and that intent
 * is launched in turn. If the splash starts nothing, the null intent makes launch throw. It then
 * prints what the main screen's web view loaded and which of its views are visible.
 */
package com.elravik.plumbers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.web.base.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app with Robolectric as its Android host (the README's start command, not part of
 * the suite): launches the manifest's launcher, launches the activity that the splash starts, and prints
 * what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Sends every android.util.Log line, the analytics and index entries included, to standard
        // output.
        ShadowLog.stream = System.out;
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Activity splash = launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
        Activity activity = launch(SplashActivityTest.awaitStarted(splash));
        WebView web = activity.findViewById(ViewIds.web_view);
        System.out.println("url: " + shadowOf(web).getLastLoadedUrl());
        System.out.println("user agent: " + web.getSettings().getUserAgentString());
        System.out.println("web view visible: " + (web.getVisibility() == View.VISIBLE));
        System.out.println("error view visible: " + (activity.findViewById(ViewIds.error_view).getVisibility() == View.VISIBLE));
        System.out.println("loading indicator visible: " + (activity.findViewById(ViewIds.loading).getVisibility() == View.VISIBLE));
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, so only an intent that names a
        // class works; without one, getComponent() is null and this throws NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
