/*
 * Checks LoveInterface under Robolectric by reading the log lines the stub classes write: the
 * device id's length and persistence, which analytics events pass, whether the privacy screen
 * opens before and after agreement, and when a purchase reaches Lua.
 */
package org.fenvedor.android;

import static org.junit.Assert.*;

import android.content.Intent;

import com.android.vending.billing.Billing;
import com.wlavg.android.common.PreferenceHelper;
import com.wlavg.android.privacypolicy.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LoveInterfaceTest {
    private static String log(String tag) {
        // Joins every message for the tag, each followed by a semicolon: messages "a" and "b" give
        // "a;b;", and no messages give "".
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + ";").reduce("", String::concat);
    }

    @Test
    public void getCuidKeepsTheDeviceId() {
        // 36 is the length of a UUID string, which the CuidUtil stub stores and reuses.
        assertEquals(36, LoveInterface.getCuid().length());
        assertEquals(LoveInterface.getCuid(), LoveInterface.getCuid());
    }

    @Test
    public void statisticSendsTheEventWithItsParametersAsStrings() {
        LoveInterface.statistic("end", "{\"level\":3}");
        LoveInterface.statistic("start", "");
        LoveInterface.statistic("", "{}");
        LoveInterface.statistic("bad", "{");
        // Only the first two calls are expected to log: the empty event id and the malformed JSON
        // are dropped, an empty parameter string logs the bare id, and the number 3 arrives as a
        // string.
        assertEquals("end {level=3};start;", log("Analytics"));
    }

    @Test
    public void privacyPolicyShowsTheScreenUntilAgreed() {
        ShadowApplication application = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        LoveInterface.privacyPolicy();
        Intent intent = application.getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        activity.findViewById(android.R.id.button1).performClick();
        assertTrue(PreferenceHelper.getBoolean("privacy_policy_agreed", false) && activity.isFinishing());
        LoveInterface.privacyPolicy();
        // After agreement a second call is expected to start nothing.
        assertNull(application.getNextStartedActivity());
    }

    @Test
    public void buyProductCallsLuaBackOnlyWhenPaid() {
        String buy = "{\"productId\":2,\"callback\":\"onBuy\"}";
        // Replacing 2 with 9 gives an unknown product, expected to be rejected before billing is
        // called.
        LoveInterface.buyProduct(buy.replace('2', '9'));
        assertEquals("", log("Billing"));
        LoveInterface.buyProduct(buy);
        // The default billing stub returns null, so no Lua callback is expected.
        assertEquals("", log("SDL"));
        Billing.instance = new Billing() {
            public Purchase purchase(String productId, String type) {
                return new Purchase(productId, "token");
            }
        };
        LoveInterface.buyProduct(buy);
        // Product 2 is expected to map to amount 60 and price 4.99, with status 0 and the replaced
        // billing's token.
        assertTrue(log("SDL").endsWith("onBuy {\"amount\":\"60\",\"price\":4.99,\"purchaseToken\":\"token\",\"status\":0};"));
    }
}
