/*
 * Checks under Robolectric how UtilNetwork reads the SIM and the network. The carrier, MCC, MNC
 * and numeric codes come from the shadow telephony manager's subscriber id, the operator and
 * network type from its other settings, and wifi or mobile from the shadowed connectivity
 * manager's active network. Each test sets these shadows and then reads the helpers back, so the
 * helpers must look the values up on each call.
 */
package cc.appcloud.fee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class UtilNetworkTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowTelephonyManager telephony =
			shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

	/**
	 * Sets the subscriber id and returns the carrier id and name joined by a space, so one
	 * assertion checks both.
	 */
	private String carrierOf(String imsi) {
		telephony.setSubscriberId(imsi);
		return UtilNetwork.getCarrierID(context) + " " + UtilNetwork.getCarrierName(context);
	}

	@Test
	public void carrierComesFromTheImsiPrefix() {
		// The carrier follows from the first five digits: 46000, 46002 and 46007 give id 0, 46001
		// and 46010 give id 1, 46003 gives id 2, and any other prefix, an empty id or none give -1
		// and Other.
		assertEquals("0 CHINA_MOBILE", carrierOf("460001234567890"));
		assertEquals("0 CHINA_MOBILE", carrierOf("460021234567890"));
		assertEquals("0 CHINA_MOBILE", carrierOf("460071234567890"));
		assertEquals("1 CHINA_UNICOM", carrierOf("460011234567890"));
		assertEquals("1 CHINA_UNICOM", carrierOf("460101234567890"));
		assertEquals("2 CHINA_TELECOM", carrierOf("460031234567890"));
		assertEquals("-1 Other", carrierOf("310260123456789"));
		assertEquals("-1 Other", carrierOf(""));
		assertEquals("-1 Other", carrierOf(null));
		// The last subscriber id set was null, and getIMSI turns it into an empty string.
		assertEquals("", UtilNetwork.getIMSI(context));
	}

	@Test
	public void mccMncAndNumericSplitTheImsiAndAShortOneGivesNothing() {
		telephony.setSubscriberId("460071234567890");
		assertEquals("460071234567890", UtilNetwork.getIMSI(context));
		assertEquals("460", UtilNetwork.getMCC(context));
		assertEquals("07", UtilNetwork.getMNC(context));
		assertEquals("46007", UtilNetwork.getNumeric(context));

		// An id shorter than five digits yields empty codes and the other-carrier id rather than
		// an exception.
		telephony.setSubscriberId("4600");
		assertEquals("", UtilNetwork.getMCC(context));
		assertEquals("", UtilNetwork.getMNC(context));
		assertEquals("", UtilNetwork.getNumeric(context));
		assertEquals(UtilNetwork.CARRIER_OTHER, UtilNetwork.getCarrierID(context));
	}

	@Test
	public void networkInfoComesFromTelephonyAndConnectivityAndIsDumpedToTheLog() {
		telephony.setSimOperator("46002");
		telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		telephony.setSubscriberId("460021234567890");
		assertEquals("46002", UtilNetwork.getMCCMNC(context));
		assertEquals(TelephonyManager.NETWORK_TYPE_LTE, UtilNetwork.getTelephonyNetworkType(context));

		ConnectivityManager connectivity =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals(UtilNetwork.NETWORK_WIFI, UtilNetwork.getWifiOrMobile(context));
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
		assertEquals(UtilNetwork.NETWORK_MOBILE, UtilNetwork.getWifiOrMobile(context));

		// Logs under the NetworkUtil tag, including the active network type, the carrier name and
		// the MNC taken from the subscriber id.
		UtilNetwork.showMultipleInfo(context);
		String log = ShadowLog.getLogsForTag("NetworkUtil").toString();
		assertTrue(log.contains("showNetwork info.getType()=" + ConnectivityManager.TYPE_MOBILE));
		assertTrue(log.contains("getCarrierName=CHINA_MOBILE"));
		assertTrue(log.contains("getMNC=02"));

		// With no active network the type is other, and showNetworkInfo logs that there is no
		// network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(UtilNetwork.NETWORK_OTHER, UtilNetwork.getWifiOrMobile(context));
		UtilNetwork.showNetworkInfo(context);
		assertTrue(ShadowLog.getLogsForTag("NetworkUtil").toString().contains("showNetwork no network"));
	}
}
