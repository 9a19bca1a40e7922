// Stand-in for RuStore's billing SDK, which no registry here serves: the purchase states the app
// checks.
package ru.rustore.sdk.billingclient.model.purchase;

public enum PurchaseState {
    CONFIRMED, CLOSED
}
