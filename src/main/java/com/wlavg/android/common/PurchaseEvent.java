/*
 * Carries a billing purchase and its status to event-bus listeners; Application sends status 1 for
 * a null purchase.
 */
package com.wlavg.android.common;

import com.android.vending.billing.Billing;

public class PurchaseEvent {
    public Billing.Purchase purchase;
    public int status;

    public PurchaseEvent(Billing.Purchase purchase, int status) {
        this.purchase = purchase;
        this.status = status;
    }
}
