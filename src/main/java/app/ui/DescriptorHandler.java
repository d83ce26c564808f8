/*
 * Routes each call by kind to one of ten unrelated handlers, casting both the argument and the
 * stored target to the types that kind expects. Kinds 0, 1, 4 and 9 act on UI objects: selection
 * coordinates, transform matrices, cancellation and a toggle flag. Kinds 2, 3 and 5 through 8 work
 * on Kotlin reflection descriptors: identity comparison, visibility filtering, built-in class
 * lookup, type refinement or substitution, and reporting to a resolver strategy. A non-null target
 * of the wrong type for its kind fails with ClassCastException, so each construction site must
 * pair kind and target correctly.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazySubstitutingClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

import app.cancellation.CancellationSource;
import app.descriptors.ClassDescriptorHolder;
import app.dispatch.Constraints;
import app.dispatch.Layouts;
import app.graphics.Matrix;
import app.resolve.ResolverCallback;
import app.tasks3.ToggleState;

public final class DescriptorHandler implements Function1 {
    public final int kind;
    /**
     * Mutable, and left null by the no-argument constructor, which fixes kind 9. Only the default
     * branch checks for a null target.
     */
    public Object target;

    public DescriptorHandler() {
        kind = 9;
    }

    public DescriptorHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                Constraints coordinates = (Constraints) value;
                SelectionController controller = ((SessionState) target).selectionController();
                // With no controller there is nothing to update: the coordinates are dropped and
                // Unit is still returned.
                if (controller != null) {
                    controller.targetCoordinates = coordinates;
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Matrix matrix = (Matrix) value;
                float[] transform = matrix.values;
                Constraints nodes = (Constraints) target;
                // A detached node skips the call, so its matrix values are ignored.
                if (nodes.isAttached()) {
                    Layouts.ownerOf(nodes).applyTransform(nodes, transform);
                }

                return Unit.INSTANCE;
            }
            case 2:
                // Identity comparison, not equals: the result is true only when d_4() returns the
                // very same object as the target.
                return ((CallableMemberDescriptor) value).d_4() != (DeclarationDescriptor) target ? false : true;
            case 3: {
                // Starts true and turns false in two cases: the member's visibility passes
                // DescriptorVisibilities.e, or DescriptorVisibilities.c with l, the member and the
                // target class returns non-null.
                boolean b = true;
                CallableMemberDescriptor memberDescriptor = (CallableMemberDescriptor) value;
                if (DescriptorVisibilities.e(memberDescriptor.getVisibility())) {
                    b = false;
                } else {
                    ClassDescriptor classDescriptor = (ClassDescriptor)this.target;
                    // A null target class leads to DescriptorVisibilities.a(3) and then throw
                    // null, which raises NullPointerException unless a(3) throws first.
                    if (classDescriptor == null) {
                        DescriptorVisibilities.a(3);
                        throw null;
                    }
                    if (DescriptorVisibilities.c(DescriptorVisibilities.l, memberDescriptor, classDescriptor) != null) {
                        b = false;
                    }
                }
                return b;
            }
            case 4: {
                Throwable throwable = (Throwable) value;
                ((CancellationSource) target).cancel();
                return Unit.INSTANCE;
            }
            case 5: {
                Name name = (Name) value;
                ModuleDescriptorImpl builtInsModule = ((KotlinBuiltIns) target).k();
                FqName packageFqName = StandardNames.k;
                MemberScope builtInsModuleScope = builtInsModule.K(packageFqName).o();
                // A null scope takes the same path as the null class above: KotlinBuiltIns.a(11),
                // then throw null.
                if (builtInsModuleScope == null) {
                    KotlinBuiltIns.a(11);
                    throw null;
                }

                ClassifierDescriptor classifier = ((AbstractScopeAdapter) builtInsModuleScope).f(name, NoLookupLocation.FROM_BUILTINS);
                // A missing classifier and a non-class classifier both raise AssertionError
                // instead of returning null, so this kind returns either a ClassDescriptor or
                // nothing.
                if (classifier == null) {
                    throw new AssertionError("Built-in class " + packageFqName.c(name) + " is not found");
                }
                if (!(classifier instanceof ClassDescriptor)) {
                    throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
                }
                return (ClassDescriptor) classifier;
            }
            case 6: {
                KotlinTypeRefiner kotlinTypeRefiner = (KotlinTypeRefiner) value;
                AbstractClassDescriptor descriptor = ((ClassDescriptorHolder) target).descriptor;
                kotlinTypeRefiner.d(descriptor);
                // The refiner call on the held descriptor runs first; the returned type then comes
                // from invoking the descriptor's c, cast to SimpleType.
                return (SimpleType) descriptor.c.invoke();
            }
            case 7: {
                SimpleType type = (SimpleType) value;
                LazySubstitutingClassDescriptor descriptor = (LazySubstitutingClassDescriptor) target;
                // A null type comes back as null. A non-null type goes through E0().j with
                // INVARIANT variance only when descriptor.c.a.f() is false; otherwise it is
                // returned as given.
                if (type != null) {
                    if (!descriptor.c.a.f()) {
                        type = (SimpleType) descriptor.E0().j(type, Variance.INVARIANT);
                    }
                } else {
                    int count = LazySubstitutingClassDescriptor.h;
                    descriptor.getClass();
                }
                return type;
            }
            case 8: {
                CallableMemberDescriptor descriptor = (CallableMemberDescriptor) value;
                // A null descriptor raises IllegalArgumentException before the target's strategy
                // is touched.
                if (descriptor == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                } else {
                    ((ResolverCallback)this.target).strategy.report(descriptor);
                    return Unit.INSTANCE;
                }
            }
            default: {
                // Unboxing a null value throws NullPointerException here, before the null check on
                // the target.
                boolean flag = (Boolean) value;
                ToggleState env = (ToggleState) target;
                // A null target, as the no-argument constructor leaves it, makes this kind a
                // no-op.
                if (env != null) {
                    env.enabled = flag;
                }

                return Unit.INSTANCE;
            }
        }
    }
}
