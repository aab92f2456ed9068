// Stand-in for the HMS SDK builder of ServiceClient, the client builder an API is created with.
package sdk.hms.core.service.client;

import client.api.request.ApiCallback;
import client.common.Api;

public class ServiceClientBuilder implements ApiCallback<ServiceClient, Api.ApiOptions> {
}
