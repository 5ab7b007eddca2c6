/*
 * Checks that starting XiaoWar chooses a payment helper from the SIM operator code. Codes 46000,
 * 46002 and 46007 give mob type 1 and the MM helper, 46001 gives type 2 and UN, 46003 gives type 3
 * and DX, and any other code gives -1 and no helper. The engine view must also be shown as the
 * content. The helper tests share startOn.
 */
package com.telravex.xiaoWarWjb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.ixrilia.dxpay.DXPayHelper;
import com.ixrilia.mmonlinepay.MMOnlinePayHelper;
import com.ixrilia.unpay.UNPayHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class XiaoWarTest {

	/** Starts XiaoWar as Android does, on a SIM of the given operator. */
	public static XiaoWar startOn(String operator) {
		ActivityController<XiaoWar> controller = Robolectric.buildActivity(XiaoWar.class);
		// The operator is set between build and setup, so it is already in place when setup() runs
		// onCreate and the later lifecycle steps.
		shadowOf(controller.get().getSystemService(TelephonyManager.class)).setSimOperator(operator);
		return controller.setup().get();
	}

	@Before
	public void noHelperYet() {
		// The handler fields are static, so they are nulled first; a null or non-null check then
		// reflects only the starts made in this test.
		MMOnlinePayHelper.handler = null;
		UNPayHelper.handler = null;
		DXPayHelper.handler = null;
	}

	@Test
	public void startsTheEngineViewAndTheHelperOfTheCarrier() {
		for (String mm : new String[] {"46000", "46002", "46007"}) {
			// Resetting inside the loop makes each of the three codes set the MM handler on its
			// own.
			MMOnlinePayHelper.handler = null;
			XiaoWar game = startOn(mm);
			assertEquals(1, XiaoWar.getMobType());
			assertNotNull(MMOnlinePayHelper.handler);
			// getContext must return the game that was started most recently.
			assertSame(game, XiaoWar.getContext());
			ViewGroup content = game.findViewById(android.R.id.content);
			// This holds because the stub Cocos2dxActivity sets the engine view directly as the
			// content.
			assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		}
		assertNull(UNPayHelper.handler);
		assertNull(DXPayHelper.handler);

		startOn("46001");
		assertEquals(2, XiaoWar.getMobType());
		assertNotNull(UNPayHelper.handler);
		// DX stays null even after two carriers have started, so a helper is only set for its own
		// operator.
		assertNull(DXPayHelper.handler);

		startOn("46003");
		assertEquals(3, XiaoWar.getMobType());
		assertNotNull(DXPayHelper.handler);
	}

	@Test
	public void anotherOperatorGetsNoHelper() {
		startOn("46011");
		// 46011 matches none of the known codes, so mob type is -1.
		assertEquals(-1, XiaoWar.getMobType());
		assertNull(MMOnlinePayHelper.handler);
		assertNull(UNPayHelper.handler);
		assertNull(DXPayHelper.handler);
	}
}
