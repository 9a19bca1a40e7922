// Stand-in for the RuStore billing client, which is not rebuilt here: see BillingStandIn.
package ru.simargl.billing;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import ru.rustore.sdk.billingclient.model.purchase.PurchaseState;

public class BillingRuInstance extends BillingStandIn {
    /** The purchase states, by product id; none while nothing is bought. */
    public static final Map<String, PurchaseState> States = new HashMap<>();

    public BillingRuInstance(Activity activity) {
        super(activity, "RuStore");
    }

    /** No store to come back to: the deep link that would return here is not used. */
    public void reconnect(String deepLinkScheme) {
    }

    public PurchaseState getState(String productId) {
        return States.get(productId);
    }
}
