// Stand-in for the HMS Api type: a named API and the marker type of its options.
package client.common;

public class Api<O extends Api.ApiOptions> {
    public final String name;

    public Api(String name) {
        this.name = name;
    }

    public interface ApiOptions {
    }
}
