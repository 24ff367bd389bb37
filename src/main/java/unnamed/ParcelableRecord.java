/*
 * Immutable value holding a label, a version, a RecordConfig and an int of flags, written in
 * SafeParcel format so it can pass through a Parcel. CREATOR rebuilds instances. Equality uses the
 * label, the version and the config's matches check, and ignores flags.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Objects;

public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public final String label;
    public final int version;
    public final RecordConfig config;
    public final int flags;

    /**
     * Arguments map by position: first to label, second to version, third to config, fourth to
     * flags.
     */
    public ParcelableRecord(String subscriptionName, int keyCount, RecordConfig topicConfig, int skippedKeys) {
        this.label = subscriptionName;
        this.version = keyCount;
        this.config = topicConfig;
        this.flags = skippedKeys;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ParcelableRecord) {
            ParcelableRecord that = (ParcelableRecord)other;
            return this.label.equals(that.label) && this.version == that.version && this.config.matches(that.config);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Leaves flags out, as equals does, but config adds its own hashCode even though equals
        // compares configs with matches.
        return Objects.hash(this.label, this.version, this.config);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        String subscriptionName = this.label;
        // The returned header position is what finishObjectHeader needs to fill in the total
        // length once every field is written.
        int start = SafeParcelWriter.beginObjectHeader(out);
        // Field ids 1 to 4 are what CREATOR reads back, and false means a null value is left out
        // instead of written as an explicit null.
        SafeParcelWriter.writeString(out, 1, subscriptionName, false);
        SafeParcelWriter.writeInt(out, 2, this.version);
        // The flags passed to writeToParcel go to the nested config; they are not the record's own
        // flags field written as id 4.
        SafeParcelWriter.writeParcelable(out, 3, this.config, flags, false);
        SafeParcelWriter.writeInt(out, 4, this.flags);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
