// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi.open.enums;

public enum CardType {
    ALL
}
