// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi.internal.api.models;

/**
 * An authorization: a charge held on the card.
 */
public final class Authorize extends Charge {
    public Authorize(Card card, String statementDescriptor) {
        super(card, statementDescriptor);
    }
}
