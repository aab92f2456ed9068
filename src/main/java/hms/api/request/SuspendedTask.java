package hms.api.request;

/**
 * Posted on connection suspension; errorCode is kept but suspendPending does not read it.
 */
public class SuspendedTask implements Runnable {
    public final ApiManager.ClientConnection connection;
    public final int errorCode;

    public SuspendedTask(ApiManager.ClientConnection connection, int errorCode) {
        this.connection = connection;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.connection.suspendPending();
    }
}
