/* Stand-in for the AppMetrica analytics service that MyApplication calls: it accepts the calls and sends nothing. */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {

    public static void activate(Context context, String apiKey) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
