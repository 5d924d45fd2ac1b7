package obfuscated;

import com.kn.jni.KN_Delivery_Report;

/**
 * How many members a broadcast call reached, from the engine's delivery report: the successful
 * deliveries, the failed ones (missed, offline, rejected or unavailable) and the total.
 */
public class DeliveryReport {

    private final int success;
    private final int failure;
    private final int total;

    public DeliveryReport(KN_Delivery_Report report) {
        success = report.getNoOfSuccessfulCalls();
        failure = report.getNoOfFailCntMissed() + report.getNoOfFailCntOffline()
                + report.getNoOfFailCntRejected() + report.getNoOfFailCntUnavailable();
        total = report.getTotalCount();
    }

    public int getSuccess() {
        return success;
    }

    public int getFailure() {
        return failure;
    }

    public int getTotal() {
        return total;
    }
}
