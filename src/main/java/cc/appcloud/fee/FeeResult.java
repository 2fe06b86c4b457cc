/*
 * Payload handed to IFeeCallback. It starts as a failure until a listener confirms success.
 */
package cc.appcloud.fee;

public class FeeResult {
	public FeeResultType type;
	public String payCode;
	public int carrierID;
	
	public FeeResult() {
		type = FeeResultType.Failed;
		payCode = "0";
		carrierID= UtilNetwork.CARRIER_OTHER;
	}
}
