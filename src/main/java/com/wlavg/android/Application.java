/*
 * Holds the running application in a static field and answers each purchase request from the event
 * bus by calling billing on the main thread, then posting the result back as a PurchaseEvent.
 */
package com.wlavg.android;

import com.android.vending.billing.Billing;
import com.wlavg.android.common.PurchaseEvent;

import de.greenrobot.event.EventBus;

import org.fenvedor.android.LoveInterface;

public class Application extends android.app.Application {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(LoveInterface.LaunchIapEvent event) {
        Billing.Purchase purchase = Billing.instance.purchase(event.productId, event.type);
        // A null purchase gives status 1 and any other gives 0; a null purchase is still posted.
        EventBus.getDefault().post(new PurchaseEvent(purchase, purchase == null ? 1 : 0));
    }
}
