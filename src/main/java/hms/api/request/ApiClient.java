package hms.api.request;

/**
 * Any client that ApiCalls are sent through; Callback receives the reply of one request.
 */
public interface ApiClient {
    interface Callback {
        void onResult(ResponseHeader header, String body);
    }
}
