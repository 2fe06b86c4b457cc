/*
 * Turns the payment SDK's success, failure and cancel callbacks into FeeResult objects and hands
 * them to the IFeeCallback given at construction. Each callback builds a fresh result with the
 * order ID as payCode and UtilNetwork.CARRIER_CHINA_TELECOM as the carrier.
 */
package cc.appcloud.fee.ct_ip;

import android.content.Context;

import cc.appcloud.fee.FeeResult;
import cc.appcloud.fee.FeeResultType;
import cc.appcloud.fee.IFeeCallback;
import cc.appcloud.fee.IFeeListener;
import cc.appcloud.fee.UtilNetwork;

import cn.egame.terminal.smspay.EgamePayListener;

public class CTIPListener implements EgamePayListener, IFeeListener {

    private final String TAG = CTIPListener.class.getSimpleName();

    private Context context;
    private IFeeCallback callback;

    public CTIPListener(Context context, IFeeCallback callback) {
        this.context = context;
        this.callback = callback;

    }


    public void paySuccess(String orderID) {
        FeeResult feeResult = new FeeResult();
        feeResult.type = FeeResultType.Successful;
        feeResult.payCode = orderID;
        feeResult.carrierID = UtilNetwork.CARRIER_CHINA_TELECOM;
        callback.processResult(feeResult);
    }

    public void payFailed(String orderID, int errorInt) {
        FeeResult feeResult = new FeeResult();
        feeResult.type = FeeResultType.Failed;
        feeResult.payCode = orderID;
        feeResult.carrierID = UtilNetwork.CARRIER_CHINA_TELECOM;
        callback.processResult(feeResult);
    }

    /**
     * A cancel produces the same Failed result type as payFailed, so the callback receives no
     * separate cancel type.
     */
    public void payCancel(String orderID) {
        FeeResult feeResult = new FeeResult();
        feeResult.type = FeeResultType.Failed;
        feeResult.payCode = orderID;
        feeResult.carrierID = UtilNetwork.CARRIER_CHINA_TELECOM;
        callback.processResult(feeResult);
    }


}
