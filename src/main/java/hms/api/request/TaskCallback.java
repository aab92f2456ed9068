package hms.api.request;

/**
 * Completes a task with the reply to its request by running the call's execute.
 */
public class TaskCallback implements ApiClient.Callback {
    public final ApiManager.ClientConnection connection;
    public final ApiTask task;

    public TaskCallback(ApiManager.ClientConnection connection, ApiTask task) {
        this.connection = connection;
        this.task = task;
    }

    @Override
    public void onResult(ResponseHeader header, String body) {
        task.apiCall.execute(connection.hmsClient, header, body, task.completion);
    }
}
