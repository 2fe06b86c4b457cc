package cc.appcloud.fee;

/**
 * 计费配置
 *
 */
public class FeeSetting {

	/** 移动游戏APPID */
	public static final String APPID = "YOUR_MM_APP_ID";
	/** 移动游戏APPKEY */
	public static final String APPKEY = "YOUR_MM_APP_KEY";
	/** 计费代码1 */
	public static final String PAYCODE_1 = "PAY_1000";
	/** 计费代码2 */
	public static final String PAYCODE_2 = "PAY_3000";
	/** 计费代码3 */
	public static final String PAYCODE_3 = "PAY_6000";
}
