// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi.open.controllers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Card;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.CardType;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.Customer;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;

/**
 * A payment session with no payment service behind it: it starts, then declines the card (tokenizing reports an SDK
 * error, saving reports a failed save) unless a test has called setApproved(true), after which the card is tokenized
 * or saved. Nothing in the app sets it.
 */
public final class SDKSession {
    public static final String DECLINED = "The card was declined.";

    private static boolean approved;
    private static int issued;

    private SessionDelegate delegate;
    private TransactionMode transactionMode;
    private TapCurrency transactionCurrency;
    private Customer customer;
    private String postURL;
    private BigDecimal amount;
    private CardType cardType;
    private String paymentType;
    private boolean requires3DSecure;
    private boolean cardHolderNameEnabled;
    private boolean saveCardAllowed;

    /**
     * For tests: whether later sessions accept the card.
     */
    public static void setApproved(boolean approved) {
        SDKSession.approved = approved;
    }

    public void addSessionDelegate(SessionDelegate delegate) {
        this.delegate = delegate;
    }

    public void instantiatePaymentDataSource() {
    }

    public void setTransactionCurrency(TapCurrency transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setPostURL(String postURL) {
        this.postURL = postURL;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setTransactionMode(TransactionMode transactionMode) {
        this.transactionMode = transactionMode;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void isRequires3DSecure(boolean requires3DSecure) {
        this.requires3DSecure = requires3DSecure;
    }

    public void isUserAllowedToEnableCardHolderName(boolean cardHolderNameEnabled) {
        this.cardHolderNameEnabled = cardHolderNameEnabled;
    }

    public void isUserAllowedToSaveCard(boolean saveCardAllowed) {
        this.saveCardAllowed = saveCardAllowed;
    }

    /**
     * Reports the start at once and the outcome on the main thread afterwards, as the card sheet would once the
     * customer has filled it in.
     */
    public void start(Activity activity) {
        SessionDelegate delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.sessionIsStarting();
        delegate.sessionHasStarted();
        boolean approved = SDKSession.approved;
        new Handler(Looper.getMainLooper()).post(() -> finish(delegate, approved));
    }

    private void finish(SessionDelegate delegate, boolean approved) {
        if (transactionMode == TransactionMode.TOKENIZE_CARD) {
            if (approved) {
                delegate.cardTokenizedSuccessfully(new Token("tok_" + (++issued)));
            } else {
                delegate.sdkError(new GoSellError(DECLINED));
            }
        } else if (transactionMode == TransactionMode.SAVE_CARD) {
            if (approved) {
                delegate.cardSaved(new Charge(new Card("card_" + (++issued)), null));
            } else {
                delegate.cardSavingFailed(new Charge(null, DECLINED));
            }
        } else {
            delegate.invalidTransactionMode();
        }
    }
}
