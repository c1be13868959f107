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
import android.widget.Button;

import app.web.base.AppWebChromeClient;
import app.web.base.BaseActivity;
import app.web.base.ViewIds;

import b.b.b.i.a_2;
import b.b.b.i.b_2;
import b.b.b.i.f;
import b.b.b.i.g;
import b.b.b.i.h;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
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
     * Set by any onReceivedError and cleared only by the retry button, so while it is true a
     * finished load leaves the error view showing.
     */
    public boolean receivedError;
    /**
     * Keyed by view id; holds each view after its first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        WebView webView = (WebView) findCachedViewById(ViewIds.web_view);
        WebSettings webSettings = webView.getSettings();

        Object[] objectArray;
        objectArray = new Object[]{webSettings.getUserAgentString(), "Salem Plumbers", "1.1000.2"};
        // Appends the app tag to the stock agent, e.g. "<default agent> [Salem
        // Plumbers/1.1000.2]".
        String format = String.format("%s [%s/%s]", Arrays.copyOf(objectArray, objectArray.length));
        webSettings.setUserAgentString(format);
        WebView webView2 = (WebView) findCachedViewById(ViewIds.web_view);
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                MainActivity.this.setLoading(true);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Without this check a page finishing after an error would hide the error view
                // again.
                if (!MainActivity.this.receivedError) {
                    View error_view = MainActivity.this.findCachedViewById(ViewIds.error_view);
                    error_view.setVisibility(View.GONE);
                    WebView webView2 = (WebView) MainActivity.this.findCachedViewById(ViewIds.web_view);
                    webView2.setVisibility(View.VISIBLE);
                }
                MainActivity.this.setLoading(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself; only the final
                // false lets it load in place.
                if (StringsKt.startsWith(url, "tel:", false)) {
                    Log.d("Tel is:", url);
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    MainActivity.this.startActivity(intent);
                    Bundle b = new Bundle();
                    b.putString("item_name", "call_initiated");
                    firebaseAnalytics.a_5.c(null, "generate_lead", b, false, true, null);

                    return true;
                } else if (StringsKt.startsWith(url, "mailto:", false)) {
                    Log.d("Mail is:", url);
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                    MainActivity.this.startActivity(intent);

                    return true;
                } else if (StringsKt.startsWith(url, "android-app://com.elravik.plumbers/https/", false)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(StringsKt.replace(url, "android-app://com.elravik.plumbers/https/", "https://", false)));
                    MainActivity.this.startActivity(intent);

                    return true;
                } else if (StringsKt.startsWith(url, "android-app://com.elravik.plumbers/http/", false)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(StringsKt.replace(url, "android-app://com.elravik.plumbers/http/", "https://", false)));
                    MainActivity.this.startActivity(intent);

                    return true;
                }
                Log.d("Url is:", url);

                return false;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // The flag is set before the views swap, so the onPageFinished that follows does
                // not undo the swap.
                super.onReceivedError(webView, request, error);
                MainActivity.this.receivedError = true;
                View error_view = MainActivity.this.findCachedViewById(ViewIds.error_view);
                error_view.setVisibility(View.VISIBLE);
                WebView webView2 = (WebView) MainActivity.this.findCachedViewById(ViewIds.web_view);
                webView2.setVisibility(View.GONE);
            }
        });
        WebView webView3 = (WebView) findCachedViewById(ViewIds.web_view);
        webView3.setWebChromeClient(new AppWebChromeClient(this));
        WebView webView4 = (WebView) findCachedViewById(ViewIds.web_view);
        WebSettings webSettings2 = webView4.getSettings();
        webSettings2.setAllowFileAccess(true);
        WebView webView5 = (WebView) findCachedViewById(ViewIds.web_view);
        WebSettings webSettings3 = webView5.getSettings();
        webSettings3.setJavaScriptEnabled(true);
        // A restored "current_url" wins and skips both the deep-link handling and the fixed-page
        // block below.
        String string = savedInstanceState != null ? savedInstanceState.getString("current_url") : null;
        if (string != null) {
            ((WebView) findCachedViewById(ViewIds.web_view)).loadUrl(string);
        } else {
            String url = "https://www.plumber-site.example";
            Intent intent = getIntent();
            String localPath = null;
            // A launch intent with no data keeps the site root as the start URL.
            Uri intentUri = intent != null ? intent.getData() : null;
            if (intentUri != null) {
                localPath = intentUri.getEncodedPath();
                if (localPath != null && !localPath.isEmpty() && !localPath.startsWith("/")) {
                    localPath = "/" + localPath;
                }
            }
            if (localPath != null) {
                String str = "https://www.plumber-site.example";
                str = str + localPath;
                url = str;
            }
            Log.d("URL IS:", url);
            // The same builder sequence repeats for five fixed pages; only the strings differ, and
            // all share one image URL.
            g.a_2 builder = new g.a_2();
            builder.f("Salem Plumbers");
            Objects.requireNonNull("https://www.plumber-site.example");
            builder.d = "https://www.plumber-site.example";
            builder.c("Need plumber in Salem?");
            builder.g("https://www.plumber-site.example");
            builder.b("keywords", "salem plumber", "salem plumber", "plumbers salem", "salem plumbers", "salem plumber near me", "salem plumbers near me",
                    "salem cheap plumber", "salem cheap plumbers", "cheap salem plumber", "cheap salem plumbers", "salem rooter", "salem rooters", "cheap salem rooter", "cheap salem rooters");
            builder.d("https://www.plumber-site.example/images/emergency-plumber.png");
            builder.e(new h());
            g item = builder.a();
            b_2.a().b(item);

            g.a_2 builder2 = new g.a_2();
            builder2.f("Salem Emergency Plumber");
            Objects.requireNonNull("https://www.plumber-site.example/emergency.html");
            builder2.d = "https://www.plumber-site.example/emergency.html";
            builder2.c("Need an emergency plumber in Salem?");
            builder2.g("https://www.plumber-site.example/emergency.html");
            builder2.b("keywords", "emergency plumber salem",
                    "salem emergency plumber", "emergency plumbers salem", "salem emergency plumbers", "salem emergency plumber near me", "salem emergency plumbers near me", "salem 24h plumber", "salem 24h plumbers", "24h plumber salem", "24h plumbers salem", "24 hour plumber salem",
                            "24 hour plumbers salem", "salem 24 hour plumber", "salem 24 hour plumbers", "emergency rooter salem", "emergency rooters salem", "salem emergency rooter", "salem emergency rooters", "24h rooter salem", "24h rooters salem");
            builder2.d("https://www.plumber-site.example/images/emergency-plumber.png");
            builder2.e(new h());
            g item2 = builder2.a();
            b_2.a().b(item2);

            g.a_2 builder3 = new g.a_2();
            builder3.f("Salem Residential Plumber");
            Objects.requireNonNull("https://www.plumber-site.example/residential.html");
            builder3.d = "https://www.plumber-site.example/residential.html";
            builder3.c("Need a residential plumber in Salem?");
            builder3.g("https://www.plumber-site.example/residential.html");
            builder3.b("keywords", "residential plumbers",
                    "residential plumber near me", "residential plumbers near me", "home plumber", "home plumber near me", "home plumbers near me", "house plumber", "home plumbers", "house plumbers", "house plumber near me", "house plumbers near me");
            builder3.d("https://www.plumber-site.example/images/emergency-plumber.png");
            builder3.e(new h());
            g item3 = builder3.a();
            b_2.a().b(item3);

            g.a_2 builder4 = new g.a_2();
            builder4.f("Salem Commercial Plumber");
            Objects.requireNonNull("https://www.plumber-site.example/commercial.html");
            builder4.d = "https://www.plumber-site.example/commercial.html";
            builder4.c("Need a commercial plumber in Salem?");
            builder4.g("https://www.plumber-site.example/commercial.html");
            builder4.b("keywords", "commercial plumbers",
                    "commercial plumber", "commercial plumber near me", "commercial plumbers near me", "business plumber", "school plumber", "commercial property plumber", "industrial plumber", "school plumber near me", "commercial rooter", "commercial rooter");
            builder4.d("https://www.plumber-site.example/images/emergency-plumber.png");
            builder4.e(new h());
            g item4 = builder4.a();
            b_2.a().b(item4);

            g.a_2 builder5 = new g.a_2();
            builder5.f("Salem Full Service Plumber");
            Objects.requireNonNull("https://www.plumber-site.example/full-service.html");
            builder5.d = "https://www.plumber-site.example/full-service.html";
            builder5.c("Need a full service plumber in Salem?");
            builder5.g("https://www.plumber-site.example/full-service.html");
            builder5.b("keywords", "full service plumbers",
                    "full service plumber", "full service plumber near me", "full service plumbers near me", "full service plumbing", "salem full service plumber", "salem full service plumbers", "full service plumber nearby", "full service plumbers nearby", "full service rooter",
                            "full service rooters");
            builder5.d("https://www.plumber-site.example/images/emergency-plumber.png");
            builder5.e(new h());
            g item5 = builder5.a();
            b_2.a().b(item5);

            ((WebView) findCachedViewById(ViewIds.web_view)).loadUrl(url);
        }

        View error_view = findCachedViewById(ViewIds.error_view);
        ((Button) error_view.findViewById(ViewIds.btn_retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clearing the flag before reload lets the next successful finish hide the error
                // view.
                MainActivity.this.receivedError = false;
                ((WebView) MainActivity.this.findCachedViewById(ViewIds.web_view)).reload();
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String _action = intent.getAction();
        Uri _appData = intent.getData();
        if ("android.intent.action.VIEW".equals(_action) && _appData != null) {
            String _newURLPath = _appData.getEncodedPath();

            if (_newURLPath != null) {
                Uri newUrl = Uri.parse("https://www.plumber-site.example").buildUpon().encodedPath(_newURLPath).build();
                ((WebView) findCachedViewById(ViewIds.web_view)).loadUrl(newUrl.toString());
                new Bundle();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_url", ((WebView) findCachedViewById(ViewIds.web_view)).getUrl());
    }

    @Override
    public void onBackPressed() {
        // Back moves through web history first; onNoHistory runs only when there is none.
        if (((WebView) findCachedViewById(ViewIds.web_view)).canGoBack()) {
            ((WebView) findCachedViewById(ViewIds.web_view)).goBack();
        } else {
            BackNavigation.onNoHistory(this);
        }
    }

    /**
     * Each call builds its action from the page shown at that moment.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((b.b.b.i.j.r) f.a()).b(1, createAction());
    }

    @Override
    public void onStop() {
        ((b.b.b.i.j.r) f.a()).b(2, createAction());
        super.onStop();
    }

    /**
     * Returns null until the WebView has both a title and a URL.
     */
    public a_2 createAction() {
        a_2 action = null;
        List _split;

        WebView webView1 = (WebView) findCachedViewById(ViewIds.web_view);
        String mainTitle = webView1.getTitle();

        // Split the page title on "|"
        if (mainTitle != null) {
            String[] delimiters = {"|"};
            String delimiter = delimiters[0];
            ArrayList parts;
            if (delimiter.length() != 0) {
                int index = StringsKt.indexOf(mainTitle, delimiter, 0, false);
                if (index != -1) {
                    // Each piece before a found delimiter is added, and the remainder after the
                    // last one is added once the loop ends.
                    parts = new ArrayList<>(10);
                    _split = parts;
                    int start = 0;
                    do {
                        parts.add(mainTitle.subSequence(start, index).toString());
                        start = delimiter.length() + index;
                        index = StringsKt.indexOf(mainTitle, delimiter, start, false);
                    } while (index != -1);
                    parts.add(mainTitle.subSequence(start, mainTitle.length()).toString());
                } else {
                    _split = Collections.singletonList(mainTitle.toString());
                }
            } else {
                Sequence<IntRange> ranges = DelimitedRanges.rangesDelimitedBy(mainTitle, delimiters, 0, false, 0);
                Iterable<IntRange> rangeIterable = SequencesKt.asIterable(ranges);
                parts = new ArrayList<>((Object) rangeIterable instanceof Collection ? ((Collection) (Object) rangeIterable).size() : 10);
                _split = parts;
                for (IntRange range : rangeIterable) {
                    parts.add(StringsKt.substring(mainTitle, range));
                }
            }
        } else {
            _split = null;
        }

        // The first part of the title without "Plumber" is taken as the suburb
        String suburb = null;
        // Every branch that runs leaves at least one element, so get(0) cannot fail on an empty
        // list.
        if (_split != null) {
            suburb = (String) _split.get(0);
            if (suburb != null) {
                suburb = StringsKt.replace(suburb, "Plumber", "", false);
            }

        }


        g item = null;
        // In this block the title is non-null, so the split ran and suburb was read from its first
        // part.
        if (mainTitle != null) {
            WebView webView = (WebView) findCachedViewById(ViewIds.web_view);
            String mainUrl = webView.getUrl();
            if (mainUrl != null) {
                g.a_2 builder = new g.a_2();
                builder.f(mainTitle);
                Objects.requireNonNull(mainUrl);
                builder.d = mainUrl;
                builder.c(mainTitle);
                WebView webView3 = (WebView) findCachedViewById(ViewIds.web_view);
                String currentUrl = webView3.getUrl();
                // The URL is read a second time here and checked separately from mainUrl.
                if (currentUrl == null) {
                    throw new NullPointerException();
                }
                builder.g(currentUrl);
                builder.b("keywords", suburb + " plumbers", suburb + " plumber",
                        "plumber near me " + suburb, "plumbers near " + suburb, suburb + " plumber", suburb + " plumbers");
                builder.d("https://www.plumber-site.example/images/emergency-plumber.png");
                builder.e(new h());
                item = builder.a();
            }
        }
        // item is still null here when the page has no title or no URL.
        b_2.a().b(item);

        WebView webView2 = (WebView) findCachedViewById(ViewIds.web_view);
        String mainTitle2 = webView2.getTitle();

        // Both title and URL must be non-null, matching the checks build() requires; the extras
        // bundle stays empty.
        if (mainTitle2 != null) {
            WebView webView2a = (WebView) findCachedViewById(ViewIds.web_view);
            String mainUrl2 = webView2a.getUrl();
            if (mainUrl2 != null) {
                Bundle bundle = new Bundle();
                Objects.requireNonNull(mainTitle2);
                Objects.requireNonNull(mainUrl2);
                Objects.requireNonNull(mainTitle2, "setObject is required before calling build().");
                Objects.requireNonNull(mainUrl2, "setObject is required before calling build().");
                action = new b.b.b.i.j.a_2("ViewAction", mainTitle2, mainUrl2, null, new b.b.b.i.j.g(true), null, bundle);
            }
        }


        return action;
    }

    /**
     * A null lookup result is stored too, but because get() then returns null, that id is looked
     * up again on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
