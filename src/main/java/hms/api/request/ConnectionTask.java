/*
 * Posted to the manager's handler when a connect succeeds; running it sends the connection's
 * queued requests.
 */
package hms.api.request;

public class ConnectionTask implements Runnable {
    public final ApiManager.ClientConnection connection;

    public ConnectionTask(ApiManager.ClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.flushPending();
    }
}
