/*
 * Builds parcels by hand in the SafeParcel layout and reads them back with FeatureCreator and
 * DataHolderCreator. begin writes a field header and a zero length placeholder and returns where
 * the body starts; end then fills in the body's byte count. Inline fields are one header int, with
 * the field id in the low 16 bits and the byte size in the high 16, followed by the value.
 */
package client.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import client.api.data.DataHolderCreator;
import com.huawei.hms.common.Feature;
import com.huawei.hms.common.data.DataHolder;

/** The creators read what a writer of the SafeParcel layout wrote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelCreatorTest {
    private static int begin(Parcel parcel, int id) {
        // A high half of all ones marks a field whose length is carried in the next int rather
        // than in the header.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder is the four bytes just before start, so the length written is the bytes
        // added since start.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Test
    public void featureCreatorReadsFieldsAndSkipsUnknownOnes() {
        Parcel parcel = Parcel.obtain();
        int object = begin(parcel, 0x4F45);
        int name = begin(parcel, 1);
        parcel.writeString("push");
        end(parcel, name);
        // An id the creator does not know; its length lets the reader step over the body.
        int unknown = begin(parcel, 9);
        parcel.writeInt(5);
        end(parcel, unknown);
        // Field 2 with an inline size of 4 (0x00040002), then the int that is read as version.
        parcel.writeInt(2 | 4 << 16);
        parcel.writeInt(7);
        // Field 3 with an inline size of 8, then the long read as longVersion.
        parcel.writeInt(3 | 8 << 16);
        parcel.writeLong(9L);
        end(parcel, object);
        parcel.setDataPosition(0);

        Feature feature = (Feature) new FeatureCreator().createFromParcel(parcel);
        assertEquals("push", feature.name);
        assertEquals(7, feature.version);
        assertEquals(9L, feature.longVersion);
    }

    @Test
    public void dataHolderCreatorReadsFields() {
        Parcel parcel = Parcel.obtain();
        int object = begin(parcel, 0x4F45);
        int columns = begin(parcel, 1);
        parcel.writeStringArray(new String[]{"id", "name"});
        end(parcel, columns);
        // Field 2 with a size of 0 in the high half; the holder ends with no windows and a row
        // count of 0.
        parcel.writeInt(2);
        parcel.writeInt(3 | 4 << 16);
        parcel.writeInt(4);
        Bundle metadata = new Bundle();
        metadata.putString("next_page", "2");
        int meta = begin(parcel, 4);
        parcel.writeBundle(metadata);
        end(parcel, meta);
        // Field 1000, four bytes, read as the version code.
        parcel.writeInt(1000 | 4 << 16);
        parcel.writeInt(1);
        end(parcel, object);
        parcel.setDataPosition(0);

        DataHolder holder = (DataHolder) new DataHolderCreator().createFromParcel(parcel);
        assertArrayEquals(new String[]{"id", "name"}, holder.columns);
        assertEquals(0, holder.windows.length);
        assertEquals(4, holder.statusCode);
        assertEquals("2", holder.metadata.getString("next_page"));
        assertEquals(1, holder.versionCode);
        assertEquals(0, holder.rowCount);
    }

    @Test(expected = IllegalArgumentException.class)
    public void fieldOfWrongSizeIsRefused() {
        Parcel parcel = Parcel.obtain();
        int object = begin(parcel, 0x4F45);
        // Field 3 is the four byte status code, so an eight byte body makes the creator throw.
        parcel.writeInt(3 | 8 << 16);
        parcel.writeLong(4L);
        end(parcel, object);
        parcel.setDataPosition(0);
        new DataHolderCreator().createFromParcel(parcel);
    }
}
