// Stand-in for China Telecom eStore's payment screen, which can't be had here: no billing service behind it.
// Started for a result, it answers not paid (a "resultCode" other than 0 and 1) and finishes.
package com.estore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CTEStoreSDKActivity extends Activity {
	public static final int NOT_PAID = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("resultCode", NOT_PAID));
		finish();
	}
}
