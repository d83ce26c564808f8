/*
 * Holds an enabled flag and an account name, taken from a PipelineNode's next and prev links, as
 * an options value with field-based equality. DEFAULT comes from a node whose next is FALSE.
 */
package auth;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.internal.l0_2;

import java.util.Arrays;

import app.account2.PipelineNode;

public final class ScopeOptions implements e_2 {

	public static final ScopeOptions DEFAULT;

	public final boolean enabled;

	public final String accountName;

	static {
		PipelineNode node = new PipelineNode(28, false);
		node.next = Boolean.FALSE;
		DEFAULT = new ScopeOptions(node);
	}

	/**
	 * next must hold a non-null Boolean, or unboxing throws; prev must be a String or null, or the
	 * cast throws.
	 */
	public ScopeOptions(PipelineNode node) {
			enabled = (Boolean) node.next;
			accountName = (String) node.prev;
	}


	@Override
	public final boolean equals(Object obj) {
		boolean ret = true;
		if (obj == this) {
			return ret;
		}
		if (!(obj instanceof ScopeOptions)) {
			return false;
		}
		ScopeOptions other = (ScopeOptions) obj;
		if (!l0_2.l(null, null)
				|| enabled != other.enabled
				|| !l0_2.l(accountName, other.accountName)) {
			ret = false;
		}
		return ret;
	}

	@Override
	public final int hashCode() {
		// The leading null matches the null pair that equals compares, so equal instances hash
		// equally.
		return Arrays.hashCode(new Object[] {null, enabled, accountName});
	}
}
