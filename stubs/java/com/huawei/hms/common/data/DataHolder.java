// Stand-in for HMS DataHolder: rows kept in cursor windows under named columns.
package com.huawei.hms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;

public class DataHolder {
    public final int versionCode;
    public final String[] columns;
    public final CursorWindow[] windows;
    public final int statusCode;
    public final Bundle metadata;
    public int[] windowRowOffsets;
    public int rowCount;

    public DataHolder(int versionCode, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.versionCode = versionCode;
        this.columns = columns;
        this.windows = windows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    /**
     * Works out where each window's rows start in the whole and how many rows there are.
     */
    public void validateContents() {
        windowRowOffsets = new int[windows.length];
        rowCount = 0;
        for (int i = 0; i < windows.length; i++) {
            windowRowOffsets[i] = rowCount;
            rowCount += windows[i].getNumRows();
        }
    }

    public static class Builder {
        public final String[] columns;

        public Builder(String[] columns) {
            this.columns = columns;
        }
    }
}
