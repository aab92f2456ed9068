/*
 * An empty interface used as the type of the status argument given to ApiCall.execute.
 */
package hms.api.request;

public interface RequestArgs {
}
