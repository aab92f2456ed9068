/*
 * The payload of a message to ApiManager: the task to send, and the API client whose options
 * select the connection.
 */
package hms.api.request;

import client.api.ApiClient;

public class RequestEnvelope {
    public final ApiTask task;
    public final ApiClient<?> api;

    public RequestEnvelope(ApiTask task, ApiClient api) {
        this.task = task;
        this.api = api;
    }
}
