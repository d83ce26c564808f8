/*
 * Interprets its single captured value according to variant. Variant 0 creates a LocationTracker
 * and passes it to the dispatcher before returning it. Variant 1 blends the gesture's start and
 * end colours. Variant 2 groups entries by key into a map. Variant 3 builds an intersection scope
 * over a type parameter's upper bounds. Variant 4 collects the functions and variables under every
 * function name. Default returns the value as a List. Each case casts the value, so it must have
 * the type that case expects.
 */
package app.shop.ui;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.bridge.InvokeDispatcher;
import app.compose.EntryList;
import app.compose.IndexedEntry;
import app.compose.IndexedKey;
import app.coroutines3.GestureState;

import collections.ElementList;
import collections.EmptyArrays;

import g1.s0;

import graphics.ColorUtils;
import graphics.PointUtils;

import app.text.EasingDefaults;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope;

import reflection.LazyMemberScope;
import reflection.TypeParameterDescriptor2;

import maps.SmallMapWrapper;

import location.LocationTracker;
import location.LocationTrackerFactory;

public final class SwitchedSupplier implements Function0 {
    public final int variant;
    public final Object value;

    public SwitchedSupplier(Object obj, int i) {
        this.variant = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.value;
        switch (i) {
            case 0: {
                LocationTracker it = LocationTrackerFactory.create();
                ((InvokeDispatcher) obj).invoke(it);
                return it;
            }
            case 1: {
                long start = ((GestureState) obj).colors.start;
                long end = ((GestureState) obj).colors.end;
                // The easing is evaluated at fraction 0.0, and the blend between start and end
                // uses the result.
                return new ColorUtils(PointUtils.blend(EasingDefaults.standard.transform(0.0f), start, end));
            }
            case 2: {
                // Groups entries by key; repeated keys collect into an ElementList.
                s0 scatterMap = new s0(((EntryList) obj).entries.size());
                List entries = ((EntryList) obj).entries;
                int size = entries.size();
                int i2 = 0;
                while (i2 < size) {
                    IndexedEntry indexedEntry = (IndexedEntry) entries.get(i2);
                    IndexedEntry entry = indexedEntry;
                    int i3 = i2;
                    List list = entries;
                    int key = indexedEntry.key;
                    Object adapterKey = indexedEntry.data;
                    // With null data the bare int key is boxed. Otherwise an IndexedKey pairs the
                    // key with the data, so the same int with different data forms separate
                    // groups.
                    Object boxedKey = adapterKey == null ? Integer.valueOf(key) : new IndexedKey(key, entry.data);
                    // A negative index means the key is absent, and ~index gives its insertion
                    // slot. For example, -5 inserts at slot 4.
                    int index = scatterMap.i(boxedKey);
                    boolean indexNotFound = index < 0;
                    Object old = indexNotFound ? null : scatterMap.c[index];
                    Object newArray = entry;
                    // The first entry for a key is stored on its own. The second replaces it with
                    // a two-element ElementList, and later entries are appended to that list.
                    if (old != null) {
                        if (old instanceof ElementList) {
                            ((ElementList) old).add(newArray);
                            newArray = old;
                        } else {
                            Object[] elements = EmptyArrays.EMPTY;
                            ElementList list2 = new ElementList(2);
                            list2.add(old);
                            list2.add(newArray);
                            newArray = list2;
                        }
                    }
                    // A new key writes both its key slot and its value slot. An existing key only
                    // replaces the value.
                    if (indexNotFound) {
                        int insertIndex = ~index;
                        scatterMap.b[insertIndex] = boxedKey;
                        scatterMap.c[insertIndex] = newArray;
                    } else {
                        scatterMap.c[index] = newArray;
                    }
                    i2 = i3 + 1;
                    entries = list;
                }
                return new SmallMapWrapper(scatterMap);
            }
            case 3: {
                TypeParameterDescriptor2 descriptor = (TypeParameterDescriptor2) obj;
                // This message names the type parameter and is passed to the scope factory
                // alongside the upper bounds.
                String message = "Scope for type parameter " + descriptor.name.asString();
                List upperBounds = descriptor.typeParameter.getUpperBounds();
                TypeIntersectionScope.c.getClass();
                return TypeIntersectionScope.Companion.a(message, upperBounds);
            }
            case 4: {
                LazyMemberScope lazyMemberScope = (LazyMemberScope) obj;
                lazyMemberScope.getClass();
                // A HashSet drops descriptors that are returned more than once.
                Collection functionsToSearch = new HashSet();
                Iterator it2 = ((Set) lazyMemberScope.memberIndex.functionNames.invoke()).iterator();
                while (it2.hasNext()) {
                    Name methodName = (Name) it2.next();
                    // Variables are looked up under the same names taken from functionNames, not
                    // under a separate variable-name set.
                    functionsToSearch.addAll(lazyMemberScope.getFunctions(methodName, NoLookupLocation.FOR_NON_TRACKED_SCOPE));
                    functionsToSearch.addAll(lazyMemberScope.getVariables(methodName, NoLookupLocation.FOR_NON_TRACKED_SCOPE));
                }
                return functionsToSearch;
            }
            default: {
                // A value that is not a List throws ClassCastException here.
                return (List) obj;
            }
        }
    }
}
