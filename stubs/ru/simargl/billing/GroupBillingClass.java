// Stand-in for the Google Play billing client, which is not rebuilt here: see BillingStandIn.
package ru.simargl.billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class GroupBillingClass extends BillingStandIn {
    /** The products bought. */
    public static final Set<String> Bought = new HashSet<>();

    public GroupBillingClass(Activity activity) {
        super(activity, "Google Play");
    }

    /** 1 bought, 2 not bought. */
    public int getState(String productId) {
        return Bought.contains(productId) ? 1 : 2;
    }
}
