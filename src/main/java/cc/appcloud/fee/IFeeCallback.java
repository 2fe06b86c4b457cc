/*
 * Supplied by the caller, which receives one FeeResult each time a carrier listener reports a
 * billing outcome.
 */
package cc.appcloud.fee;

/**
 * 计费结果回调接口
 *
 */
public interface IFeeCallback {
	public void processResult(FeeResult feeResult);
}
