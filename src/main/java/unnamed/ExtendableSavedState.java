/*
 * Saved view state that carries a map a of String keys to Bundles alongside the superclass state.
 * It is written to a Parcel as the superclass state, the entry count, the keys as a string array
 * and the Bundles as a typed array, and the reading constructor takes the same fields back in the
 * same order. CREATOR rebuilds instances with or without a class loader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState
{
    /**
     * The variant without a class loader passes null; both variants go through the byte-tagged
     * constructor to the private one that reads the Parcel.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR;
    public final SimpleArrayMap<String, Bundle> a;
    
    static {
        CREATOR = (Parcelable.Creator)new Parcelable.ClassLoaderCreator() {
            public final Object createFromParcel(final Parcel parcel) {
                return new ExtendableSavedState(parcel, (ClassLoader)null, (byte)0);
            }
            
            public final Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
                return new ExtendableSavedState(parcel, classLoader, (byte)0);
            }
            
            public final Object[] newArray(final int n) {
                return new ExtendableSavedState[n];
            }
        };
    }
    
    ExtendableSavedState(final Parcel parcel, final ClassLoader classLoader, final byte unused) {
        this(parcel, classLoader);
    }
    
    public ExtendableSavedState(final Parcelable parcelable) {
        super(parcelable);
        this.a = new SimpleArrayMap<String, Bundle>();
    }
    
    /**
     * Both arrays are sized from the count before reading, and entry i pairs keys[i] with
     * bundles[i], so writeToParcel must write both arrays in the same index order.
     */
    private ExtendableSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        final int count = parcel.readInt();
        final String[] keys = new String[count];
        parcel.readStringArray(keys);
        final Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.a = new SimpleArrayMap<String, Bundle>(count);
        for (int i = 0; i < count; ++i) {
            this.a.put(keys[i], bundles[i]);
        }
    }
    
    /**
     * Example: one entry "k" mapped to bundle b writes 1, then ["k"], then [b] after the
     * superclass state.
     */
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        final int size = this.a.size();
        parcel.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; ++i) {
            keys[i] = this.a.keyAt(i);
            bundles[i] = this.a.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
    
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.a + "}";
    }
}
