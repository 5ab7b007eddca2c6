/*
 * Checks the China Mobile path, started on operator 46000. An order from the game gets code 401
 * from the stub Purchase and must reach the native side as 0. Billing codes 102 and 104 must reach
 * it as 1.
 */
package com.ixrilia.mmonlinepay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telravex.xiaoWarWjb.NativeSide;
import com.telravex.xiaoWarWjb.XiaoWarTest;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeSide.ShadowMM.class)
public class MMOnlinePayHelperTest {

	@Before
	public void startOnChinaMobile() {
		NativeSide.results.clear();
		XiaoWarTest.startOn("46000");
	}

	@Test
	public void anOrderFromTheGameEndsUnpaid() {
		MMOnlinePayHelper.staticOrder("30000000000001");
		// Idling runs the order's posted work; only after that has the callback been recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(0), NativeSide.results);
	}

	@Test
	public void codes102And104ArePaid() {
		// The helper made when the game started is reached through the static handler's mHelper,
		// so its callback can be driven with chosen codes.
		MMOnlinePayHelper helper = ((MMOnlinePayHelper.PayHandler) MMOnlinePayHelper.handler).mHelper.get();
		helper.onBillingFinish(102, new HashMap());
		helper.onBillingFinish(104, new HashMap());
		assertEquals(Arrays.asList(1, 1), NativeSide.results);
	}
}
