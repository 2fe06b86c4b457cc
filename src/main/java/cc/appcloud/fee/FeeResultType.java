/*
 * Outcome stored in FeeResult.type; every new FeeResult starts as Failed.
 */
package cc.appcloud.fee;

public enum FeeResultType {
	/**
	 * 扣费结果：成功
	 */
	Successful,
	/**
	 * 扣费结果：失败
	 */
	Failed,
}
