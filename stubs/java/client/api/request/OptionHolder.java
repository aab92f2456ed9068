// Stand-in for the HMS API key: an API with its options; equal keys share one connection.
package client.api.request;

import client.common.Api;

import java.util.Objects;

public class OptionHolder<O extends Api.ApiOptions> {
    public final Api<O> api;
    public final O option;

    public OptionHolder(Api<O> api, O option) {
        this.api = api;
        this.option = option;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OptionHolder && Objects.equals(api, ((OptionHolder) other).api)
                && Objects.equals(option, ((OptionHolder) other).option);
    }

    @Override
    public int hashCode() {
        return Objects.hash(api, option);
    }
}
