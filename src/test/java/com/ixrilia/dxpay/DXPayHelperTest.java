/*
 * Checks the China Telecom path: a charge asked for by the native side must open the eStore screen
 * for a result with the listed extras, and each result that comes back must reach the native
 * callback as 1 for paid or 0 otherwise. Setup starts the game on operator 46003, makes one
 * request, drains the main looper and keeps the started intent. The tests then hand results back
 * through the game activity and compare what NativeSide.results recorded.
 */
package com.ixrilia.dxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.estore.ui.CTEStoreSDKActivity;
import com.telravex.xiaoWarWjb.NativeSide;
import com.telravex.xiaoWarWjb.XiaoWar;
import com.telravex.xiaoWarWjb.XiaoWarTest;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NativeSide.ShadowDX.class)
public class DXPayHelperTest {

	private XiaoWar game;
	private Intent charge;

	/** Starts the game on a China Telecom SIM and asks, as the native game does, for a charge. */
	@Before
	public void requestACharge() {
		// The list is static and shared, so it is cleared here to keep callbacks from an earlier
		// test out of the comparison.
		NativeSide.results.clear();
		game = XiaoWarTest.startOn("46003");
		DXPayHelper.doDxRequest("Gold", "001", "TOOL1", "100");
		// Idling runs whatever the request posted to the main looper before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		charge = shadowOf(game).getNextStartedActivityForResult().intent;
	}

	@Test
	public void aRequestGoesThroughTheEStoreScreenAndEndsUnpaid() {
		assertEquals(CTEStoreSDKActivity.class.getName(), charge.getComponent().getClassName());
		Bundle extras = charge.getExtras();
		assertEquals("TOOL1", extras.getString("appcode"));
		assertEquals("Gold", extras.getString("chargeName"));
		assertEquals("100", extras.getString("price"));
		assertEquals(0, extras.getInt("priceType", -1));
		assertEquals("2234", extras.getString("channelId"));
		assertTrue(extras.getBoolean("ScreenHorizontal"));
		// The request id must be exactly 32 lowercase hex characters.
		assertTrue(extras.getString("requestId").matches("[0-9a-f]{32}"));

		// The stub screen is built with the captured intent; it sets "resultCode" 2 and finishes,
		// and that result is handed to the game as Android would, so the callback gets 0.
		ShadowActivity estore = shadowOf(Robolectric.buildActivity(CTEStoreSDKActivity.class, charge).setup().get());
		shadowOf(game).receiveResult(charge, estore.getResultCode(), estore.getResultIntent());
		assertEquals(Arrays.asList(0), NativeSide.results);
	}

	@Test
	public void resultCodes0And1ArePaidAndACancelIsNot() {
		// Trace: resultCode 0 gives 1, resultCode 1 gives 1, and a cancel with no data gives 0, so
		// the list is [1, 1, 0].
		shadowOf(game).receiveResult(charge, Activity.RESULT_OK, new Intent().putExtra("resultCode", 0));
		shadowOf(game).receiveResult(charge, Activity.RESULT_OK, new Intent().putExtra("resultCode", 1));
		shadowOf(game).receiveResult(charge, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList(1, 1, 0), NativeSide.results);
	}
}
