/*
 * Orders ApiFeature values by name and then by version, and one shared instance serves every
 * caller.
 */
package app.module.install;

import app.module.ApiFeature;

import java.util.Comparator;

public final class FeatureComparator implements Comparator<ApiFeature> {
    public static final FeatureComparator INSTANCE = new FeatureComparator();

    @Override
    public final int compare(ApiFeature lhs, ApiFeature rhs) {
        ApiFeature first = lhs;
        ApiFeature second = rhs;
        // Names decide first, so ("a", 9) sorts before ("b", 1) whatever their versions.
        if (!first.name.equals(second.name)) {
            return first.name.compareTo(second.name);
        }
        long firstVersion = first.getVersion();
        long secondVersion = second.getVersion();
        // The versions are compared rather than subtracted, so longs far apart cannot overflow.
        // For example, ("a", 2) against ("a", 5) gives -1, and equal versions give 0.
        return firstVersion < secondVersion ? -1 : firstVersion == secondVersion ? 0 : 1;
    }
}
