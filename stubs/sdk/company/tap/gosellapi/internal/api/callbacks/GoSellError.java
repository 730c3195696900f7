// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi.internal.api.callbacks;

public final class GoSellError {
    private final String errorMessage;

    public GoSellError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
