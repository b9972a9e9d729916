/*
 * Holds an account, an optional binder for an account accessor and two flags, and writes them to a
 * Parcel as numbered fields. equals compares the accounts first and then the accessor interfaces
 * obtained from each side's binder, not the binders themselves; the version and both flags take no
 * part in the comparison.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountAccessRequest extends SafeParcelableBase {
    /**
     * Parcels are read back through this creator, so the field numbers written in writeToParcel
     * must stay in step with it.
     */
    public static final Parcelable.Creator<AccountAccessRequest> CREATOR = new ParcelCreator((byte) 19);
    public final int version;
    public final IBinder accessorBinder;
    public final AccountInfo account;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public AccountAccessRequest(int i, IBinder iBinder, AccountInfo account, boolean z, boolean z2) {
        this.version = i;
        this.accessorBinder = iBinder;
        this.account = account;
        this.firstFlag = z;
        this.secondFlag = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountAccessRequest)) {
            return false;
        }
        AccountAccessRequest accountAccessRequest = (AccountAccessRequest) obj;
        if (!this.account.equals(accountAccessRequest.account)) {
            return false;
        }
        IBinder iBinder = this.accessorBinder;
        AccessorInterface otherAccessor = null;
        AccessorInterface accessor;
        // A null binder yields a null accessor rather than a proxy.
        if (iBinder == null) {
            accessor = null;
        } else {
            // Reads the stub's static field before the lookup.
            int stubMarker = AccessorStub.marker;
            // queryLocalInterface returns the in-process implementation when the binder lives in
            // this process; otherwise a proxy is wrapped around the binder under the same
            // interface descriptor.
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            accessor = local instanceof AccessorInterface ? (AccessorInterface) local
                    : new AccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 1);
        }
        IBinder iBinder2 = accountAccessRequest.accessorBinder;
        if (iBinder2 != null) {
            int stubMarker = AccessorStub.marker;
            IInterface local = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            otherAccessor = local instanceof AccessorInterface ? (AccessorInterface) local
                    : new AccessorProxy(iBinder2, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 1);
        }
        if (!SafeEquals.equal(accessor, otherAccessor)) {
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is handed to end once all five fields are written.
        int objectStart = ParcelWriter.begin(20293, parcel);
        // Fields 1, 4 and 5 each get a header followed by one 4-byte int, and the booleans are
        // written as 1 or 0.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        IBinder iBinder = this.accessorBinder;
        // Field 2 is left out entirely when there is no binder, rather than written as a null
        // entry.
        if (iBinder != null) {
            int fieldStart = ParcelWriter.begin(2, parcel);
            parcel.writeStrongBinder(iBinder);
            ParcelWriter.end(fieldStart, parcel);
        }
        // The incoming Parcelable flags are passed on so the account is written with the same
        // flags.
        ParcelWriter.writeParcelable(parcel, 3, this.account, i);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.firstFlag ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        ParcelWriter.end(objectStart, parcel);
    }
}
