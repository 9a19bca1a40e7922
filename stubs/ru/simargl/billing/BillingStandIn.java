// Stand-in for a store's billing service, which is not rebuilt here. The store answers at once and
// sells nothing: only a test's own call sets a price or a product bought.
package ru.simargl.billing;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public abstract class BillingStandIn {
    /** The prices that the store holds, by product id. */
    public static final Map<String, String> Prices = new HashMap<>();
    private final Activity activity;
    private final String store;

    BillingStandIn(Activity activity, String store) {
        this.activity = activity;
        this.store = store;
    }

    public String getPrice(String productId) {
        return Prices.get(productId);
    }

    /** The store has answered, so the checkbox takes the place of the progress bar. */
    public void addDynamicView(String productId, Activity activity, ProgressBar progressBar, CheckBox checkBox) {
        progressBar.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
    }

    /** Completes no purchase: the product stays unpaid. */
    public void purchase(String productId) {
        Toast.makeText(activity, store + ": " + productId + " cannot be bought here", Toast.LENGTH_LONG).show();
    }
}
