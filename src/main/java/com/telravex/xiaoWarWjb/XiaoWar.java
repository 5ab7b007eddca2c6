/*
 * Hosts the Cocos2d-x game. It loads the native library, picks at most one payment helper from the
 * SIM operator code in onCreate, and exposes static getters for the chosen type and the activity
 * context. Results from the activity-based payment return through onActivityResult, which forwards
 * them to DXPayHelper. iMobType stays -1 when no operator code matches.
 */
package com.telravex.xiaoWarWjb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.ixrilia.dxpay.DXPayHelper;
import com.ixrilia.mmonlinepay.MMOnlinePayHelper;
import com.ixrilia.unpay.UNPayHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class XiaoWar extends Cocos2dxActivity {
	
	static {
		// Runs when the class is initialized, before any helper that declares native methods is
		// constructed in onCreate.
		System.loadLibrary("cocos2dcpp");
	}
	private static final String UNAPP_ID = "YOUR_UNICOM_APP_ID";
	private static final String UNAPP_KEY = "YOUR_UNICOM_APP_KEY";
	private static final String MMAPP_ID = "YOUR_MM_APP_ID";
	private static final String MMAPP_KEY = "YOUR_MM_APP_KEY";
	private Context mContext = null;
	/**
	 * Set to 1, 2 or 3 to match the helper created in onCreate, or left at -1 when none was
	 * created.
	 */
	public  static  int  iMobType ;
	/**
	 * Assigned in onCreate, so getContext returns null before the first onCreate.
	 */
	public static Context STATIC_REF = null;
	// android pay define with China Telecom
	private DXPayHelper dxpay = null;
	// android pay define with chinamobileOnline
	private MMOnlinePayHelper mmonlinepay = null;
	private UNPayHelper unpay = null;


	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		STATIC_REF = this;
		iMobType = -1; // init unknow value

		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		if (operator != null) {		
			// Exact string matches, so an empty operator string matches none of these and iMobType
			// stays -1.
			if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
				iMobType = 1 ;
				mmonlinepay = new MMOnlinePayHelper(this,MMAPP_ID,MMAPP_KEY);
			} else if (operator.equals("46001")) {
				iMobType = 2;
				unpay = new UNPayHelper(this,UNAPP_ID,UNAPP_KEY);
			} else if (operator.equals("46003")) {
				iMobType = 3;
				dxpay = new DXPayHelper(this);
			}
		}
		System.out.println("Mob type:" + iMobType );
		         
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data){		
		// a cancelled payment may return no data; treat it as a failure
		int payResultCode = -1;
		if (data != null && data.getExtras() != null) {
			// Bundle.getInt returns 0 for a missing key, so extras without "resultCode" end up
			// counted as success below.
			payResultCode = data.getExtras().getInt("resultCode");
		}
		// Codes 0 and 1 count as success. With no data, the -1 default falls to the failure
		// branch.
		if(payResultCode == 0 || 1 == payResultCode){
			System.out.println("call java response ok!!");			
			dxpay.dxFillResult(true);
		}else{
			System.out.println("call java response failed!!");
			dxpay.dxFillResult(false);
		}
	}
		
	/**
	 * Static, so it can be called without an activity instance.
	 */
	public static int getMobType(){
		return iMobType;
	}
	public static Context getContext() {
	     return STATIC_REF;
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// XiaoWar should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

}
