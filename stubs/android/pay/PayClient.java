/*
 * Stand-in for the payment services (WeChat Pay and Alipay), which are not rebuilt here. No
 * payment is made: every payment answers unpaid, unless a test's own call to setPaid says the
 * next payments go through.
 */
package pay;

import android.app.Activity;

public class PayClient {
    private static boolean paid;

    /** What a payment ends with. */
    public interface Callback {
        void onResult(boolean paid);
    }

    /** For tests only: whether the payments from now on go through. */
    public static void setPaid(boolean paid) {
        PayClient.paid = paid;
    }

    /** Pays the order's price in the way chosen ("1" WeChat Pay, "2" Alipay). */
    public static void pay(Activity activity, String payWay, String orderId, String price, Callback callback) {
        // Ignores every argument and answers at once, before pay returns; real WeChat Pay and
        // Alipay answer only after the user acts.
        callback.onResult(paid);
    }
}
