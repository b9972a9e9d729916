/*
 * A Parcelable that holds a title and an optional list of strings; it is created through
 * StringListCreator and written as header-framed fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class StringListParcelable extends ParcelableBase {

    public static final Parcelable.Creator<StringListParcelable> CREATOR = new StringListCreator((byte) 14);

    public final List items;

    public final String title;

    public StringListParcelable(String title, ArrayList items) {
        this.items = items;
        this.title = title;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value from each beginHeader is passed back to finishHeader after that block's data,
        // so the outer pair brackets both fields.
        int beginHeader = ParcelHelper.beginHeader(20293, dest);
        List list = this.items;
        // A null list writes no field 1 at all rather than an empty list.
        if (list != null) {
            int beginHeader2 = ParcelHelper.beginHeader(1, dest);
            dest.writeStringList(list);
            ParcelHelper.finishHeader(beginHeader2, dest);
        }
        ParcelHelper.writeString(dest, 2, this.title);
        ParcelHelper.finishHeader(beginHeader, dest);
    }
}
