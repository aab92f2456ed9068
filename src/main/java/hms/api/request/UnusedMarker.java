/*
 * An empty class; ToStringHelper's constructor takes one as its second parameter.
 */
package hms.api.request;

public class UnusedMarker {
}
