/* Stand-in for the Facebook SDK's analytics start-up that MyApplication calls: it accepts the call and sends nothing. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
