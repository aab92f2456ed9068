// Stand-in for the HMS base SDK's request body: the parcelable that goes with a request to HMS Core.
package sdk.hms.core.adapter;

import android.os.Parcelable;

public class RequestBody {
    public Parcelable parcelable;
}
