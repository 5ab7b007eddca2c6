/*
 * Checks the China Unicom path, started on operator 46001. An order from the game gets flag 2 from
 * the stub Utils and must reach the native side as 0. Flags 9 and 15 must each reach it as 1.
 */
package com.ixrilia.unpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telravex.xiaoWarWjb.NativeSide;
import com.telravex.xiaoWarWjb.XiaoWarTest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeSide.ShadowUN.class)
public class UNPayHelperTest {

	@Before
	public void startOnChinaUnicom() {
		NativeSide.results.clear();
		XiaoWarTest.startOn("46001");
	}

	@Test
	public void anOrderFromTheGameEndsUnpaid() {
		UNPayHelper.staticOrder("Gold", "001", "90123456789", "100");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(0), NativeSide.results);
	}

	@Test
	public void flags9And15ArePaid() {
		UNPayHelper helper = ((UNPayHelper.PayHandler) UNPayHelper.handler).mHelper.get();
		// PayResultListener is an inner class, so it is made on the helper that the static handler
		// holds.
		helper.new PayResultListener().PayResult("90123456789", 9, "");
		helper.new PayResultListener().PayResult("90123456789", 15, "");
		// The results are only recorded after the main looper is drained, so idling comes before
		// the comparison.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(1, 1), NativeSide.results);
	}
}
