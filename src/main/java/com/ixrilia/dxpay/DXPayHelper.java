/*
 * Connects native game code to a billing activity. Native code calls the static doDxRequest, which
 * packs the purchase fields into a Message and posts it to the shared static handler. PayHandler
 * unpacks them on its own thread and calls dxRequestCode, which starts CTEStoreSDKActivity for a
 * result. The hosting activity's onActivityResult passes success or failure to dxFillResult, which
 * reports 1 or 0 through nativeFillResutCallback. A helper must be constructed before doDxRequest
 * is called, because the constructor is what assigns the handler.
 */
package com.ixrilia.dxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.estore.ui.CTEStoreSDKActivity;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class DXPayHelper {
	// 这些类和方法用于与jni和cocos2dx对应
	// 函数：	nativeFillResutCallback
	public static final int DXRequest = 0x01 ;
	public static final int ExitGame = 0x02;
	public static final int QueryMusic = 0x03;
	public static final int QUERY_PAYCODE = 0x04;
	public static final int QUERY_PAYCODE_TRADEID = 0x05;

	private Activity activity;
	/**
	 * Static so the static doDxRequest can reach it. Each new helper replaces it, so requests go
	 * to the most recently constructed helper.
	 */
	public static Handler handler = null;			
	
	public DXPayHelper(Activity _activity) {
		activity = _activity;
		// The no-argument Handler binds to the Looper of the constructing thread, so requests
		// posted from native threads run on that thread.
		handler = new PayHandler(this);
	}
	
	public void dxRequestCode(String jpName, String jpId, String jpCode, String jpPrice){
		Intent intent = new Intent();
		intent.setClass(activity, CTEStoreSDKActivity.class);
                
		Bundle b = new Bundle();                 
		b.putString("appcode", jpCode);  //计费点代码(由电信统一分配)
		b.putString("channelId", "2234"); // 渠道标识，测试版传入"0000"，正式版传入真实渠道值
		b.putBoolean("ScreenHorizontal", true);// 屏幕模式false为竖屏，true为水平
		b.putString("chargeName", jpName); //计费点名称								
		b.putInt("priceType", 0 );//计费点类型； 0：按次计费；（选项3:包月计费（也是按次))         
		b.putString("price", jpPrice); //计费点资费，以”分”为单位							
		// A random UUID with its dashes removed leaves 32 hex characters, which gives a new
		// letters-and-digits id on every call.
		b.putString("requestId", UUID.randomUUID().toString().replaceAll("-", ""));//支付请求标识，由CP侧生成，用于唯一确定一个交易流程，支持字母和数字										
          
		intent.putExtras(b);                                               
		// Request code 0. The outcome arrives in the hosting activity's onActivityResult, not
		// here.
		activity.startActivityForResult(intent, 0);	         		
	          
	}	
	
	public void dxFillResult(Boolean bResult) {
		if (bResult) {
			nativeFillResutCallback(1);
		} else {
			nativeFillResutCallback(0);
		}
	}

	/**
	 * jpId travels through the message, but dxRequestCode never puts it into the SDK bundle.
	 */
	public static void doDxRequest(String jpName, String jpId, String jpCode, String jpPrice){
		System.out.println("call java doDxRequest");	
		Message msg = new Message();
		msg.what = DXRequest;
		Bundle bundle = new Bundle();		
		bundle.putString("jpName", jpName);
		bundle.putString("jpId", jpId);
		bundle.putString("jpCode", jpCode);
		bundle.putString("jpPrice", jpPrice);
		msg.setData(bundle);
		handler.sendMessage(msg);	
   	}   
	
	public native void nativeFillResutCallback(int result); 
    
	static class PayHandler extends Handler{
		
		/**
		 * A weak reference, so a queued handler does not keep the helper alive by itself.
		 */
		WeakReference<DXPayHelper> mHelper;															
		PayHandler(DXPayHelper _helper){
			mHelper = new WeakReference<DXPayHelper>(_helper);
		}
		@Override  
		public void handleMessage(Message msg){
			System.out.println("Hander java handleMessage");	
			DXPayHelper helper = mHelper.get();
			Bundle bundle = msg.getData();
			switch (msg.what){
				case DXRequest:{
					System.out.println("Hander java call DXRequest");						
					String jpName = bundle.getString("jpName");
					String jpId = bundle.getString("jpId");
					String jpCode = bundle.getString("jpCode");
					String jpPrice = bundle.getString("jpPrice");
					helper.dxRequestCode(jpName, jpId, jpCode, jpPrice);
					break;
				}
			default:break;
			}
		}
	}
}
