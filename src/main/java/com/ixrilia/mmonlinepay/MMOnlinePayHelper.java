/*
 * Wraps the Purchase SDK singleton for native code. The constructor registers the app id and key,
 * then initializes the SDK with this object as listener, and creates the static handler only if
 * init does not throw. staticOrder posts a paycode to the handler, which calls order on the
 * handler's thread. The SDK reports back through onBillingFinish, which reduces the result to 1 or
 * 0 for nativeBillingFinish. The other listener callbacks are empty.
 */
package com.ixrilia.mmonlinepay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMOnlinePayHelper implements OnPurchaseListener{
	// 这些类和方法用于与jni和cocos2dx对应
	// 函数：	nativeBillingFinish
	// 用于cocos调用order支付
	public static final int ORDER = 0x01;
	/**
	 * Only ORDER is handled by PayHandler; the other codes are never acted on in this class.
	 */
	public static final int ORDER_COUNT_NEXTCYCLE = 0x02;
	public static final int UNSUBSCRIBE = 0x03;
	public static final int QUERY_PAYCODE = 0x04;
	public static final int QUERY_PAYCODE_TRADEID = 0x05;

	public Activity activity = null;
	public static Handler handler = null;			

	/**
	 * Every helper shares the one instance returned by getInstance.
	 */
	private Purchase purchase = Purchase.getInstance();
	
	public MMOnlinePayHelper(Activity _activity, String AppID,String AppKEY){
		activity = _activity;
	    try {
	    	purchase.setAppInfo(AppID ,AppKEY);
	    } catch (Exception e) {
	    	// A failure in setAppInfo is only printed, and construction still goes on to init.
	    	e.printStackTrace();
	    }	    
	    try {
	    	purchase.init(activity, this);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	// Returning here skips the handler assignment, so the handler keeps its earlier value,
	    	// which is null if no helper was built before.
	    	return;
	    }	   
	    
	    handler = new PayHandler(this);
	}
	
	public void order(String paycode){
		System.out.println("Call order1");
		// Passing this as listener routes the outcome back to onBillingFinish.
		purchase.order(activity, paycode, this);
	} 

	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		System.out.println("java onBillingFinish"+code);
		// Only codes 102 and 104 report 1 to native code. Any other code, for example 401, reports
		// 0.
		if(code==102 || code==104){
			nativeBillingFinish(1);
			// On success the result map is printed rather than the code.
			System.out.println("fill retrun code=" + arg1);
		}
		else{
			nativeBillingFinish(0);
			System.out.println("fill retrun code=" + code);	
		}
		
	}

	@Override
	public void onInitFinish(int code) {	
		System.out.println("java onInitFinish");
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
		
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
		
	}
	
	/**
	 * This is the static entry for native code. It posts to the handler and does not call order
	 * directly, so order runs on the handler's thread.
	 */
	public static void staticOrder(String paycode) {
    	Message msg = new Message();
    	msg.what = ORDER;
    	Bundle bundle = new Bundle();
    	System.out.println("java call ------------staticQuery paycode-------------------");
    	System.out.println(paycode);
    	bundle.putString("paycode",paycode);
    	msg.setData(bundle);
    	handler.sendMessage(msg);
    }	
	
	// native
	public native void nativeBillingFinish(int retCode);
    
	static class PayHandler extends Handler{
		WeakReference<MMOnlinePayHelper> mHelper;
		PayHandler(MMOnlinePayHelper _helper){
			mHelper = new WeakReference<MMOnlinePayHelper>(_helper);
		}
		@Override  
		public void handleMessage(Message msg){
			// The helper is read from the weak reference on every message.
			MMOnlinePayHelper helper =mHelper.get();
			Bundle bundle = msg.getData();
			switch (msg.what){
				case ORDER: {

					String order_paycode  = bundle.getString("paycode");
					
					System.out.println("helper.order start code:"+order_paycode);
					helper.order(order_paycode);
					System.out.println("helper.order end");

					break;
				}
				default:break;
			}
		}
    
	}	

}
