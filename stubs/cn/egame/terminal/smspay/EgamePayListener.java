/*
 * Stand-in for the China Telecom pay SDK's listener, which can't be had here: only the callbacks
 * that cc.appcloud.fee.ct_ip.CTIPListener implements.
 */
package cn.egame.terminal.smspay;

public interface EgamePayListener {
	void paySuccess(String orderID);

	void payFailed(String orderID, int errorInt);

	void payCancel(String orderID);
}
