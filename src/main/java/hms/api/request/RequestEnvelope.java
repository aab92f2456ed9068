package hms.api.request;

import sdk.hms.core.common.ApiInstance;

/**
 * The payload of handler message 4: a task and the API instance it targets.
 */
public class RequestEnvelope {
    public final ApiTask task;
    public final ApiInstance<?> api;

    public RequestEnvelope(ApiTask descriptor, ApiInstance hmsClient) {
        this.task = descriptor;
        this.api = hmsClient;
    }
}
