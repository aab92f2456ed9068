package hms.api.request;

/**
 * The status of one reply: statusCode 0 is success, errorCode and errorReason tell a failure.
 */
public class ResponseHeader implements RequestArgs {
    public final int statusCode;
    public final int errorCode;
    public final String errorReason;
    public String transactionId;

    public ResponseHeader(int statusCode, int errorCode, String errorReason) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }
}
