// Stand-in for China Mobile MM's purchase SDK, which can't be had here: no billing service behind it.
// It answers every order as not paid (a code other than 102 and 104).
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_DONE = 100;
	public static final int NOT_PAID = 401;

	private static final Purchase INSTANCE = new Purchase();

	public static Purchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_DONE);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(NOT_PAID, new HashMap<String, String>());
	}
}
