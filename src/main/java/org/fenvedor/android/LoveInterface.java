/*
 * Connects the SDL/Lua game layer to Android services: a device id, Umeng analytics events, a
 * privacy-policy screen and in-app purchases. A purchase starts in buyProduct, which maps the Lua
 * product id to a store SKU, keeps the Lua callback name in a static field and posts a
 * LaunchIapEvent on EventBus. The singleton, registered at class load, later receives a
 * PurchaseEvent on the main thread. It matches the event's SKU back to the product and calls the
 * stored Lua method by name with a JSON result.
 */
package org.fenvedor.android;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.umeng.analytics.MobclickAgent;
import com.wlavg.android.Application;
import com.wlavg.android.common.PreferenceHelper;
import com.wlavg.android.common.PurchaseEvent;
import com.wlavg.android.privacypolicy.PrivacyPolicyActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.libsdl.app.SDLActivity;

import platform.device.util.CuidUtil;

public class LoveInterface {
    private static final LoveInterface INSTANCE = new LoveInterface();
    /**
     * Holds only the latest callback name. A second buyProduct before the first result arrives
     * overwrites it. It is never cleared, so later purchase events reuse it.
     */
    private static String buyProductCallback;
    /**
     * Keys are the Lua ids as strings, because buyProduct converts its int productId to a string
     * before lookup.
     */
    private static final Map<String, InAppProduct> IN_APP_PRODUCTS = new HashMap<>();

    private LoveInterface() {
    }

    static {
        IN_APP_PRODUCTS.put("1", new InAppProduct("1", "com.wlavg.android.iap2", 1.99f, "20"));
        IN_APP_PRODUCTS.put("2", new InAppProduct("2", "com.wlavg.android.iap5", 4.99f, "60"));
        IN_APP_PRODUCTS.put("3", new InAppProduct("3", "com.wlavg.android.iap10", 9.99f, "130"));
        // Registration happens once, when the class is first used. Purchase events posted before
        // then are not delivered here.
        EventBus.getDefault().register(INSTANCE);
    }

    public static String getCuid() {
        return CuidUtil.getCuid(Application.getInstance());
    }

    /**
     * An empty event name sends nothing. If the JSON fails to parse, the exception is printed and
     * no event is sent.
     */
    public static void statistic(String eventName, String jsonParameters) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (TextUtils.isEmpty(jsonParameters)) {
            MobclickAgent.onEvent(Application.getInstance(), eventName);
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(jsonParameters);
            Map<String, String> valueParameters = new HashMap<>();
            for (String key : jsonObject.keySet()) {
                // getString flattens every value to text, so numbers and nested objects reach the
                // analytics call as strings.
                valueParameters.put(key, jsonObject.getString(key));
            }
            MobclickAgent.onEvent(Application.getInstance(), eventName, valueParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void privacyPolicy() {
        // The screen opens on every call until the stored flag becomes true.
        if (!PreferenceHelper.getBoolean("privacy_policy_agreed", false)) {
            Context context = Application.getInstance();
            Intent intent = new Intent(context, PrivacyPolicyActivity.class);
            // NEW_TASK is required because the context is the Application rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static void buyProduct(String jsonParameters) {
        try {
            BuyProductParameters parameters = JSON.parseObject(jsonParameters, BuyProductParameters.class);
            // For example, {"productId":2,"callback":"f"} becomes "2", which maps to iap5. A
            // missing productId parses as 0 and finds nothing. An unknown id or an empty callback
            // posts no event.
            InAppProduct inAppProduct = IN_APP_PRODUCTS.get(parameters.luaProductId + "");
            if (inAppProduct != null && !TextUtils.isEmpty(parameters.callback)) {
                buyProductCallback = parameters.callback;
                EventBus.getDefault().post(new LaunchIapEvent(inAppProduct.googleProductId, "inapp"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(PurchaseEvent event) {
        InAppProduct currentInAppProduct = null;
        for (InAppProduct inAppProduct : IN_APP_PRODUCTS.values()) {
            // A null purchase never matches, so such events return below without any callback.
            if (event.purchase != null && inAppProduct.googleProductId.equals(event.purchase.getSku())) {
                currentInAppProduct = inAppProduct;
            }
        }
        if (currentInAppProduct == null) {
            return;
        }
        if (TextUtils.isEmpty(buyProductCallback)) {
            // Used when no buyProduct has stored a callback name.
            buyProductCallback = "onPurchaseCallback";
        }
        BuyProductCallbackParameters callbackParameters = new BuyProductCallbackParameters();
        callbackParameters.price = currentInAppProduct.price;
        callbackParameters.amount = currentInAppProduct.amount;
        callbackParameters.purchaseToken = event.purchase == null ? "" : event.purchase.getToken();
        callbackParameters.status = event.status;
        // For example, a purchase of iap10 sends price 9.99 and amount "130" along with the token
        // and status.
        SDLActivity.nativeCallLuaMethod(buyProductCallback, JSON.toJSONString(callbackParameters));
    }

    /**
     * Posted for a separate EventBus subscriber, which receives the store SKU and the product type
     * "inapp".
     */
    public static class LaunchIapEvent {
        public String productId;
        public String type;

        public LaunchIapEvent(String productId, String type) {
            this.productId = productId;
            this.type = type;
        }
    }

    /**
     * Links the Lua id to the store SKU, the price and the amount granted.
     */
    private static class InAppProduct {
        private String luaProductId;
        private String googleProductId;
        private float price;
        private String amount;

        private InAppProduct(String luaProductId, String googleProductId, float price, String amount) {
            this.luaProductId = luaProductId;
            this.googleProductId = googleProductId;
            this.price = price;
            this.amount = amount;
        }
    }

    /**
     * Parsed by fastjson from the Lua request JSON.
     */
    public static class BuyProductParameters {
        @JSONField(name = "productId")
        public int luaProductId;
        @JSONField(name = "callback")
        public String callback;
    }

    public static class BuyProductCallbackParameters {
        @JSONField(name = "price")
        public float price;
        @JSONField(name = "amount")
        public String amount;
        @JSONField(name = "purchaseToken")
        public String purchaseToken;
        @JSONField(name = "status")
        public int status;
    }
}
