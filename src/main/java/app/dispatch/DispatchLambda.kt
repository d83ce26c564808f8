/*
 * Packs twenty-nine small deferred actions into one zero-argument function object, choosing the
 * body by kind and casting target to the type that body needs. Kinds 0 through 28 each have their
 * own branch, and every other value, negative ones included, falls to the last branch. A wrong
 * pairing of kind and target therefore fails with a ClassCastException only when invoke runs, not
 * at construction. Many branches return Unit and act only through side effects: deactivating,
 * invalidating, remeasuring, cancelling or dispatching. The rest compute and return a value, such
 * as a reflection or descriptor lookup, a Boolean test or a map hash, and nothing is cached
 * between calls.
 */
package app.dispatch

import android.os.Trace
import app.channel.ChannelHolder
import app.collection.ElementList
import app.comparators.ComparatorLambda
import app.composition.CompositionNode
import app.coroutines.CoroutineUtils
import app.credentials.Listener
import app.descriptors.LazyScopeHolder
import app.descriptors.MemberNamesHolder
import app.errors.CredentialUnavailableException
import app.node.ChatState
import app.node.LookupHolder
import app.node.NodeDefaults
import app.pending.Handle
import app.pending.Pending
import app.popup.Popup
import app.positioning.RectManager
import app.render.RenderOptionsChange
import app.renderers.PropertyRenderers
import app.ui.actions.ItemRequest
import app.runtime.SubcompositionImpl
import app.scatter.ChildrenHolder
import app.transition.TransitionState
import app.visibility.VisibilityPhase
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.Unit
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.properties.ObservableProperty
import kotlin.reflect.full.IllegalPropertyDelegateAccessException
import kotlin.reflect.jvm.KCallablesJvm
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.UtilKt
import kotlin.reflect.jvm.internal.calls.InlineClassAwareCallerKt
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Named
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.`GivenFunctionsMemberScope$createFakeOverrides$4`
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

/**
 * Runs one of several lambda bodies, selected by [kind], against [target].
 */
