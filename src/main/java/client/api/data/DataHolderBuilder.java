/*
 * Adds nothing to DataHolder.Builder; its constructor passes the columns through.
 */
package client.api.data;

import com.huawei.hms.common.data.DataHolder;

public final class DataHolderBuilder extends DataHolder.Builder {
    public DataHolderBuilder(String[] columns) {
        super(columns);
    }
}
