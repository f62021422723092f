/*
 * Paid products live only in this object's memory.
 */
package app.billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service (none here). It answers unpaid; only a test's own
 * call to markPaid makes a product paid.
 */
public class BillingStore {
    private final Set<String> paidProducts = new HashSet<>();

    /**
     * True when the product is paid.
     */
    public boolean purchase(Activity activity, String productId) {
        return paidProducts.contains(productId);
    }

    public void markPaid(String productId) {
        paidProducts.add(productId);
    }
}
