// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi;

import android.content.Context;

/**
 * Keeps the key, package name and locale the app starts the SDK with; no payment service is reached.
 */
public final class GoSellSDK {
    private static String secretKey;
    private static String packageName;
    private static String locale;

    private GoSellSDK() {
    }

    public static void init(Context context, String secretKey, String packageName) {
        GoSellSDK.secretKey = secretKey;
        GoSellSDK.packageName = packageName;
    }

    public static void setLocale(String locale) {
        GoSellSDK.locale = locale;
    }
}
