/*
 * Wraps an Android Bundle as an options value whose equality depends on the bundle's contents
 * rather than its identity. equals compares sizes, then keys, then each value through l0_2.l. NONE
 * is one shared instance holding an empty Bundle.
 */
package auth;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.l0_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public final class BundleOptions implements e_2 {
	public static final BundleOptions NONE = new BundleOptions(new Bundle());

	public final Bundle bundle;

	public BundleOptions(Bundle bundle) {
		this.bundle=bundle;
	}

	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (!(object instanceof BundleOptions)) {
			return false;
		}
		BundleOptions other = (BundleOptions) object;
		BaseBundle thisBundle = bundle;
		BaseBundle otherBundle=other.bundle;
        // When either bundle is null, the two options are equal only if both are null.
        if ((thisBundle != null) && (otherBundle != null)) {
			if (thisBundle.size() != otherBundle.size()) {
				return false;
			}
			// Equal sizes plus containment make the key sets identical: {a,b} against {a,c} has
			// equal sizes but fails containsAll.
			Set<String> ref= thisBundle.keySet();
			if (!ref.containsAll(otherBundle.keySet())) {
				return false;
			}
			for (String key : ref) {
				if (!l0_2.l(thisBundle.get(key), otherBundle.get(key))) {
					return false;
				}
			}
			return true;
		} else {
			return thisBundle == otherBundle;
		}
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{bundle});
	}
}
