package cc.appcloud.fee;

/**
 * 各运营商计费结果监听 回调接口定义
 *
 */
public interface IFeeListener {

}
