/*
 * Rebuilds a Feature from a parcel holding a run of headed fields up to an end position. Each
 * header's low 16 bits select name, version or long version code; unknown ids are skipped by their
 * size, and absent fields keep null, 0 and -1.
 */
package client.api;

import android.os.Parcel;
import android.os.Parcelable;

import analytics.framework.common.util.CommonUtil;

import com.huawei.hms.common.Feature;

public final class FeatureCreator implements Parcelable.Creator {
    /**
     * 从 Parcel 中读取 Feature。
     */
    public Object createFromParcel(Parcel parcel) {
        int end = CommonUtil.readObjectEnd(parcel);
        String name = null;
        int version = 0;
        long longVersionCode = -1L;
        while(parcel.dataPosition() < end) {
            int readItem = parcel.readInt();
            // Example: header 65539 gives 65539 & 65535 = 3, the long version code.
            switch(65535 & readItem) {
                case 1:
                    int len = CommonUtil.readSize(parcel, readItem);
                    int pos = parcel.dataPosition();
                    if (len == 0) {
                        name = null;
                    } else {
                        name = parcel.readString();
                        // Jumping to pos + len keeps later reads aligned with the size given in
                        // the header, whatever readString consumed.
                        parcel.setDataPosition(pos + len);
                    }
                    break;
                case 2:
                    version = CommonUtil.readInt(parcel, readItem);
                    break;
                case 3:
                    // Field 3 must announce exactly 8 bytes before the long is read.
                    CommonUtil.checkSize(parcel, readItem, 8);
                    longVersionCode = parcel.readLong();
                    break;
                default:
                    int skipLen = CommonUtil.readSize(parcel, readItem);
                    parcel.setDataPosition(parcel.dataPosition() + skipLen);
            }
        }

        // Verifies that reading stopped exactly at the end recorded at the start.
        CommonUtil.checkEnd(parcel, end);
        return new Feature(name, version, longVersionCode);
    }

    public Object[] newArray(int size) {
        return new Feature[size];
    }
}
