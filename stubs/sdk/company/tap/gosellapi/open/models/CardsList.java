// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi.open.models;

/**
 * The customer's saved cards as the SDK would list them; the stand-in session never lists any.
 */
public final class CardsList {
}
