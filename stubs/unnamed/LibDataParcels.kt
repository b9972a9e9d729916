// Stand-in: Play services' safe-parcelable base classes, creators and field writer, and the account
// accessor binder types, as the merged parcelables use them. Sign-in services are not rebuilt: no
// parcel of these is read back in this app. Called members only.
package unnamed

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

abstract class SafeParcelableBase : Parcelable {
    override fun describeContents(): Int = 0
}

abstract class ParcelableBase : SafeParcelableBase()

/** The creator of the parcelables of one kind. */
open class ParcelCreator<T>(@JvmField val kind: Byte) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = throw UnsupportedOperationException("Parcels of kind $kind are not read in this app")
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}

class StringListCreator<T>(kind: Byte) : ParcelCreator<T>(kind)

/**
 * SafeParcelWriter: each field is an int header (id in the low 16 bits, size in the high 16, or
 * 0xFFFF and a size int that end() fills in), then its data.
 */
open class ParcelWriter {
    companion object {
        @JvmStatic fun begin(id: Int, parcel: Parcel): Int {
            parcel.writeInt(id or -0x10000)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        @JvmStatic fun end(start: Int, parcel: Parcel) {
            val end = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        @JvmStatic fun writeHeader(parcel: Parcel, id: Int, size: Int) {
            if (size >= 0xFFFF) {
                parcel.writeInt(id or -0x10000)
                parcel.writeInt(size)
            } else {
                parcel.writeInt(id or (size shl 16))
            }
        }

        @JvmStatic fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int) {
            if (value == null) return
            val start = begin(id, parcel)
            value.writeToParcel(parcel, flags)
            end(start, parcel)
        }

        /** A string field; a null string is written as an empty field. */
        @JvmStatic fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) return writeHeader(parcel, id, 0)
            val start = begin(id, parcel)
            parcel.writeString(value)
            end(start, parcel)
        }

        @JvmStatic fun beginHeader(id: Int, parcel: Parcel) = begin(id, parcel)
        @JvmStatic fun finishHeader(start: Int, parcel: Parcel) = end(start, parcel)
    }
}

object ParcelHelper : ParcelWriter()

/** The account the access request is for. */
interface AccountInfo : Parcelable

/** IAccountAccessor, local or through its binder. */
interface AccessorInterface : IInterface

class AccessorProxy(private val binder: IBinder, @JvmField val descriptor: String, @JvmField val kind: Byte) : AccessorInterface {
    override fun asBinder(): IBinder = binder
}

object AccessorStub {
    @JvmField val marker = 0
}

object SafeEquals {
    @JvmStatic fun equal(a: Any?, b: Any?): Boolean = a == b
}
