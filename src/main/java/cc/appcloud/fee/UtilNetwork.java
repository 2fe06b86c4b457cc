/*
 * Static helpers that read connectivity and SIM details from Android system services.
 * getWifiOrMobile, getTelephonyNetworkType and showNetworkInfo ask about the current network. The
 * carrier, IMSI, MCC, MNC and numeric helpers all work from TelephonyManager's subscriber ID, and
 * getCarrierName and showMultipleInfo are built on top of them. No values are cached, so each call
 * queries the services again. Reading the subscriber ID needs the phone-state permission on
 * Android.
 */
package cc.appcloud.fee;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 网络信息辅助类
 */
public class UtilNetwork {
	/**
	 * 调试信息TAG名
	 */
    private static String TAG = "NetworkUtil";

    /**
     * 系统网络是否使用网络代理
     */
    public static boolean needProxy = false;    //用来标记网络是否需要Proxy
    
    /**
     * 其他网络
     */
    public static int NETWORK_OTHER = -1;
    /**
     * 使用移动网络
     */
    public static int NETWORK_MOBILE = 0;
    /**
     * 使用WIFI网络
     */
    public static int NETWORK_WIFI = 1;
    /**
     * 其他运营商网络
     */
    public static int CARRIER_OTHER = -1;
    /**
     * 中国移动
     */
    public static int CARRIER_CHINA_MOBILE = 0;
    /**
     * 中国联通
     */
    public static int CARRIER_CHINA_UNICOM = 1;
    /**
     * 中国电信
     */
    public static int CARRIER_CHINA_TELECOM = 2;

    /**
     * 获取当前设备网络状况
     * 
     * @param context 上下文
     * @return 网络状况
     *      <pre><b>
     *      NETWORK_OTHER NETWORK_MOBILE NETWORK_WIFI
     *      </b></pre>
     */
    public static int getWifiOrMobile(Context context) {
        // Stays NETWORK_OTHER when the context, the service or the active network is missing, or
        // when the active network is neither mobile nor Wi-Fi, such as Ethernet.
        int ret = NETWORK_OTHER;

        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        ret = NETWORK_MOBILE;
                    } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        ret = NETWORK_WIFI;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * 获取移动网络类型 see {@link TelephonyManager#NETWORK_TYPE_EDGE
     * TelephonyManager.NETWORK_TYPE_*}
     * 
     * @param context 上下文
     * @return 移动网络类型
     */
    public static int getTelephonyNetworkType(Context context) {
        // Stays -1 only when there is no TelephonyManager. Otherwise it is a
        // TelephonyManager.NETWORK_TYPE_* value. Unlike getWifiOrMobile, this method does not
        // check context for null.
        int ret = -1;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            ret = tm.getNetworkType();
        }

