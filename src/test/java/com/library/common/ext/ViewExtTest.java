/*
 * Checks that parseChargeCode sends each charge code string to its IChargeErrorAction callback.
 * Opened keeps the name of the last callback it received. The test gives each code a fresh Opened,
 * so a code that reaches no callback leaves dialog null and fails the check.
 */
package com.library.common.ext;

import static org.junit.Assert.assertEquals;

import com.cb.meeya.AppTestCase;
import com.library.common.IChargeErrorAction;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ViewExtTest extends AppTestCase {

    /** Names the store dialog each callback would open. */
    private static class Opened implements IChargeErrorAction {
        /**
         * Null until a callback runs; each callback overwrites it, so only the last call is
         * checked.
         */
        String dialog;

        public void onNewUser() { dialog = "new user"; }
        public void onFirstChargeVip() { dialog = "first charge vip"; }
        public void onVipCharge() { dialog = "vip charge"; }
        public void onDiamondCharge() { dialog = "diamond charge"; }
        public void onCardCharge() { dialog = "card charge"; }
        public void onViewAdVipDialog() { dialog = "ad vip"; }
        public void onADCardCharge() { dialog = "ad card charge"; }
        /**
         * Keeps the code it receives, so the three insufficient-balance codes can be told apart.
         */
        public void onInsufficientBalance(String code) { dialog = "insufficient " + code; }
        public void onWillingVipCharge() { dialog = "willing vip"; }
        public void onWillingDiamondCharge() { dialog = "willing diamond"; }
        public void onViewAdCoinDialog() { dialog = "ad coin"; }
        public void onElse() { dialog = "else"; }
        public void onVipLimit() { dialog = "vip limit"; }
    }

    @Test
    public void chargeCodesOpenTheirStoreDialogs() {
        // A LinkedHashMap keeps the listed order, so codes are checked, and fail, in that order.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("8001", "vip charge");
        expected.put("8002", "first charge vip");
        expected.put("8003", "ad vip");
        expected.put("8101", "diamond charge");
        expected.put("8102", "ad coin");
        expected.put("8201", "ad card charge");
        expected.put("8202", "card charge");
        // 8203, 8204 and 8205 all reach onInsufficientBalance, each passing its own code.
        expected.put("8203", "insufficient 8203");
        expected.put("8204", "insufficient 8204");
        expected.put("8205", "insufficient 8205");
        expected.put("8301", "new user");
        expected.put("8401", "willing vip");
        expected.put("8402", "willing diamond");
        // An unlisted code such as 6002 and the code "0" both fall through to onElse.
        expected.put("6002", "else");
        expected.put("0", "else");
        for (Map.Entry<String, String> code : expected.entrySet()) {
            Opened opened = new Opened();
            ViewExtKt.parseChargeCode(code.getKey(), opened);
            // The code is the assertion message, so a failure names the code that went wrong.
            assertEquals(code.getKey(), code.getValue(), opened.dialog);
        }
    }
}
