/*
 * Pairs an ApiCall with the TaskSource that its execute completes when a queued request is failed
 * or suspended.
 */
package hms.api.request;

import tasks.core.TaskSource;

public class ApiTask<TResult> {
    public final ApiCall<? extends ApiClient, TResult> apiCall;
    public final TaskSource<TResult> completion;

    public ApiTask(ApiCall<? extends ApiClient, TResult> apiCall, TaskSource<TResult> taskCompletionSource) {
        this.apiCall = apiCall;
        this.completion = taskCompletionSource;
    }
}
