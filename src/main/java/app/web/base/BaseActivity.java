/*
 * Base activity that sets a volatile foreground flag after super.onResume and clears it before
 * super.onPause. setLoading switches the view with id ViewIds.loading between VISIBLE and GONE.
 */
package app.web.base;

import android.app.Activity;
import android.view.View;

/**
 * The activity that the app's screens extend: it tracks whether the screen is in the foreground
 * and shows or hides the loading indicator.
 */
public class BaseActivity extends Activity {
    /**
     * True from onResume to onPause; read from worker threads.
     */
    public volatile boolean inForeground;

    @Override
    public void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    public void onPause() {
        inForeground = false;
        super.onPause();
    }

    public void setLoading(boolean loading) {
        // The layout must hold this view, because findViewById returns null when it is absent and
        // this line then throws.
        findViewById(ViewIds.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
