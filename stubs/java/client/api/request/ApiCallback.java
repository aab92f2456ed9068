// Stand-in for the HMS client builder type that an API is created with.
package client.api.request;

import client.common.Api;

public interface ApiCallback<C, O extends Api.ApiOptions> {
}
