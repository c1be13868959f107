/*
 * Shows a splash layout, then after a two-second delay on a worker thread starts MainActivity and
 * finishes itself. Both the worker and onResume test delayElapsed, inForeground and isFinishing
 * while holding the activity's lock. If the activity was not in the foreground when the delay
 * ended, the next onResume makes the switch instead.
 */
package com.elravik.plumbers;

import android.content.Intent;
import android.os.Bundle;

import app.web.base.BaseActivity;

public final class SplashActivity extends BaseActivity {
    /**
     * Written by the worker thread and read in onResume, both times under the same monitor, and
     * never reset.
     */
    public boolean delayElapsed;

    @Override
    public synchronized void onResume() {
        super.onResume();
        if (delayElapsed && inForeground && !isFinishing()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    Thread.sleep(2000);
                    synchronized (SplashActivity.this) {
                        SplashActivity.this.delayElapsed = true;
                        if (SplashActivity.this.delayElapsed && inForeground && !isFinishing()) {
                            SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            SplashActivity.this.finish();
                        }
                    }
                } catch (Throwable throwable) {
                    // Any throwable, including an InterruptedException from sleep, is rethrown
                    // unwrapped and ends the worker thread.
                    throw rethrow(throwable);
                }
            }

            // Rethrows the throwable as is, without declaring checked exceptions
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }).start();
    }
}
