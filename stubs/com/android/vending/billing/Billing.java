// Stand-in for Google Play billing: answers unpaid.
package com.android.vending.billing;

import android.util.Log;

public class Billing {
    public static Billing instance = new Billing();

    public Purchase purchase(String productId, String type) {
        Log.i("Billing", productId + " " + type + ": unpaid");
        // Always null, so no purchase ever completes, unlike Play billing, which returns paid
        // purchases.
        return null;
    }

    public static class Purchase {
        private String sku;
        private String token;

        public Purchase(String sku, String token) {
            this.sku = sku;
            this.token = token;
        }

        public String getSku() {
            return sku;
        }

        public String getToken() {
            return token;
        }
    }
}
