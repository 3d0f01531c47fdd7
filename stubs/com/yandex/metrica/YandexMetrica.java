// Stand-in for the AppMetrica SDK (analytics; not served): it records that it was activated and
// sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    /**
     * Only stores the config, unlike AppMetrica, which starts sending analytics.
     */
    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static boolean isActivated() {
        return config != null;
    }
}
