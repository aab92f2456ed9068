// Stand-in for the HMS SDK client of the push and core services: an HmsClient as the base SDK builds it.
package sdk.hms.core.service.client;

import android.content.Context;

import hms.api.request.ClientSettings;
import hms.api.request.HmsClient;

public class ServiceClient extends HmsClient {
    public ServiceClient(Context context, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
        super(context, settings, connectionCallbacks, failedListener);
    }
}
