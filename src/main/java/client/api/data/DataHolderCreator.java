/*
 * Rebuilds a DataHolder from a parcel of headed fields read up to an end position: column names
 * (1), cursor windows (2), status code (3), metadata bundle (4) and version code (1000). Unknown
 * ids are skipped by their size, missing fields keep null or 0, and the assembled holder is
 * validated before it is returned.
 */
package client.api.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import analytics.framework.common.util.CommonUtil;

import com.huawei.hms.common.data.DataHolder;

public final class DataHolderCreator implements Parcelable.Creator {
    /**
     * 从 Parcel 中读取 DataHolder。
     */
    public Object createFromParcel(Parcel parcel) {
        int end = CommonUtil.readObjectEnd(parcel);
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle metaData = null;
        int versionCode = 0;
        int statusCode = 0;

        while(parcel.dataPosition() < end) {
            int readItem = parcel.readInt();
            // The low 16 bits of the header pick the field; e.g. 1000 is 0x03E8, the version code.
            int fieldId = 65535 & readItem;
            int skipLen;
            int originPos;
            switch(fieldId) {
                case 1:
                    skipLen = CommonUtil.readSize(parcel, readItem);
                    originPos = parcel.dataPosition();
                    if (skipLen == 0) {
                        // A zero-size column field gives an empty array, while a zero-size
                        // metadata field gives null.
                        columns = new String[0];
                    } else {
                        columns = parcel.createStringArray();
                        parcel.setDataPosition(originPos + skipLen);
                    }
                    break;
                case 2:
                    // Windows are read as a typed array through CursorWindow's own creator; a zero
                    // size yields an empty array from that creator.
                    Parcelable.Creator<CursorWindow> creator = CursorWindow.CREATOR;
                    skipLen = CommonUtil.readSize(parcel, readItem);
                    originPos = parcel.dataPosition();
                    Object[] windowArray;
                    if (skipLen == 0) {
                        windowArray = creator.newArray(0);
                    } else {
                        windowArray = parcel.createTypedArray(creator);
                        // Each variable-size field ends by jumping to its start plus its declared
                        // size, so the next header is read from the right place.
                        parcel.setDataPosition(originPos + skipLen);
                    }
                    windows = (CursorWindow[]) windowArray;
                    break;
                case 3:
                    statusCode = CommonUtil.readInt(parcel, readItem);
                    break;
                case 4:
                    skipLen = CommonUtil.readSize(parcel, readItem);
                    originPos = parcel.dataPosition();
                    if (skipLen == 0) {
                        metaData = null;
                    } else {
                        metaData = parcel.readBundle();
                        parcel.setDataPosition(originPos + skipLen);
                    }
                    break;
                case 1000:
                    versionCode = CommonUtil.readInt(parcel, readItem);
                    break;
                default:
                    // Unknown fields are stepped over, so a newer writer's extra fields do not
                    // break this reader.
                    skipLen = CommonUtil.readSize(parcel, readItem);
                    parcel.setDataPosition(parcel.dataPosition() + skipLen);
            }
        }

        // Verifies that reading stopped exactly at the recorded end.
        CommonUtil.checkEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, metaData);
        // The holder is checked after all fields are in place and before the caller gets it.
        dataHolder.validateContents();
        return dataHolder;
    }

    public Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
