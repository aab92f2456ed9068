/*
 * Builds a string of the form SimpleName{k1=v1, k2=v2}. add records each pair as key=value in call
 * order, and toString joins the pairs after the target's simple class name.
 */
package hms.api.request;

import java.util.ArrayList;
import java.util.List;

import sdk.hms.base.common.internal.util.SdkUtils;

public final class ToStringHelper {
    public final List<String> entries;
    public final Object target;

    public ToStringHelper(Object target, UnusedMarker marker) {
        SdkUtils.checkNotNull(target);
        this.target = target;
        this.entries = new ArrayList<>();
    }

    public final ToStringHelper add(String key, Object value) {
        List<String> list = this.entries;
        SdkUtils.checkNotNull(key);
        String valueText = String.valueOf(value);
        // The capacity is the key length plus one for "=" plus the value length; key "id" with
        // value 42 gives 2+1+2=5. A null value is written as "null".
        list.add(new StringBuilder(((String.valueOf(key).length() + 1) + valueText.length())).append(key).append("=").append(valueText).toString());
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(100);
        stringBuilder.append(this.target.getClass().getSimpleName()).append('{');
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(this.entries.get(i));
            // The separator goes only between entries, so no entries gives "Name{}" and one entry
            // gives "Name{k=v}".
            if (i < size - 1) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.append('}').toString();
    }
}
