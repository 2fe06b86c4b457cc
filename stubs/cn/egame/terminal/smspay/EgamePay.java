/*
 * Stand-in for the China Telecom pay SDK, which can't be had here: only the member that
 * cc.appcloud.fee calls. No carrier is reached: a payment answers failed unless a test has called
 * setPaid(true).
 */
package cn.egame.terminal.smspay;

import android.app.Activity;

public class EgamePay {
	public static final int ERROR_NOT_PAID = -1;

	private static boolean paid = false;

	/** For tests only: makes every later payment answer paid, or unpaid again. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void pay(Activity activity, String payCode, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(payCode);
		} else {
			listener.payFailed(payCode, ERROR_NOT_PAID);
		}
	}
}
