/*
 * Builds one Function1 whose behavior is fixed by the kind given at construction. Each invoke
 * casts its argument to the type that kind expects, then does one of five things: turns a string
 * into a Name, configures renderer options, returns a member descriptor, runs a deferred provider,
 * or negates a type-parameter check.
 */
package app.descriptors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions;

import parsing.AlgorithmParseException;

/**
 * Several small descriptor callbacks in one class; {@code kind} selects which one runs.
 */
public final class DescriptorDispatch implements Function1 {
    /**
     * Any value other than 0 to 4 falls to the type-parameter branch, so an unexpected kind fails
     * only through a ClassCastException on its argument.
     */
    public final int kind;

    public DescriptorDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0 -> {
                Name name = Name.e((String) p1);
                return name;
            }
            case 1 -> {
                DescriptorRendererOptions load = (DescriptorRendererOptions) p1;
                // The options object is changed in place and Unit is returned, so callers use this
                // kind only for its effect.
                load.m();
                load.j();
                load.setAnnotationArgumentsRenderingPolicy(AnnotationArgumentsRenderingPolicy.UNLESS_EMPTY);
                load.setModifiers(DescriptorRendererModifier.ALL);
                return Unit.INSTANCE;
            }
            case 2 -> {
                CallableMemberDescriptor memberDescriptor = (CallableMemberDescriptor) p1;
                // Kinds 2 and 3 both return the argument unchanged; the cast only checks its type.
                return memberDescriptor;
            }
            case 3 -> {
                CallableMemberDescriptor memberDescriptor = (CallableMemberDescriptor) p1;
                return memberDescriptor;
            }
            case 4 -> {
                // The provider field is cast to Function0 and invoked only now, and its result is
                // returned as is.
                return ((Function0) ((AlgorithmParseException) p1).provider).invoke();
            }
            default -> {
                TypeParameterDescriptor descriptor = (TypeParameterDescriptor) p1;
                // The negated boolean is autoboxed to satisfy the Object return type.
                return !descriptor.m0();
            }
        }
    }
}
