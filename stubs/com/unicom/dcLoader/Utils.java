// Stand-in for China Unicom's payment SDK, which can't be had here: no billing service behind it.
// It answers every payment as not paid (a flag other than 9 and 15).
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public static final int NOT_PAID = 2;

	private static final Utils INSTANCE = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String code, int flag, String error);
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void init(Context context, String appId, String appKey, String cpId, String company, String phone,
			String game, String sdkType, UnipayPayResultListener listener) {
	}

	public void setBaseInfo(Context context, boolean sandbox, boolean log, String logUrl) {
	}

	public void pay(Context context, String productId, String paycode, String productName, String price,
			String orderId, UnipayPayResultListener listener) {
		listener.PayResult(paycode, NOT_PAID, "not paid: no billing service here");
	}
}
