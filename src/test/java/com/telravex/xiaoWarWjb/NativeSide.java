/*
 * Each shadow replaces one helper's native method so that every call appends its argument to one
 * shared static list. Only a test class that names a shadow in @Config gets it, and that class
 * clears the list in setup and compares it afterwards.
 */
package com.telravex.xiaoWarWjb;

import com.ixrilia.dxpay.DXPayHelper;
import com.ixrilia.mmonlinepay.MMOnlinePayHelper;
import com.ixrilia.unpay.UNPayHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's C++ side, which is not part of this project: shadows of the helpers' native callbacks record what they are told. */
public class NativeSide {
	/**
	 * The list is shared by all three shadows and keeps calls in the order they were made.
	 */
	public static final List<Integer> results = new ArrayList<Integer>();

	@Implements(MMOnlinePayHelper.class)
	public static class ShadowMM {
		@Implementation
		protected void nativeBillingFinish(int retCode) {
			results.add(retCode);
		}
	}

	@Implements(UNPayHelper.class)
	public static class ShadowUN {
		@Implementation
		protected void nativeBillingFinish(int retCode) {
			results.add(retCode);
		}
	}

	@Implements(DXPayHelper.class)
	public static class ShadowDX {
		/**
		 * The Telecom helper's callback is named nativeFillResutCallback, and the shadow must use
		 * that exact name to replace it.
		 */
		@Implementation
		protected void nativeFillResutCallback(int result) {
			results.add(result);
		}
	}
}
