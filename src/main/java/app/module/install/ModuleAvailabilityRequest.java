/*
 * Carries a set of ApiFeature values and two optional ids for a module availability check across a
 * Parcel. fromApis gathers the features of several APIs into one sorted list with no duplicates.
 * writeToParcel writes fields 1 to 4, and ModuleAvailabilityRequestCreator reads them back by the
 * same ids. equals and hashCode both use the same four fields, so equal requests hash alike.
 */
package app.module.install;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.a_2;

import androidx.annotation.NonNull;

import app.parcel.BaseParcelable;

import com.google.android.gms.common.api.s_2;
import com.google.android.gms.common.internal.l0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public final class ModuleAvailabilityRequest extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<ModuleAvailabilityRequest> CREATOR = new ModuleAvailabilityRequestCreator();
    /**
     * The list comes from the constructor argument and is not copied.
     */
    public final List features;
    /**
     * fromApis always sets this from its caller's flag, and the two ids are null on that path.
     */
    public final boolean includeSecondary;
    public final String primaryId;
    public final String secondaryId;

    public ModuleAvailabilityRequest(ArrayList arrayList, boolean z, String str, String str2) {
        super(0);
        l0_2.h(arrayList);
        this.features = arrayList;
        this.includeSecondary = z;
        this.primaryId = str;
        this.secondaryId = str2;
    }

    // collects the features of all APIs, sorted and without duplicates
    public static ModuleAvailabilityRequest fromApis(List list, boolean z) {
        // Features that compare as 0 under FeatureComparator, meaning the same name and version,
        // are stored once, and the first one added is the one kept. The result is ordered by name
        // and then by version.
        TreeSet set = new TreeSet<>(FeatureComparator.INSTANCE);
        for (s_2 api : (List<s_2>) list) {
            Collections.addAll(set, api.a());
        }
        // When no API contributes a feature, the list is empty. ModuleInstallClient checks for
        // that case before making a remote call.
        return new ModuleAvailabilityRequest(new ArrayList<>(set), z, null, null);
    }

    @Override
    public final int hashCode() {
        // The boolean is boxed so that all four values can be hashed together in one array.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.includeSecondary), this.features, this.primaryId, this.secondaryId});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ModuleAvailabilityRequest)) {
            return false;
        }
        ModuleAvailabilityRequest moduleAvailabilityRequest = (ModuleAvailabilityRequest) obj;
        return this.includeSecondary == moduleAvailabilityRequest.includeSecondary && l0_2.l(this.features, moduleAvailabilityRequest.features) && l0_2.l(this.primaryId, moduleAvailabilityRequest.primaryId) && l0_2.l(this.secondaryId, moduleAvailabilityRequest.secondaryId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = a_2.K(parcel, 20293);
        // The ids 1 to 4 used here must match the cases in
        // ModuleAvailabilityRequestCreator.createFromParcel, or the fields would be read into the
        // wrong places.
        a_2.I(parcel, 1, this.features, false);
        a_2.J(parcel, 2, 4);
        // The boolean goes out as the int 1 or 0, which field 2's reader turns back into a
        // boolean.
        parcel.writeInt(this.includeSecondary ? 1 : 0);
        a_2.E(parcel, 3, this.primaryId, false);
        a_2.E(parcel, 4, this.secondaryId, false);
        a_2.L(parcel, start);
    }
}
