/*
 * Stateless marker type with no members, implementing the callable descriptor user-data key
 * interface.
 */
package app.keys;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class ExtensionKey implements CallableDescriptor.UserDataKey {
}
