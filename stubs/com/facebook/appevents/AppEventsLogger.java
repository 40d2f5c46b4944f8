/* Stand-in for the Facebook SDK's app-events logger that MyApplication calls: it accepts the call and sends nothing. */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
