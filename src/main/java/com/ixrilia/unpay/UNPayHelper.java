/*
 * Connects native code to the payment SDK reached through Utils.getInstances(). Two kinds of
 * message share the static handler. ORDER, posted by staticOrder, carries the product fields to
 * order, which configures the SDK and calls pay. MessageResult, posted by PayResultListener,
 * carries the result flag back, and onOrderCallback turns it into 1 or 0 for nativeBillingFinish.
 * Both init and every pay call get a fresh PayResultListener.
 */
package com.ixrilia.unpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unicom.dcLoader.Utils;

import java.lang.ref.WeakReference;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UNPayHelper {
	// 这些类和方法用于与jni和cocos2dx对应
	// 函数：	nativeBillingFinish
	// 用于cocos调用order支付
	public static final int ORDER = 0x01;
	/**
	 * Posted by PayResultListener so that result handling runs on the handler's thread.
	 */
	public static final int MessageResult = 0x02;

	//重要参数，不要更改！修改后，充值会失败
	private static final String CPID="YOUR_CP_ID";
	/**
	 * The pattern gives 14 digits, from year down to second, and is used to build the order id.
	 */
	Format format = new SimpleDateFormat("yyyyMMddHHmmss");
			
	public Activity activity = null;
	public static Handler handler = null;			

	
	public UNPayHelper(Activity _activity, String AppID,String AppKEY){
		activity = _activity;
		String SdkType = "uid";

		// A listener is registered at init as well as on each pay call, so results from either
		// path reach the handler.
		Utils.getInstances().init(activity,AppID,AppKEY,CPID,"示例科技", "010-12345678", "小小玩具兵",SdkType,new PayResultListener());
	    handler = new PayHandler(this);

	}
	
	
	
	public void order(String productName,String productID,String paycode, String price){
		System.out.println("Call order1");
		
		// Base info is set again on every order, before pay is called.
		Utils.getInstances().setBaseInfo(activity,false,true,"http://uniview.wostore.cn/log-app/test");//第二个参数为：true代表沙箱测试，false代表非沙箱测试
		// The order id is the 14-digit timestamp followed by ten zeros, 24 characters in all, and
		// it changes only once per second.
		Utils.getInstances().pay(activity,productID,paycode,productName,price ,(format.format(new Date())+"0000000000"),new PayResultListener());
	} 
	public void onOrderCallback(int flag) {
		// Flags 9 and 15 both report 1. Any other flag, for example 3, reports 0.
		if (flag == 9) {
			nativeBillingFinish(1);
		} else if (flag == 15) {
			nativeBillingFinish(1);
		}else{
			nativeBillingFinish(0);
		}
	}

	/**
	 * An inner class, so it can be created inside the helper's own methods. It sends its result
	 * through the static handler.
	 */
	public class PayResultListener  implements  Utils.UnipayPayResultListener
	{
	
		@Override
		public void PayResult(String code, int flag, String error) {
			System.out.println("java call-----flag="+flag+"code="+code+"error=");
	    	Message msg = new Message();
	    	msg.what = MessageResult;
	    	Bundle bundle = new Bundle();
	    	System.out.println(code);
	    	// Only the flag is forwarded; code and error are dropped after printing.
	    	bundle.putInt("flag",flag);
	    	msg.setData(bundle);
	    	handler.sendMessage(msg);
		}
	}
	
	
	public static void staticOrder(String productName,String productID,String paycode, String price) {
    	Message msg = new Message();
    	msg.what = ORDER;
    	Bundle bundle = new Bundle();
    	System.out.println("java call ------------staticQuery paycode-------------------");
    	System.out.println(paycode);
    	bundle.putString("productName",productName);
    	bundle.putString("productID",productID);
    	bundle.putString("paycode",paycode);
    	bundle.putString("price",price);
    	msg.setData(bundle);
    	handler.sendMessage(msg);
    }	
	
	// native
	public native void nativeBillingFinish(int retCode);
    
	static class PayHandler extends Handler{
		WeakReference<UNPayHelper> mHelper;
		PayHandler(UNPayHelper _helper){
			mHelper = new WeakReference<UNPayHelper>(_helper);
		}
		@Override  
		public void handleMessage(Message msg){
			UNPayHelper helper =mHelper.get();
			Bundle bundle = msg.getData();
			switch (msg.what){
				case ORDER: {
					String order_productName  = bundle.getString("productName");
					String order_productID  = bundle.getString("productID");
					String order_paycode  = bundle.getString("paycode");
					String order_price  = bundle.getString("price");
					
					System.out.println("helper.order start code:"+order_paycode);
					helper.order(order_productName,order_productID,order_paycode,order_price);
					System.out.println("helper.order end");
					break;
				}
					// This case has no break and falls into default, which only breaks, so nothing
					// else runs.
					case MessageResult:
						System.out.println("java call-----handleMessage---MessageResult");
						int flag  = bundle.getInt("flag");
						helper.onOrderCallback(flag);
				default:break;
			}
		}
    
	}	

}
