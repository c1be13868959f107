/*
 * Robolectric tests that launch MainActivity through ActivityController and inspect it from
 * outside: the URL its web view last loaded, its settings and user agent, how its WebViewClient
 * routes links and switches the loading, error and web views, and what back does. Analytics,
 * app-index and user-action calls are checked by reading ShadowLog messages by tag, so those
 * checks depend on the exact text that FirebaseAnalytics, FirebaseAppIndex and UserActionsImpl
 * write. Each test builds its own activity with launch, and views are found through ViewIds.
 */
package com.elravik.plumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.base.ViewIds;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Base URL with no trailing slash, so paths are appended as "/page.html"; the first page load,
     * the deep links and the index entries are all built from it.
     */
    private static final String SITE = "https://www.plumber-site.example";

    /**
     * setup() runs create, start, postCreate, resume and visible, so each test gets a resumed
     * activity whose first load has already been issued.
     */
    private static ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static WebView web(MainActivity activity) {
        return activity.findViewById(ViewIds.web_view);
    }

    /**
     * Returns only the message text of every log entry under the tag, in logging order, so the
     * checks can match on prefixes and substrings.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void mainPageLoadsSiteWithSettingsAndLoadingIndicator() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        WebView web = web(activity);
        assertEquals(SITE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getAllowFileAccess());
        // A fresh WebView reports the stock agent string, so this check proves the app appends its
        // suffix instead of replacing the whole agent.
        String stock = new WebView(activity).getSettings().getUserAgentString();
        assertEquals(stock + " [Salem Plumbers/1.1000.2]", web.getSettings().getUserAgentString());

        View loading = activity.findViewById(ViewIds.loading);
        // The test calls the client's callbacks itself, so the indicator can be checked between
        // the start and the finish of a page.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, SITE, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.onPageFinished(web, SITE);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void deepLinkAtLaunchLoadsItsPath() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/emergency.html"));
        MainActivity activity = launch(view).get();
        // Resolving the VIEW intent through the package manager checks that the manifest routes
        // this URL to MainActivity, beyond the launched activity accepting it.
        assertEquals(MainActivity.class.getName(),
                activity.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        assertEquals(SITE + "/emergency.html", shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void recreatedActivityLoadsThePageThatWasShowing() {
        ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        web(controller.get()).loadUrl(SITE + "/commercial.html");
        // recreate() saves and restores the instance state, and the launch intent is MAIN, so the
        // expected page can only come from the saved state.
        controller.recreate();
        assertEquals(SITE + "/commercial.html", shadowOf(web(controller.get())).getLastLoadedUrl());
    }

    @Test
    public void deepLinkWhileRunningLoadsInTheSameActivity() throws Exception {
        ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN));
        MainActivity activity = controller.get();
        // With singleTask, a later VIEW intent goes to onNewIntent of the running activity;
        // newIntent below imitates that, and the same activity object is then checked.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "/emergency.html")));
        assertEquals(SITE + "/emergency.html", shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void linksRouteToDialerMailAppOrWebView() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A true result means the app handled the URL itself and the web view does not navigate;
        // the intent it started is then taken off the shadow's queue.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:5035550100"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5035550100", dial.getDataString());
        // The dial must also log a generate_lead event; FirebaseAnalytics writes the event name
        // followed by the Bundle's text, which contains item_name=call_initiated.
        assertTrue(logs("FirebaseAnalytics").stream()
                .anyMatch(msg -> msg.startsWith("generate_lead") && msg.contains("item_name=call_initiated")));

        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@plumber-site.example"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@plumber-site.example", mail.getDataString());

        for (String scheme : new String[]{"https", "http"}) {
            // An android-app link names the app's package and then carries scheme and host as path
            // segments; for both the https and the http form, the expected VIEW data is SITE +
            // "/a.html", so it always ends up as the https site URL.
            assertTrue(client.shouldOverrideUrlLoading(web, "android-app://com.elravik.plumbers/" + scheme + "/www.plumber-site.example/a.html"));
            Intent app = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, app.getAction());
            assertEquals(SITE + "/a.html", app.getDataString());
        }

        // A page on the site returns false, so the web view loads it itself and no activity is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(web, SITE + "/residential.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void errorViewStaysUntilRetryThenFinishedLoadShowsWebView() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        WebView web = web(activity);
        View error = activity.findViewById(ViewIds.error_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Every method of this proxy returns false, so isForMainFrame() reports a sub-frame
        // request; the test expects even this error, given with a null error object, to set the
        // error state.
        WebResourceRequest subFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);

        client.onReceivedError(web, subFrame, null);
        // A finish that comes after an error must keep the error view up and the web view hidden,
        // so the error flag outlives onPageFinished.
        client.onPageFinished(web, SITE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // Retry must clear receivedError and call reload exactly once; only the next
        // onPageFinished, which now follows no error, swaps the views back.
        activity.findViewById(ViewIds.btn_retry).performClick();
        assertFalse(activity.receivedError);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        client.onPageFinished(web, SITE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void freshStartIndexesTheFiveFixedPages() {
        // FirebaseAppIndex writes each update under AppIndex as "update " followed by
        // Indexable.toString, which gives name, url, description, image, metadata and then the
        // properties in the order they were put.
        launch(new Intent(Intent.ACTION_MAIN));
        List<String> updates = logs("AppIndex");
        String[][] pages = {
                {"Salem Plumbers", ""}, {"Salem Emergency Plumber", "/emergency.html"},
                {"Salem Residential Plumber", "/residential.html"}, {"Salem Commercial Plumber", "/commercial.html"},
                {"Salem Full Service Plumber", "/full-service.html"}};
        for (String[] page : pages) {
            // For the emergency page the prefix is "update name=Salem Emergency Plumber, url=" +
            // SITE + "/emergency.html, description=Need "; the home page has an empty path, so its
            // url and its sameAs are the bare SITE.
            String prefix = "update name=" + page[0] + ", url=" + SITE + page[1] + ", description=Need ";
            // The page name is the failure message; image and metadata are the same for all five
            // pages, and sameAs must equal the page url.
            assertTrue(page[0], updates.stream().anyMatch(msg -> msg.startsWith(prefix)
                    && msg.contains("image=" + SITE + "/images/emergency-plumber.png, metadata=default, sameAs=[" + SITE + page[1]
                            + "], keywords=[")));
        }
    }

    @Test
    public void startAndStopTrackThePageOnScreen() {
        // Pausing and stopping right after setup must produce exactly one start and one end
        // ViewAction, each with SITE as both name and url.
        ActivityController<MainActivity> controller = launch(new Intent(Intent.ACTION_MAIN)).pause().stop();
        String site = "ViewAction name=" + SITE + ", url=" + SITE;
        assertEquals(Arrays.asList("start " + site, "end " + site), logs("UserActions"));
        WebView web = web(controller.get());
        // A string that is not a URL becomes the last loaded value; the checks below expect it to
        // be used as both the name and the url of the action.
        web.loadUrl("Salem Plumber | Drains");
        // Clearing the log makes this cycle's entries start at index 0.
        ShadowLog.clear();
        controller.restart();
        // The restart's first index update must carry keywords that begin with these exact
        // strings, the runs of spaces included.
        assertTrue(logs("AppIndex").get(0).contains("keywords=[Salem   plumbers, Salem   plumber, plumber near me Salem  ,"));
        assertEquals("start ViewAction name=Salem Plumber | Drains, url=Salem Plumber | Drains", logs("UserActions").get(0));
        controller.stop();
        assertEquals("end ViewAction name=Salem Plumber | Drains, url=Salem Plumber | Drains", logs("UserActions").get(1));

        // With a null last URL, the next start must fail: UserActionsImpl logs "start failed: no
        // action" when it gets a null Action.
        web.loadUrl(null);
        controller.restart();
        // Index 2, because the log was not cleared after the start and end above.
        assertEquals("start failed: no action", logs("UserActions").get(2));
    }

    @Test
    public void backGoesThroughHistoryThenLeaves() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        WebView web = web(activity);
        shadowOf(web).pushEntryToHistory(SITE);
        shadowOf(web).pushEntryToHistory(SITE + "/commercial.html");
        // With two history entries, the first press must call goBack once and leave the activity
        // running; the second, with no history left, must finish it.
        pressBack(activity);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends both halves of a key press, as a real key does, so the test holds whichever event the
     * activity acts on.
     */
    private static void pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
