/*
 * Rebuilds a ModuleAvailabilityRequest from a Parcel. It reads an object header that gives the end
 * position, then reads field headers in a loop, filling locals by field id until that end is
 * reached. Fields may come in any order, and fields that are missing keep their defaults.
 */
package app.module.install;

import android.os.Parcel;
import android.os.Parcelable;

import app.module.ApiFeature;
import app.utils.AppUtils;

import java.util.ArrayList;

public final class ModuleAvailabilityRequestCreator implements Parcelable.Creator<ModuleAvailabilityRequest> {
    @Override
    public final ModuleAvailabilityRequest[] newArray(int i) {
        // The new array holds only null slots, which the caller fills.
        return new ModuleAvailabilityRequest[i];
    }

    @Override
    public final ModuleAvailabilityRequest createFromParcel(Parcel parcel) {
        // The end position returned here bounds the loop below, so the fields of any following
        // object are not read.
        int end = AppUtils.readObjectHeader(parcel);
        ArrayList arrayList = null;
        String secondaryId = null;
        String primaryId = null;
        boolean z = false;
        // When a field id repeats, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the field id is in the low 16 bits of the header
            switch ((char) readInt) {
                case 1:
                    arrayList = AppUtils.readTypedArrayList(parcel, readInt, ApiFeature.CREATOR);
                    break;
                case 2:
                    z = AppUtils.readBoolean(parcel, readInt);
                    break;
                case 3:
                    primaryId = AppUtils.readString(parcel, readInt);
                    break;
                case 4:
                    secondaryId = AppUtils.readString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel that carries extra
                    // fields still reads.
                    AppUtils.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // This runs after the loop to compare the final position with the end the header gave.
        AppUtils.checkOverread(parcel, end);
        // A missing field 1 leaves the list null here, and missing fields 3 and 4 leave the ids
        // null.
        return new ModuleAvailabilityRequest(arrayList, z, primaryId, secondaryId);
    }
}
