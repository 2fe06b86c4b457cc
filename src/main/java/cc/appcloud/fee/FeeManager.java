/*
 * Routes in-app payment requests to a carrier-specific billing SDK, chosen from the SIM's
 * subscriber ID. init reads the "paycode" asset as JSON and keeps the carrier's section (CM_MM or
 * CT_IP). It also builds the matching listener, which reports results to the caller's
 * IFeeCallback. order then looks up the real code by key in that section and hands it either to
 * the Mobile MM Purchase object or to EgamePay. The single shared instance keeps the context,
 * carrier, listener and code table between calls, so init has to complete for a Mobile or Telecom
 * SIM before order does anything.
 */
package cc.appcloud.fee;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import cc.appcloud.fee.cm_mm.CMMMListener;
import cc.appcloud.fee.ct_ip.CTIPListener;

import cn.egame.terminal.smspay.EgamePay;

import java.io.InputStream;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 计费管理器
 *
 */
public class FeeManager {

	/**
	 * Context saved by init. order casts it to Activity on the Telecom path, where a non-Activity
	 * throws inside order's try block and is only printed.
	 */
	private Context context;
	
	private String TAG = "FeeManager";
	
	/**
	 * Carrier constant from UtilNetwork.getCarrierID. It is set in init and read by order to pick
	 * the SDK call.
	 */
	private int carrierID;
	
	/**
	 * Set true after a Mobile init that throws nothing, or once the Telecom listener is built.
	 * order ignores every request while this is false.
	 */
	private boolean Inited;
	
	private Purchase purchase_cm_mm;
	
	/**
	 * Listener built in init. order casts it back to CMMMListener or CTIPListener to match
	 * carrierID.
	 */
	private IFeeListener feeListener;
	
	/**
	 * The carrier's section of the paycode asset, mapping the keys given to order to the codes
	 * sent to the SDK. It is null for Unicom and other carriers.
	 */
	private JSONObject paycodeJson;
	
	private static FeeManager sharedFeeManager = null;
	
	/**
	 * 计费管理器单例模式
	 * 
	 * @return 计费管理器
	 */
	public static FeeManager getSharedFeeManager() {
        // Created on the first call and reused afterwards, so the state set by init is visible to
        // later order calls.
        if (sharedFeeManager == null) {
        	sharedFeeManager = new FeeManager();
        }     
        return sharedFeeManager;
    }
	
	
	/**
	 * 计费服务初始化
	 * 
	 * @param context 上下文
	 * @param feeCallback 计费结果回调函数
	 * @return 移动计费初始化失败时返回false，否则返回true
	 */
	public boolean init(Context context, IFeeCallback feeCallback) {
		this.context = context;
		AssetManager assetManager = context.getAssets();
		try {
			// The "paycode" asset is expected to hold one JSON object whose top-level keys are
			// carrier sections.
			InputStream paycodeStream = assetManager.open("paycode");
			String paycodeInString = UtilFile.readTextFile(paycodeStream);
			
			JSONTokener jsonTokener = new JSONTokener(paycodeInString);
			
			// The carrier comes from the SIM subscriber ID, not from the active network.
			carrierID = UtilNetwork.getCarrierID(context);
			if (carrierID == UtilNetwork.CARRIER_CHINA_MOBILE) {
	        	// nextValue parses the whole text once. getJSONObject throws if the CM_MM key is
	        	// missing; that goes to the outer catch with Inited unchanged.
	        	paycodeJson = ((JSONObject) jsonTokener.nextValue()).getJSONObject("CM_MM");
	        	
	        	// 创建监听
	        	CMMMListener listener = new CMMMListener(context, feeCallback);
	        	feeListener = listener;
	        	
	        	 // 创建购买对象 添加初始化信息
                purchase_cm_mm = Purchase.getInstance();

                // If setAppInfo or the SDK init throws, the manager is marked uninitialised and
                // false is returned; this is the only path that returns false.
                try {
                    purchase_cm_mm.setAppInfo(FeeSetting.APPID,
                            FeeSetting.APPKEY);
                    // The SDK reports to this listener through onInitFinish now and
                    // onBillingFinish after each order.
                    purchase_cm_mm.init(context, listener);

                } catch (Exception e) {
                    e.printStackTrace();
                    Inited = false;
                    return false;
                }
                Inited = true;
	        } 
			else if (carrierID == UtilNetwork.CARRIER_CHINA_TELECOM) 
			{//China Telecom
				// Telecom needs no SDK init here; the section and the listener are all that order
				// uses.
				paycodeJson = ((JSONObject) jsonTokener.nextValue()).getJSONObject("CT_IP");
				
				// 创建监听
                CTIPListener telecomListener = new CTIPListener(context, feeCallback);
                
                feeListener = telecomListener;
                
                Inited = true;
			} 
			else if (carrierID == UtilNetwork.CARRIER_CHINA_UNICOM) 
			{//China Unicom
				// Unicom gets no code table and no listener, and Inited is not set in this branch.
				paycodeJson = null;
	        } 
			else 
			{
	        	paycodeJson = null;
	        }
		} catch (Exception e) {
			// A missing asset, bad JSON or a missing section is printed here, and execution
			// continues to the return below.
			e.printStackTrace();
		}

		return true;
	}
	
	
	/**
	 * 计费服务
	 * 
	 * @param strPayCode 计费代码
	 * @param iProductNum 计费数量
	 */
	public void order(String strPayCode, int iProductNum) {
		// Requests made before a successful init are dropped without any callback.
		if (Inited) 
		{
			 try {
				 // getString throws JSONException when strPayCode is not a key of the section; the
				 // catch prints it and nothing is sent. For example, order(FeeSetting.PAYCODE_1,
				 // 1) looks up "PAY_1000" and sends the value mapped to it.
				 Log.i(this.TAG, "Pay Code:" + paycodeJson.getString(strPayCode));
				 if (carrierID == UtilNetwork.CARRIER_CHINA_MOBILE) {
					 // The quantity is passed only on the Mobile path. The result arrives later
					 // through CMMMListener.onBillingFinish.
					 purchase_cm_mm.order(context, paycodeJson.getString(strPayCode),
		                		iProductNum, (CMMMListener)feeListener);
				 } else if (carrierID == UtilNetwork.CARRIER_CHINA_TELECOM) {
					 // The Telecom call takes no quantity, so iProductNum is not used here.
					 EgamePay.pay((Activity)context, paycodeJson.getString(strPayCode), 
							 (CTIPListener)feeListener);
				 } else if (carrierID == UtilNetwork.CARRIER_CHINA_UNICOM) {
					 
				 }
	         } catch (Exception e) {
				e.printStackTrace();
			 }
 		
		}
	}
	
}
