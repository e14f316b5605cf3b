// Stand-in for the start-up SDK (outside code): a plain stand-in that records what it is given, never contacting a server.
package startup;

import android.app.Activity;
import android.content.Context;

public final class StartupHelper {
    /** The last context given to init and the attached activity. */
    public static Context context;
    public static Activity activity;

    private StartupHelper() {}

    public static void init(Context context) {
        StartupHelper.context = context;
    }

    public static void attach(Activity activity) {
        StartupHelper.activity = activity;
    }
}
