// Stand-in for the Tap goSell payment SDK (company.tap.gosellapi), which no registry serves. Written from the app's
// calls (TapInitializer, TapPayment, CircleSessionDelegate, SavedCardsTapDelegateImpl).
package company.tap.gosellapi.open.models;

import company.tap.gosellapi.internal.api.models.PhoneNumber;

public final class Customer {
    private final String identifier;
    private final String email;
    private final PhoneNumber phone;
    private final String firstName;

    private Customer(String identifier, String email, PhoneNumber phone, String firstName) {
        this.identifier = identifier;
        this.email = email;
        this.phone = phone;
        this.firstName = firstName;
    }

    public static final class CustomerBuilder {
        private final String identifier;
        private String email;
        private PhoneNumber phone;
        private String firstName;

        public CustomerBuilder(String identifier) {
            this.identifier = identifier;
        }

        public CustomerBuilder email(String email) {
            this.email = email;
            return this;
        }

        public CustomerBuilder phone(PhoneNumber phone) {
            this.phone = phone;
            return this;
        }

        public CustomerBuilder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Customer build() {
            return new Customer(identifier, email, phone, firstName);
        }
    }
}
