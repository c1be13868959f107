/*
 * Stand-in for Firebase App Indexing's user actions service: each action started or ended is
 * written to the log under "UserActions".
 */
package b.b.b.i.j;

import android.util.Log;

import b.b.b.i.a_2;
import b.b.b.i.f;

public final class r extends f {
    /** Starts (1) or ends (2) an action; a null action is a failed request, answered with false */
    public boolean b(int call, a_2 action) {
        String what = call == 1 ? "start" : "end";
        if (action == null) {
            Log.w("UserActions", what + " failed: no action");
            return false;
        }
        Log.i("UserActions", what + " " + action);
        return true;
    }
}