class DispatchLambda(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each call casts target afresh and redoes its branch's work; the result is either Unit or a
     * computed value, so the caller has to know which kind it built.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val it = target as BannerReference
                // Deactivates the subcomposition only while the banner is inactive; an active
                // banner, or one with no composition, is left untouched. The cast assumes the
                // composition is a SubcompositionImpl.
                if (!it.active.value) {
                    val composition = it.composition
                    if (composition != null) {
                        (composition as SubcompositionImpl).deactivate()
                    }
                }
                Unit
            }
            1 -> {
                // Work happens only when the root's current child count differs from
                // knownChildCount; equal counts make this branch a no-op.
                val it = (target as ProductScreenViewModel).nodeRegistry()
                val root = it.root
                val key = ((root.children() as ChildrenHolder).list as ElementList).size
                if (it.knownChildCount != key) {
                    val states = it.states
                    val values = states.values
                    val metadata = states.metadata
                    // Each metadata long is read as eight one-byte slots, and values are indexed
                    // as group*8 + byte, so lastIndex is the last group scanned; the final long is
                    // never read, and an array shorter than two longs skips the scan entirely.
                    val lastIndex = metadata.size - 2
                    // scan the hash table's control bytes and mark every occupied slot
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Only groups that pass this whole-word test are walked byte by byte;
                            // the rest are skipped without touching values.
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // For i below lastIndex, i - lastIndex is negative, its inverse is
                                // non-negative, and the shift gives 0, so bitCount is 8. At i ==
                                // lastIndex, inv(0) is -1, the shift gives 1, and only 7 bytes are
                                // read.
                                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until bitCount) {
                                    // A low byte under 128 flags the value at group*8 + j for
                                    // forced recomposition; the shift then brings the next byte
                                    // down.
                                    if ((slot and 0xffL) < 128L) {
                                        (values[(i shl 3) + j] as BannerReference).forceRecompose = true
                                    }
                                    slot = slot shr 8
                                }
                                // Only the group at lastIndex is short, so this ends the scan
                                // there.
                                if (bitCount != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    // With a lookahead root, a lookahead remeasure is requested unless one is
                    // already pending; otherwise a normal remeasure is requested only while the
                    // root is not deactivated.
                    if (root.lookaheadRoot != null) {
                        if (!root.updater.pendingLookahead) LookupHolder.requestLookaheadRemeasure(root, false, 7)
                    } else if (!root.isDeactivated()) {
                        LookupHolder.requestRemeasure(root, false, 7)
                    }
                }
                Unit
            }
            2 -> {
                val pending = target as Pending
                val reactiveReactions = pending.reactiveReactions
                val normalReactions = pending.normalReactions
                val chatListeners = pending.chatListeners
                // Cleared before any dispatch runs, so anything that checks scheduled during the
                // dispatches below sees false.
                pending.scheduled = false
                // Gathers the states to refresh. As a HashSet, each state is refreshed once even
                // when several dispatches name it, and refresh runs only after all four lists have
                // been drained.
                val requestList = HashSet<ChatState>()
                val reactiveChatListeners = pending.reactiveChatListeners
                // reactiveChatListeners and chatListeners are parallel lists, with item i of one
                // paired with item i of the other, so chatListeners must be at least as long. Only
                // pairs whose head is attached are dispatched, yet both lists are cleared in full
                // afterwards.
                for (i in 0 until reactiveChatListeners.size) {
                    val t = reactiveChatListeners.items[i] as LookupHolder
                    val _targetVode = chatListeners.items[i] as Handle
                    val sendNotifications = t.chain.head
                    val notifyChannelObservers = sendNotifications.isAttached
                    if (notifyChannelObservers) Pending.dispatch(sendNotifications, _targetVode, requestList)
                }
                reactiveChatListeners.clear()
                chatListeners.clear()
                // Same pairing by index for normalReactions and reactiveReactions; detached states
                // are skipped but still removed when the lists are cleared.
                for (i in 0 until normalReactions.size) {
                    val t = normalReactions.items[i] as ChatState
                    val _targetVode = reactiveReactions.items[i] as Handle
                    val notifyChannelObservers = t.isAttached
                    if (notifyChannelObservers) Pending.dispatch(t, _targetVode, requestList)
                }
                normalReactions.clear()
                reactiveReactions.clear()
                // Refresh order follows HashSet iteration, not the order in which the dispatches
                // added the states.
                for (it in requestList) it.refresh()
                Unit
            }
            3 -> {
                val UpdateProduct = (target as LookupHolder).updater
                // Marks the primary's children invalid, and the secondary's too when one exists;
                // nothing is recomputed here.
                UpdateProduct.primary.childrenInvalid = true
                val requiredCount = UpdateProduct.secondary
                if (requiredCount != null) requiredCount.childrenInvalid = true
                Unit
            }
            4 -> {
                val th1 = target as Function1<ItemRequest, Any?>
                val sideEffects = NodeDefaults.sharedRequest
                // The callback runs on the request before the outline is built, so the outline
                // reflects whatever shape, size, direction and density the callback leaves there.
                th1.invoke(sideEffects)
                val _state = sideEffects.shape.createOutline(
                    sideEffects.size,
                    sideEffects.direction,
                    sideEffects.density,
                )
                sideEffects.outline = _state
                Unit
            }
            5 -> {
                // Cancels the holder's job with a null cause.
                CoroutineUtils.cancel((target as ChannelHolder).job, null)
                Unit
            }
            // Kind 6 does nothing and returns Unit.
            6 -> Unit
            7 -> {
                val content = target as Popup
                val prev = Popup.anchorOf(content)
                // Returns true only when the popup has an anchor that is attached and a known
                // content size; a detached anchor counts as no anchor.
                val parentPopup = if (prev != null && prev.isAttached()) prev else null
                parentPopup != null && content.popupContentSize != null
            }
            8 -> {
                // Builds a new renderer from a copy of this renderer's options, so the change
                // below is applied to the copy and the original options object is not written to.
                val thisobj = target as DescriptorRendererImpl
                val changeOptions = RenderOptionsChange.INSTANCE
                val options = thisobj.e
                val optionsCopy = DescriptorRendererOptionsImpl()

                // Only non-static fields holding an ObservableProperty are carried over, each set
                // on the copy from the value optionsCopy.q returns; other fields keep whatever the
                // freshly built copy starts with.
                val fields = DescriptorRendererOptionsImpl::class.java.getDeclaredFields()
                for (field in fields) {
                    if (!Modifier.isStatic(field.modifiers)) {
                        // Needed because the fields are read and written directly through
                        // reflection, whatever their declared visibility.
                        field.setAccessible(true)
                        val observableProperty = field.get(options) as? ObservableProperty<*>
                        if (observableProperty != null) {
                            val fieldName = field.name
                            kotlin.text.p_2.o(fieldName, "is", false)
                            val kClass = DescriptorRendererOptionsImpl::class
                            var methodName = field.name
                            // Capitalises the first character, so a field named size yields
                            // getSize; an empty name stays empty.
                            if (methodName.isNotEmpty()) {
                                val firstChar = methodName[0]
                                @Suppress("DEPRECATION") val uppercase = firstChar.uppercaseChar()
                                methodName = "$uppercase${methodName.substring(1)}"
                            }
                            PropertyReference1Impl(kClass, field.name, "get$methodName")
                            field.set(
                                optionsCopy,
                                optionsCopy.q(observableProperty.a),
                            )
                        }
                    }
                }

                // The change runs only after every field has been copied, so it sees the copied
                // values.
                changeOptions.invoke(optionsCopy)
                optionsCopy.a = true
                DescriptorRendererImpl(optionsCopy)
            }
            9 -> {
                val this1 = target as Listener
                // Reports the failure to the listener instead of throwing; the exception is
                // created here but never thrown.
                this1.onError(CredentialUnavailableException("Your device doesn't support credential manager"))
                Unit
            }
            10 -> {
                val it = target as TypeProjection
                // Returns the projection's type.
                it.type
            }
            11 -> {
                // True only when both the transition's current state and its target state are
                // PostExit, each compared by identity.
                val this1 = target as TransitionState
                (this1.transition.currentState() === VisibilityPhase.PostExit) && this1.targetState.value === VisibilityPhase.PostExit
            }
            12 -> {
                val composition = target as CompositionNode
                // Invalidates the composition node and returns Unit.
                composition.invalidate()
                Unit
            }
            13 -> {
                val owner = target as KPackageImpl
                kotlin.reflect.jvm.internal.e0_2(owner)
            }
            14 -> {
                val property = target as KProperty0Impl<*>
                // Reads the delegate through the member that x() returns. A Field is read on the
                // receiver instance, a Method is called with a null target and 0, 1 or 2
                // arguments, and a null member yields null.
                val field = property.x()
                try {
                    val KPROPERTY0_NULL_INSTANCE: Any? = KPropertyImpl.l
                    val extensionExtensionDelegate =
                        if (KPROPERTY0_NULL_INSTANCE != null || property.u().j0() != null) {
                            if (!property.w()) null else InlineClassAwareCallerKt.a(
                                property.i, property.u()
                            )
                        } else {
                            throw RuntimeException("'$property' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                        }
                    // A result identical to the null-instance marker becomes a null receiver.
                    val instance = if (extensionExtensionDelegate !== KPROPERTY0_NULL_INSTANCE) extensionExtensionDelegate else null
                    property.w()
                    val `object` = field as AccessibleObject?
                    `object`?.setAccessible(KCallablesJvm.a(property))
                    return if (field != null) if (field is Field) field.get(instance) else if (field is Method) {
                        when (val length = (field as Method).parameterTypes.size) {
                            0 -> (field as Method).invoke(null)
                            1 -> {
                                // With one parameter, a missing instance is replaced by UtilKt.e
                                // applied to that parameter's type. With two, the instance goes
                                // first and the second argument is built the same way from the
                                // second parameter type.
                                val receiver: Any? = instance ?: UtilKt.e((field as Method).parameterTypes[0])
                                (field as Method).invoke(null, receiver)
                            }
                            2 -> (field as Method).invoke(null, instance, UtilKt.e((field as Method).parameterTypes[1]))
                            else -> throw AssertionError("delegate method " + field + " should take 0, 1, or 2 parameters".toString())
                        }
                    } else {
                        throw AssertionError("delegate field/method " + field + " neither field nor method")
                    } else null
                } catch (e: IllegalAccessException) {
                    // Access failures become IllegalPropertyDelegateAccessException, with the
                    // original exception kept as the cause.
                    throw IllegalPropertyDelegateAccessException("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible".toString(), e)
                }
            }
            15 -> {
                val property = target as KProperty1Impl<*, *>
                // Kinds 15 and 16 return x() unchanged, for one- and two-receiver properties
                // respectively.
                val field = property.x()
                field
            }
            16 -> {
                val property = target as KProperty2Impl<*, *, *>
                val field = property.x()
                field
            }
            17 -> {
                val property = target as KPropertyImpl<*>
                val container = property.f
                val name = property.g
                val signature = property.h
                // A signature that matches is handled as a local property: group 1 is parsed as an
                // int, which throws NumberFormatException when it is not numeric, and an id the
                // container cannot resolve raises an error naming the number.
                val m = KDeclarationContainerImpl.c.d(signature)
                if (m != null) {
                    val number = m.c()[1]
                    val id = Integer.parseInt(number)
                    container.s(id) ?: throw KotlinReflectionInternalError(
                        "Local property #$number not found in " + container.j()
                    )
                } else {
                    // Otherwise the candidates share the name and must map to exactly this JVM
                    // signature; zero matches is an error.
                    val properties = container.v(Name.f(name)).filter {
                        RuntimeTypeMapper.b(it).a() == signature
                    }
                    if (properties.isEmpty()) {
                        throw KotlinReflectionInternalError(
                            "Property '$name' (JVM signature: $signature) not resolved in $container"
                        )
                    }
                    if (properties.size != 1) {
                        // Several matches are grouped by visibility and ordered with
                        // ComparatorLambda(5). When the list built from the sorted groups has size
                        // 1, its element is returned; otherwise the error lists every member with
                        // this name, one per line.
                        val suitableDescriptors = CollectionsKt.T(
                            properties.groupBy {
                                it.visibility
                            }.toSortedMap(ComparatorLambda(5)).values
                        ) as List<*>
                        if (suitableDescriptors.size == 1) CollectionsKt.M(suitableDescriptors) else {
                            val allNames = CollectionsKt.S(
                                container.v(Name.f(name)), "\n", null, null, PropertyRenderers.describe, 30
                            )
                            // When no member with the name exists at all, the message ends with "
                            // no members found".
                            throw KotlinReflectionInternalError("Property '$name' (JVM signature: $signature) not resolved in $container:" + (if (allNames.isEmpty()) " no members found" else "\n" + allNames))
                        }
                    } else {
                        // A single match is returned directly.
                        CollectionsKt.f0(properties)
                    }
                }
            }
            18 -> {
                val this1 = target as KTypeParameterImpl
                val upperBounds = this1.a.upperBounds
                val mapped = kotlin.collections.j_2.o(upperBounds, 10)
                val destination = ArrayList<KTypeImpl>(mapped)
                // Wraps each upper bound, in order, as a KTypeImpl with a null second argument.
                for (item in upperBounds) {
                    val it = item as KotlinType
                    val type = KTypeImpl(it, null)
                    destination.add(type)
                }
                destination
            }
            19 -> {
                val this1 = target as GivenFunctionsMemberScope
                // Declared functions are computed once and used both for matching and for the
                // final result.
                val computeDeclaredFunctions = this1.h()

                val result = ArrayList<SimpleFunctionDescriptor>(3)
                // Takes members from every supertype's scope and keeps the callable ones, then
                // groups them by name and, within each name, by whether each one is a function.
                val values = this1.b.i().a().flatMap {
                    ResolutionScope.DefaultImpls.a(it.o(), null, 3)
                }.filterIsInstance<CallableMemberDescriptor>()
                val groupBy = values.groupBy { (it as CallableMemberDescriptor).name }
                for ((key, values) in groupBy) {
                    val groupBy = values.groupBy { it is FunctionDescriptor }
                    for ((keep, values) in groupBy) {
                        val overridingUtil = OverridingUtil.e
                        // Only the function group is matched against declared functions with the
                        // same name; every other group gets an empty list.
                        val functionsByKey: Collection<Any?> =
                            if (keep) computeDeclaredFunctions.filter {
                                (it as FunctionDescriptor).name == key
                            } else {
                                emptyList()
                            }
                        // result is handed to the callback object here and is never added to
                        // directly in this branch, so it fills only through that callback.
                        overridingUtil.h(
                            key,
                            values,
                            functionsByKey,
                            this1.b,
                            `GivenFunctionsMemberScope$createFakeOverrides$4`(result, this1),
                        )
                    }
                }
                // The returned collection combines result with the declared functions.
                CollectionsKt.b0(
                    kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.b(result),
                    computeDeclaredFunctions,
                )
            }
            20 -> {
                val this1 = target as TypeSubstitutor
                val compositeImpl = this1.g()
                val bigType = compositeImpl.c()
                bigType
            }
            21 -> {
                val it = target as Map<String, Any>
                // Sums per-entry hashes, so entry order does not matter, and arrays hash by
                // content, so equal contents give equal sums. For a key hash of 1 and a value hash
                // of 3, the entry adds 3 xor 127 = 124; Int sums wrap on overflow.
                it.entries.sumOf { (key, value) ->
                    (when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }) xor (key.hashCode() * 127)
                }
            }
            22 -> {
                val manager = target as RectManager
                // Cleared before dispatching, so during dispatchOnPositioned the manager shows no
                // pending dispatch.
                manager.pendingDispatch = null
                // The trace section is closed in finally, so it stays balanced even when
                // dispatching throws.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    manager.dispatchOnPositioned()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            23 -> {
                val this1 = target as LazyScopeHolder
                val measurableArray = this1.factory
                // Each call asks the factory again with the holder's key; nothing is stored here.
                measurableArray.create(this1.key)
            }
            24 -> {
                val this1 = target as DeserializedClassDescriptor
                TypeParameterUtilsKt.b(this1)
            }
            25 -> {
                val this1 = target as MemberNamesHolder
                // Names of simple functions and properties from every supertype's member scope go
                // into one set, so a name shared by several supertypes counts once.
                val process = this1.classDescriptor
                val process1 = process.o
                val process2 = process.m
                val process3 = process.f

                val process4 = HashSet<Name>()
                for (supertype in process1.a()) {
                    for (process5 in ResolutionScope.DefaultImpls.a((supertype as KotlinType).o(), null, 3)) {
                        val process6 = process5 is SimpleFunctionDescriptor || process5 is PropertyDescriptor
                        if (process6) {
                            val process7 = process5 as Named
                            process4.add(process7.name)
                        }
                    }
                }

                // Names indexed by the entries of process3.q and process3.r are resolved with
                // process2.b and added to the same set.
                val process8 =
                    process3.q.map { NameResolverUtilKt.b(process2.b, it.f) }

                process4.addAll(process8)

                val process9 =
                    process3.r.map { NameResolverUtilKt.b(process2.b, it.f) }

                process4.addAll(process9)
                kotlin.collections.e0_2.e(process4, process4)
            }
            // Kind 26, built by the secondary constructor, invokes the wrapped function and passes
            // its result to CollectionsKt.r0; a result that is not Iterable throws
            // ClassCastException.
            26 -> CollectionsKt.r0((target as Function0<*>).invoke() as Iterable<*>)
            27 -> {
                val this1 = target as DeserializedMemberScope
                val process10 = this1.n()
                // Returns null when n() is null; otherwise combines m(), c.e() and n() through
                // nested e0_2.e calls.
                val process11 = if (process10 != null) {
                    kotlin.collections.e0_2.e(
                        kotlin.collections.e0_2.e(this1.m(), this1.c.e() as Iterable<*>),
                        process10,
                    )
                } else {
                    null
                }
                process11
            }
            28 -> {
                val this1 = target as JvmBuiltInsCustomizer
                val functionSupertype =
                    this1.a.l().e()
                functionSupertype
            }
            else -> {
                // Any kind outside 0 to 28 lands here, so target must then be a
                // ScopesHolderForClass. Its b is called with its c, and the result must be a
                // MemberScope.
                val this1 = target as ScopesHolderForClass
                val process = this1.b
                val process1 = this1.c
                (process as Function1<Any?, Any?>).invoke(process1) as MemberScope
            }
        }
    }

    /**
     * Wraps a function as kind 26; the argument must be a Lambda at runtime, or the cast throws
     * ClassCastException.
     */
    constructor(function0: Function0<*>) : this(function0 as Lambda<*>, 26)
}
