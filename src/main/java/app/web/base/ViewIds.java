/*
 * Copies four R.id values into constants, so code in app.web.base can look up the screen's views.
 */
package app.web.base;

import com.elravik.plumbers.R;

/**
 * The ids of the views that the activities look up.
 */
public final class ViewIds {
    public static final int web_view = R.id.web_view;
    public static final int error_view = R.id.error_view;
    public static final int btn_retry = R.id.btn_retry;
    public static final int loading = R.id.loading;
}
