// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi.open.controllers;

import company.tap.gosellapi.open.enums.AppearanceMode;

/**
 * Keeps the look the app asks the payment sheet for.
 */
public final class ThemeObject {
    private static final ThemeObject INSTANCE = new ThemeObject();

    private AppearanceMode appearanceMode;
    private String sdkLanguage;

    private ThemeObject() {
    }

    public static ThemeObject getInstance() {
        return INSTANCE;
    }

    public ThemeObject setAppearanceMode(AppearanceMode appearanceMode) {
        this.appearanceMode = appearanceMode;
        return this;
    }

    public ThemeObject setSdkLanguage(String sdkLanguage) {
        this.sdkLanguage = sdkLanguage;
        return this;
    }
}
