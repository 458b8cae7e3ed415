/*
 * Process-wide lazy singleton that maps an integer pay-source key to the class name of a
 * CreditCardPay. getCreditCardPayBinusType creates a new instance of the registered class by
 * reflection on every call.
 */
package com.velralio.flight.creditcard;

import android.util.SparseArray;

import com.velralio.flight.payment.PaymentManager;

public class CreditCardPayManager {
    private final SparseArray<String> creditCardPayTypePool = new SparseArray<>();

    private static CreditCardPayManager instance;


    private CreditCardPayManager() {
    }

    public static CreditCardPayManager getInstance() {
        if (instance == null) {
            // Double-checked creation, locking on the PaymentManager class object.
            synchronized (PaymentManager.class) {
                if (instance == null) {
                    instance = new CreditCardPayManager();
                }
            }
        }
        return instance;
    }


    public void register(int payFrom, String paymentCounterPath) {
        // Registering an existing key again replaces its class name.
        creditCardPayTypePool.put(payFrom, paymentCounterPath);
    }

    public boolean unRegister(int payFrom) {
        boolean result = false;
        // Returns true only when the key was present and has been removed.
        if (creditCardPayTypePool.indexOfKey(payFrom) != -1) {
            creditCardPayTypePool.remove(payFrom);
            result = true;
        }
        return result;
    }

    public CreditCardPay getCreditCardPayBinusType(int payFrom) {
        CreditCardPay creditCardPay = null;
        String className = creditCardPayTypePool.get(payFrom, null);
        try {
            // The class needs a public no-argument constructor. An unregistered key gives a null
            // name, and that, a missing class or one not implementing CreditCardPay all land in
            // the catch and return null.
            creditCardPay = (CreditCardPay) Class.forName(className).newInstance();
        } catch (Exception e) {
        }
        return creditCardPay;
    }
}
