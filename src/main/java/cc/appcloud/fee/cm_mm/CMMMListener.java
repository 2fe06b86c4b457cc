/*
 * Receives callbacks from the Mobile MM purchase SDK for the Purchase object that FeeManager
 * initialises. Only onBillingFinish reports back to the caller: it turns the SDK's status code and
 * result map into a FeeResult and passes that to the IFeeCallback. Query and unsubscribe outcomes
 * are printed to standard output, the init status is logged, and the apply and download hooks do
 * nothing. FeeManager also casts its stored listener back to this type when it calls
 * Purchase.order.
 */
package cc.appcloud.fee.cm_mm;

import android.content.Context;
import android.util.Log;

import cc.appcloud.fee.FeeResult;
import cc.appcloud.fee.FeeResultType;
import cc.appcloud.fee.IFeeCallback;
import cc.appcloud.fee.IFeeListener;
import cc.appcloud.fee.UtilNetwork;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class CMMMListener implements OnPurchaseListener, IFeeListener {
	private final String TAG = "CMMMListener";
	
	private Context context;
	/**
	 * Receives the FeeResult built in onBillingFinish.
	 */
	private IFeeCallback callback;
	
	public CMMMListener(Context context, IFeeCallback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	// 初始化回调
    @Override
    public void onInitFinish(int code) {
        // Only logs the init status code; nothing is passed to the callback, so FeeManager's
        // Inited does not depend on this code.
        Log.d(TAG, "Init finish, status code = " + code);
    }

    // 订购回调
    @Override
    public void onBillingFinish(int code, HashMap arg1) {
        Log.d(TAG, "billing finish, status code = " + code);

        Log.i(TAG,"[code]=" + code);
        
        // Starts as Failed with payCode "0". The carrier is fixed to Mobile because only this SDK
        // calls this listener.
        FeeResult result = new FeeResult();
        result.carrierID = UtilNetwork.CARRIER_CHINA_MOBILE;
        
        StringBuilder sb = new StringBuilder("订购结果：订购成功");
        // 102、104 为订购成功
        if (code == 102
        		|| code == 104) 
        {
            // Codes 102 and 104 count as success, but result becomes Successful only if the map
            // also holds a non-blank Paycode. For example, code 104 with Paycode "X" yields
            // Successful with payCode "X", while code 102 with a null map stays Failed.
            if (arg1 != null) {
                // Map values are cast to String, so a non-String value throws ClassCastException
                // out of this callback before processResult runs.
                String leftday = (String) arg1.get("LeftDay");
                if (leftday != null && leftday.trim().length() != 0) {
                    sb.append(",剩余时间 ： ").append(leftday);
                }
    
                String orderID = (String) arg1.get("OrderId");
                if (orderID != null && orderID.trim().length() != 0) {
                    sb.append(",OrderID ： ").append(orderID);
                }
    
                String paycode = (String) arg1.get("Paycode");
                if (paycode != null && paycode.trim().length() != 0) {
                    sb.append(",Paycode:").append(paycode);
                    
                    result.type = FeeResultType.Successful;
                    result.payCode = paycode;
                }
    
                String tradeID = (String) arg1.get("TradeID");
                if (tradeID != null && tradeID.trim().length() != 0) {
                    sb.append(",tradeID:").append(tradeID);
                }
                String ordertype = (String) arg1.get("OrderType");
                if (tradeID != null && tradeID.trim().length() != 0) {
                    sb.append(",ORDERTYPE:").append(ordertype);
                }
            }
        } else {
             // For every other code, Purchase.getReason supplies the text and result stays Failed.
             sb.append("订购结果：").append(Purchase.getReason(code));
        }
        // Runs for every status code, so the caller receives exactly one FeeResult for each
        // billing callback.
        callback.processResult(result);
    }

    // 查询回调
    @Override
    public void onQueryFinish(int code, HashMap arg1) {
        // Code 101 means the item is already purchased. Any other code is reported with the SDK's
        // reason text instead.
        Log.d(TAG, "license finish, status code = " + code);

        String result = "查询成功,该商品已购买";
        // 101 为查询成功
        if (code != 101) {
             result = "查询结果：" + Purchase.getReason(code);
        } else {
    		String leftday = (String) arg1.get("LeftDay");
            if (leftday != null && leftday.trim().length() != 0) {
                result += ",剩余时间 ： " + leftday;
            }

            String orderID = (String) arg1.get("OrderId");
            if (orderID != null && orderID.trim().length() != 0) {
                result += ",OrderID ： " + orderID ;
            }

            String paycode = (String) arg1.get("Paycode");
            if (paycode != null && paycode.trim().length() != 0) {
                result += ",Paycode:" + paycode;
            }
        }
        
        // Query outcomes go only to standard output and never reach the IFeeCallback.
        System.out.println( result);
    }

    // 退订回调
    @Override
    public void onUnsubscribeFinish(int code) {
        // The unsubscribe outcome is the SDK's reason text for the code, printed and not passed
        // on.
        String result = "退订结果：" + Purchase.getReason(code);
        System.out.println( result);

    }

    /**
     * This hook and the three after it are empty bodies that OnPurchaseListener requires.
     */
    @Override
    public void onBeforeApply() {

    }

    @Override
    public void onAfterApply() {

    }

    @Override
    public void onBeforeDownload() {

    }

    @Override
    public void onAfterDownload() {

    }

}
