/*
 * Runs the app inside one WebView that points at a fixed web site, and ties that view's page life
 * cycle to the loading indicator and an error panel. onCreate sets up the view. It then loads
 * either the URL saved by onSaveInstanceState or the site root plus the path of the launching
 * intent; on a fresh start it first publishes five fixed Firebase app-index entries. onNewIntent
 * loads later deep-link paths in the same view, and onBackPressed walks its history. onStart and
 * onStop record a view action that createAction builds from the current page, and all view lookups
 * go through findCachedViewById.
 */
package com.elravik.plumbers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.base.AppWebChromeClient;
import app.web.base.BaseActivity;
import app.web.base.ViewIds;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.internal.ActionImpl;
import com.google.firebase.appindexing.internal.UserActionsImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.DelimitedRanges;
import kotlin.text.StringsKt;

public class MainActivity extends BaseActivity {
    /**
     * Set when any resource load fails and cleared only by the retry button. While it is true,
     * onPageFinished leaves the error panel showing, so later successful navigations do not hide
     * it until retry is pressed.
     */
    public boolean receivedError;
    /**
     * Created lazily by findCachedViewById, which is the only code that uses it. It maps a view id
     * to the view found for it.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        WebView webView = (WebView) findCachedViewById(ViewIds.web_view);
        WebSettings webSettings = webView.getSettings();

        // Adds the app name and version in square brackets after the default agent string, giving
        // "<default agent> [<app name>/1.1000.2]".
        String userAgent = String.format("%s [%s/%s]", webSettings.getUserAgentString(), "Salem Plumbers", "1.1000.2");
        webSettings.setUserAgentString(userAgent);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                MainActivity.this.setLoading(true);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // A page that raised an error still reaches onPageFinished. Because the flag is
                // checked here, only a load with no recorded error swaps the WebView back in,
                // while the loading state is cleared in either case.
                if (!MainActivity.this.receivedError) {
                    MainActivity.this.findCachedViewById(ViewIds.error_view).setVisibility(View.GONE);
                    MainActivity.this.findCachedViewById(ViewIds.web_view).setVisibility(View.VISIBLE);
                }
                MainActivity.this.setLoading(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each handled scheme returns true, which stops the WebView from loading the URL
                // itself; the link goes to another app through an intent instead. For tel: links,
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. It also logs a generate_lead analytics event with item_name set to
                // call_initiated.
                if (StringsKt.startsWith(url, "tel:", false)) {
                    Log.d("Tel is:", url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    MainActivity.this.startActivity(intent);
                    Bundle params = new Bundle();
                    params.putString("item_name", "call_initiated");
                    firebaseAnalytics.eventLogger.logEvent(null, "generate_lead", params, false, true, null);

                    return true;
                } else if (StringsKt.startsWith(url, "mailto:", false)) {
                    Log.d("Mail is:", url);
                    // ACTION_SENDTO with the mailto: URI passes the address to an email app.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    MainActivity.this.startActivity(intent);

                    return true;
                } else if (StringsKt.startsWith(url, "android-app://com.elravik.plumbers/https/", false)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(StringsKt.replace(url, "android-app://com.elravik.plumbers/https/", "https://", false)));
                    MainActivity.this.startActivity(intent);

                    return true;
                } else if (StringsKt.startsWith(url, "android-app://com.elravik.plumbers/http/", false)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(StringsKt.replace(url, "android-app://com.elravik.plumbers/http/", "https://", false)));
                    MainActivity.this.startActivity(intent);

                    return true;
                }
                // Any other URL falls through, and returning false lets the WebView load it in
                // place.
                Log.d("Url is:", url);

                return false;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // This overload is called for failed subresources as well as for the main page, so
                // one failing image or script is enough to hide the WebView and show the error
                // panel.
                super.onReceivedError(webView, request, error);
                MainActivity.this.receivedError = true;
                MainActivity.this.findCachedViewById(ViewIds.error_view).setVisibility(View.VISIBLE);
                MainActivity.this.findCachedViewById(ViewIds.web_view).setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new AppWebChromeClient(this));
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        // A URL saved before recreation takes priority over the intent. After a rotation, for
        // example, the same page is reloaded and the index entries are not published again. A null
        // saved value falls through to the intent path.
        String savedUrl = savedInstanceState != null ? savedInstanceState.getString("current_url") : null;
        if (savedUrl != null) {
            webView.loadUrl(savedUrl);
        } else {
            String url = "https://www.plumber-site.example";
            Intent intent = getIntent();
            String localPath = null;
            // Only the encoded path of the intent data is used; its scheme and host are dropped. A
            // missing leading slash is added, so a path "emergency.html" becomes "/emergency.html"
            // and is appended to the site root. A null path keeps the root URL, and so does an
            // empty path, since it adds nothing.
            Uri intentUri = intent != null ? intent.getData() : null;
            if (intentUri != null) {
                localPath = intentUri.getEncodedPath();
                if (localPath != null && !localPath.isEmpty() && !localPath.startsWith("/")) {
                    localPath = "/" + localPath;
                }
            }
            if (localPath != null) {
                url = "https://www.plumber-site.example" + localPath;
            }
            Log.d("URL IS:", url);
            // Five index entries are built here: one for the home page and one for each of four
            // service pages. Each entry has a name, URL, description, same-as link, keyword list,
            // shared image and empty metadata, and each is sent with update. This happens on every
            // fresh creation, not only on first install.
            Indexable.Builder builder = new Indexable.Builder();
            builder.setName("Salem Plumbers");
            builder.url = "https://www.plumber-site.example";
            builder.setDescription("Need plumber in Salem?");
            builder.setSameAs("https://www.plumber-site.example");
            builder.put("keywords", "salem plumber", "salem plumber", "plumbers salem", "salem plumbers", "salem plumber near me", "salem plumbers near me",
                    "salem cheap plumber", "salem cheap plumbers", "cheap salem plumber", "cheap salem plumbers", "salem rooter", "salem rooters", "cheap salem rooter", "cheap salem rooters");
            builder.setImage("https://www.plumber-site.example/images/emergency-plumber.png");
            builder.setMetadata(new Indexable.Metadata.Builder());
            Indexable item = builder.build();
            FirebaseAppIndex.getInstance().update(item);

            // Same shape as the first entry, here for the emergency page.
            Indexable.Builder builder2 = new Indexable.Builder();
            builder2.setName("Salem Emergency Plumber");
            builder2.url = "https://www.plumber-site.example/emergency.html";
            builder2.setDescription("Need an emergency plumber in Salem?");
            builder2.setSameAs("https://www.plumber-site.example/emergency.html");
            builder2.put("keywords", "emergency plumber salem",
                    "salem emergency plumber", "emergency plumbers salem", "salem emergency plumbers", "salem emergency plumber near me", "salem emergency plumbers near me", "salem 24h plumber", "salem 24h plumbers", "24h plumber salem", "24h plumbers salem", "24 hour plumber salem",
                            "24 hour plumbers salem", "salem 24 hour plumber", "salem 24 hour plumbers", "emergency rooter salem", "emergency rooters salem", "salem emergency rooter", "salem emergency rooters", "24h rooter salem", "24h rooters salem");
            builder2.setImage("https://www.plumber-site.example/images/emergency-plumber.png");
            builder2.setMetadata(new Indexable.Metadata.Builder());
            Indexable item2 = builder2.build();
            FirebaseAppIndex.getInstance().update(item2);

            // Residential page entry, built the same way.
            Indexable.Builder builder3 = new Indexable.Builder();
            builder3.setName("Salem Residential Plumber");
            builder3.url = "https://www.plumber-site.example/residential.html";
            builder3.setDescription("Need a residential plumber in Salem?");
            builder3.setSameAs("https://www.plumber-site.example/residential.html");
            builder3.put("keywords", "residential plumbers",
                    "residential plumber near me", "residential plumbers near me", "home plumber", "home plumber near me", "home plumbers near me", "house plumber", "home plumbers", "house plumbers", "house plumber near me", "house plumbers near me");
            builder3.setImage("https://www.plumber-site.example/images/emergency-plumber.png");
            builder3.setMetadata(new Indexable.Metadata.Builder());
            Indexable item3 = builder3.build();
            FirebaseAppIndex.getInstance().update(item3);

            // Commercial page entry, built the same way.
            Indexable.Builder builder4 = new Indexable.Builder();
            builder4.setName("Salem Commercial Plumber");
            builder4.url = "https://www.plumber-site.example/commercial.html";
            builder4.setDescription("Need a commercial plumber in Salem?");
            builder4.setSameAs("https://www.plumber-site.example/commercial.html");
            builder4.put("keywords", "commercial plumbers",
                    "commercial plumber", "commercial plumber near me", "commercial plumbers near me", "business plumber", "school plumber", "commercial property plumber", "industrial plumber", "school plumber near me", "commercial rooter", "commercial rooter");
            builder4.setImage("https://www.plumber-site.example/images/emergency-plumber.png");
            builder4.setMetadata(new Indexable.Metadata.Builder());
            Indexable item4 = builder4.build();
            FirebaseAppIndex.getInstance().update(item4);

            // Full-service page entry, built the same way.
            Indexable.Builder builder5 = new Indexable.Builder();
            builder5.setName("Salem Full Service Plumber");
            builder5.url = "https://www.plumber-site.example/full-service.html";
            builder5.setDescription("Need a full service plumber in Salem?");
            builder5.setSameAs("https://www.plumber-site.example/full-service.html");
            builder5.put("keywords", "full service plumbers",
                    "full service plumber", "full service plumber near me", "full service plumbers near me", "full service plumbing", "salem full service plumber", "salem full service plumbers", "full service plumber nearby", "full service plumbers nearby", "full service rooter",
                            "full service rooters");
            builder5.setImage("https://www.plumber-site.example/images/emergency-plumber.png");
            builder5.setMetadata(new Indexable.Metadata.Builder());
            Indexable item5 = builder5.build();
            FirebaseAppIndex.getInstance().update(item5);

            // update returns a task that is not awaited here, so the page load starts without
            // waiting for indexing to finish.
            webView.loadUrl(url);
        }

        // Retry clears the flag before reloading, which lets the new load's onPageFinished hide
        // the error panel. If the reload fails again, onReceivedError sets the flag back.
        View errorView = findCachedViewById(ViewIds.error_view);
        errorView.findViewById(ViewIds.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainActivity.this.receivedError = false;
                ((WebView) MainActivity.this.findCachedViewById(ViewIds.web_view)).reload();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        Uri data = intent.getData();
        // Only VIEW intents that carry data are handled. As in onCreate, only the encoded path is
        // kept and it is set on the site root through Uri.Builder; unlike onCreate, no leading
        // slash is added here.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String newPath = data.getEncodedPath();

            if (newPath != null) {
                Uri newUrl = Uri.parse("https://www.plumber-site.example").buildUpon().encodedPath(newPath).build();
                ((WebView) findCachedViewById(ViewIds.web_view)).loadUrl(newUrl.toString());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getUrl is null before any page has loaded. In that case null is stored, and onCreate
        // then falls back to the intent path.
        outState.putString("current_url", ((WebView) findCachedViewById(ViewIds.web_view)).getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history. Only when that history is empty does
        // control pass to BackNavigation.onNoHistory.
        if (((WebView) findCachedViewById(ViewIds.web_view)).canGoBack()) {
            ((WebView) findCachedViewById(ViewIds.web_view)).goBack();
        } else {
            BackNavigation.onNoHistory(this);
        }
    }

    @Override
    public void onStart() {
        // onStart records the action from createAction with code 1, and onStop records it with
        // code 2, each built from whatever page is showing at that moment. record is passed null
        // when createAction returns null.
        super.onStart();
        ((UserActionsImpl) FirebaseUserActions.getInstance()).record(1, createAction());
    }

    @Override
    public void onStop() {
        ((UserActionsImpl) FirebaseUserActions.getInstance()).record(2, createAction());
        super.onStop();
    }

    /**
     * Publishes an index entry for the current page as a side effect, then returns a view action
     * with the page's full title and URL. The action is null when either of those is null.
     */
    public Action createAction() {
        Action action = null;
        List<String> titleParts;

        String mainTitle = ((WebView) findCachedViewById(ViewIds.web_view)).getTitle();

        // Split the page title on "|"
        if (mainTitle != null) {
            // Splits the title at each "|", keeping empty parts and the text after the last bar.
            // For example, "Eastside Plumber | Home" gives ["Eastside Plumber ", " Home"], and a
            // title with no bar gives a one-element list holding the whole title.
            String[] delimiters = {"|"};
            String delimiter = delimiters[0];
            ArrayList<String> parts;
            if (delimiter.length() != 0) {
                int index = StringsKt.indexOf(mainTitle, delimiter, 0, false);
                if (index != -1) {
                    parts = new ArrayList<>(10);
                    titleParts = parts;
                    int start = 0;
                    do {
                        parts.add(mainTitle.subSequence(start, index).toString());
                        start = delimiter.length() + index;
                        index = StringsKt.indexOf(mainTitle, delimiter, start, false);
                    } while (index != -1);
                    parts.add(mainTitle.subSequence(start, mainTitle.length()).toString());
                } else {
                    titleParts = Collections.singletonList(mainTitle.toString());
                }
            } else {
                Sequence<IntRange> ranges = DelimitedRanges.rangesDelimitedBy(mainTitle, delimiters, 0, false, 0);
                Iterable<IntRange> rangeIterable = SequencesKt.asIterable(ranges);
                parts = new ArrayList<>(rangeIterable instanceof Collection ? ((Collection<?>) rangeIterable).size() : 10);
                titleParts = parts;
                for (IntRange range : rangeIterable) {
                    parts.add(StringsKt.substring(mainTitle, range));
                }
            }
        } else {
            titleParts = null;
        }

        // The first part of the title without "Plumber" is taken as the suburb
        String suburb = null;
        if (titleParts != null) {
            // Every "Plumber" is removed from the first part, with case mattering and spaces kept.
            // So "Eastside Plumber " becomes "Eastside  " with two trailing spaces, and a
            // lowercase "plumber" is left in place.
            suburb = titleParts.get(0);
            if (suburb != null) {
                suburb = StringsKt.replace(suburb, "Plumber", "", false);
            }

        }


        Indexable item = null;
        // The entry is built only when both a title and a URL exist. Its name and description are
        // the whole title, not the suburb.
        if (mainTitle != null) {
            String mainUrl = ((WebView) findCachedViewById(ViewIds.web_view)).getUrl();
            if (mainUrl != null) {
                Indexable.Builder builder = new Indexable.Builder();
                builder.setName(mainTitle);
                builder.url = mainUrl;
                builder.setDescription(mainTitle);
                String currentUrl = ((WebView) findCachedViewById(ViewIds.web_view)).getUrl();
                if (currentUrl == null) {
                    throw new NullPointerException();
                }
                builder.setSameAs(currentUrl);
                // The suburb is joined into the keywords exactly as it is, so "Eastside  " gives
                // "Eastside   plumbers" with three spaces.
                builder.put("keywords", suburb + " plumbers", suburb + " plumber",
                        "plumber near me " + suburb, "plumbers near " + suburb, suburb + " plumber", suburb + " plumbers");
                builder.setImage("https://www.plumber-site.example/images/emergency-plumber.png");
                builder.setMetadata(new Indexable.Metadata.Builder());
                item = builder.build();
            }
        }
        FirebaseAppIndex.getInstance().update(item);

        // The action reads the title and URL from the WebView again instead of reusing the values
        // above. The resulting action has the fixed type "ViewAction", an empty bundle and
        // metadata built with true.
        String actionTitle = ((WebView) findCachedViewById(ViewIds.web_view)).getTitle();

        if (actionTitle != null) {
            String actionUrl = ((WebView) findCachedViewById(ViewIds.web_view)).getUrl();
            if (actionUrl != null) {
                Bundle bundle = new Bundle();
                Objects.requireNonNull(actionTitle, "setObject is required before calling build().");
                Objects.requireNonNull(actionUrl, "setObject is required before calling build().");
                action = new ActionImpl("ViewAction", actionTitle, actionUrl, null, new ActionImpl.MetadataImpl(true), null, bundle);
            }
        }


        return action;
    }

    /**
     * Looks up each id with findViewById once and then serves the cached view for the rest of the
     * activity's life, since the map is never cleared. This means the views returned are the ones
     * present at the first lookup.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored in the map but read back as null, so that id is looked up again
        // on the next call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
