/*
 * Base type for one remote API call. It holds the API name, the argument string, a transaction id
 * and an optional parcelable, and each subclass's execute turns a response status and body into
 * the result it sets on the task.
 */
package hms.api.request;

import android.os.Parcelable;

import tasks.core.TaskSource;

public abstract class ApiCall<ClientT extends ApiClient, ResultT> {
    public final String apiName;
    public final String arguments;
    public String transactionId;
    public Parcelable parcelable;

    public ApiCall(String apiName, String arguments, String transactionId) {
        this.apiName = apiName;
        this.arguments = arguments;
        this.parcelable = null;
        this.transactionId = transactionId;
    }

    public abstract void execute(ClientT client, RequestArgs status, String response, TaskSource<ResultT> completion);
}