        return ret;
    }

    /**
     * 获取运营商名称ID
     * 
     * @param context 上下文
     * @return 运营商名称ID
     *      <pre><b>
     *      CARRIER_OTHER CARRIER_CHINA_MOBILE CARRIER_CHINA_UNICOM CARRIER_CHINA_TELECOM
     *      </b></pre>
     */
    public static int getCarrierID(Context context) {
        // Any IMSI that matches no prefix, including a null or empty one, leaves the result at
        // CARRIER_OTHER.
        int ret = CARRIER_OTHER;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            String strIMSI = tm.getSubscriberId();
            if (strIMSI != null && strIMSI.length() != 0) {
                // Compares the first five digits against fixed prefixes. For example,
                // "460031234567890" starts with "46003", so it yields CARRIER_CHINA_TELECOM, while
                // "46099..." falls through to CARRIER_OTHER.
                if (strIMSI.startsWith("46000") || strIMSI.startsWith("46002") || strIMSI.startsWith("46007")) {
                    ret = CARRIER_CHINA_MOBILE;
                } else if (strIMSI.startsWith("46001") || strIMSI.startsWith("46010")) {
                    ret = CARRIER_CHINA_UNICOM;
                } else if (strIMSI.startsWith("46003")) {
                    ret = CARRIER_CHINA_TELECOM;
                }
            }
        }

        return ret;
    }

    /**
     * 获取运营商名称
     * 
     * @param context 上下文
     * @return 运营商完整名称
     */
    public static String getCarrierName(Context context) {
        // "Other" covers CARRIER_OTHER. Each call reads the subscriber ID again through
        // getCarrierID.
        String ret = "Other";

        int iCarrierID = getCarrierID(context);
        if (iCarrierID == CARRIER_CHINA_MOBILE) {
            ret = "CHINA_MOBILE";
        } else if (iCarrierID == CARRIER_CHINA_UNICOM) {
            ret = "CHINA_UNICOM";
        } else if (iCarrierID == CARRIER_CHINA_TELECOM) {
            ret = "CHINA_TELECOM";
        }

        return ret;
    }

    /**
     * 获取手机SIM卡IMSI
     * 
     * @param context 上下文
     * @return IMSI
     */
    public static String getIMSI(Context context) {
        // Returns "" instead of null when there is no service or no subscriber ID, so callers can
        // concatenate the result directly.
        String ret = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            ret = tm.getSubscriberId();
            if (ret == null) {
                ret = "";
            }
        }

        return ret;
    }
    
    /**
     * 获取手机卡MCC代码
     * 
     * @param context 上下文
     * @return 手机卡MCC代码
     */
    public static String getMCC(Context context) {
    	// getMCC, getMNC and getNumeric share this pattern: they return "" for a missing ID or one
    	// shorter than five characters, which keeps the substring calls below in range.
    	String ret = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
        	String strSubscriberId = tm.getSubscriberId();
        	if(strSubscriberId == null) {
        		return "";
        	} else if(strSubscriberId.length() < 5) {
        		return "";
        	} else {
        		// For example, the IMSI "460011234567890" gives "460".
        		ret = strSubscriberId.substring(0, 3);
        	}
        }
        return ret;
    }
    
    /**
     * 获取手机卡MNC代码
     * 
     * @param context 上下文
     * @return 手机卡MNC代码
     */
    public static String getMNC(Context context) {
    	String ret = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
        	String strSubscriberId = tm.getSubscriberId();
        	if(strSubscriberId == null) {
        		return "";
        	} else if(strSubscriberId.length() < 5) {
        		return "";
        	} else {
        		// Always takes the fourth and fifth characters; "460011234567890" gives "01".
        		ret = strSubscriberId.substring(3, 5);
        	}
        }

        return ret;
    }
    
    /**
     * 获取手机卡MCC+手机卡MNC代码
     * 
     * @param context 上下文
     * @return 手机卡MCC+手机卡MNC代码
     */
    public static String getNumeric(Context context) {
    	String ret = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
        	String strSubscriberId = tm.getSubscriberId();
        	if(strSubscriberId == null) {
        		return "";
        	} else if(strSubscriberId.length() < 5) {
        		return "";
        	} else {
        		// The first five characters, MCC and MNC together; "460011234567890" gives
        		// "46001", the same text that getCarrierID matches on.
        		ret = strSubscriberId.substring(0, 5);
        	}
        }

        return ret;
    }

    /**
     * 获取手机SIM卡网络运营商信息
     * 
     * @param context 上下文
     * @return 运营商信息
     */
    public static String getMCCMNC(Context context) {
        String ret = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (tm != null) {
            // Reads the SIM operator code from TelephonyManager instead of slicing the subscriber
            // ID, so its value comes from a different source than getNumeric.
            ret = tm.getSimOperator();
        }

        return ret;
    }

    /**
     * Dump当前网络信息
     * 
     * @param context 上下文
     */
    public static void showNetworkInfo(Context context) {
        // Logs each field of the active network, or "no network" when there is none; it does
        // nothing if the context or the service is null.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null) {
                    Log.i(TAG, "showNetwork no network");
                } else {
                    Log.i(TAG, "showNetwork info.describeContents()=" + info.describeContents());
                    Log.i(TAG, "showNetwork info.getExtraInfo()=" + info.getExtraInfo());
                    Log.i(TAG, "showNetwork info.getReason()=" + info.getReason());
                    Log.i(TAG, "showNetwork info.getSubtype()=" + info.getSubtype());
                    Log.i(TAG, "showNetwork info.getSubtypeName()=" + info.getSubtypeName());
                    Log.i(TAG, "showNetwork info.getType()=" + info.getType());
                    Log.i(TAG, "showNetwork info.getTypeName()=" + info.getTypeName());
                    Log.i(TAG, "showNetwork info.isAvailable()=" + info.isAvailable());
                    Log.i(TAG, "showNetwork info.isConnected()=" + info.isConnected());
                    Log.i(TAG, "showNetwork info.isConnectedOrConnecting()=" + info.isConnectedOrConnecting());
                    Log.i(TAG, "showNetwork info.isFailover()=" + info.isFailover());
                    Log.i(TAG, "showNetwork info.isRoaming()=" + info.isRoaming());
                }
            }
        }

    }

    /**
     * Dump所有网络信息
     * 
     * @param context 上下文
     */
    public static void showMultipleInfo(Context context) {
        // Logs, in order, the active-network dump, the carrier and SIM values, and finally the
        // telephony network type. Each helper queries the services separately.
        Log.i(TAG, "-------------------------------------------------------------------------------------------");
        showNetworkInfo(context);
        Log.i(TAG, "-------------------------------------------------------------------------------------------");
        Log.i(TAG, "getCarrierID=" + getCarrierID(context));
        Log.i(TAG, "getCarrierName=" + getCarrierName(context));
        Log.i(TAG, "getIMSI=" + getIMSI(context));
        Log.i(TAG, "getMCCMNC=" + getMCCMNC(context));
        Log.i(TAG, "getMCC=" + getMCC(context));
        Log.i(TAG, "getMNC=" + getMNC(context));
        Log.i(TAG, "-------------------------------------------------------------------------------------------");
        Log.i(TAG, "getTelephonyNetworkType=" + getTelephonyNetworkType(context));
    }
}
