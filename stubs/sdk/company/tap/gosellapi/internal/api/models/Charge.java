// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi.internal.api.models;

/**
 * The outcome of a payment or a card save: the card it concerns (none when it failed) and the text shown to the
 * customer.
 */
public class Charge {
    private final Card card;
    private final String statementDescriptor;

    public Charge(Card card, String statementDescriptor) {
        this.card = card;
        this.statementDescriptor = statementDescriptor;
    }

    public Card getCard() {
        return card;
    }

    public String getStatementDescriptor() {
        return statementDescriptor;
    }
}
