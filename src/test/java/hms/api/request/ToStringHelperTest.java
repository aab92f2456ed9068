/*
 * Checks that ToStringHelper prints the given object's class name and its entries as name=value in
 * the order added, shows null values, gives an empty {} with no entries, and rejects a null key
 * with NullPointerException.
 */
package hms.api.request;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ToStringHelperTest {
    @Test
    public void listsEntriesInOrder() {
        assertEquals("RequestHeader{a=1, b=null}", new ToStringHelper(new RequestHeader(), null).add("a", 1).add("b", null).toString());
        assertEquals("RequestHeader{}", new ToStringHelper(new RequestHeader(), null).toString());
    }

    @Test(expected = NullPointerException.class)
    public void nullKeyIsRefused() {
        new ToStringHelper(new RequestHeader(), null).add(null, 1);
    }
}
