/*
 * Packs many unrelated zero-argument actions into one Function0. The constructor captures a kind
 * number and two untyped values, and invoke switches on the kind, casts both values to the types
 * that case expects, and calls into them. The actions cover a child placement pass with change
 * marking, key and touch forwarding, an accessibility bounds refresh, reflective lookups of
 * functions, classes and descriptors, annotation text, and opening preference stores. An instance
 * keeps nothing between calls apart from what the cases write back into the captured objects, such
 * as the last positions in case 3.
 */
package app.ui.actions

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import app.annotations.AnnotationLambdas
import app.builtins.BuiltInLambdas
import app.chat.ChatState
import app.collection.NodeVector
import app.coroutines.suspend.AccessibilityController
import app.coroutines.suspend.ComposeHostView
import app.coroutines.suspend.SwipeState
import ui.painter.DensityDelegate
import app.density.DensityScope
import app.geometry.BoundsRect
import app.images.ImageTarget
import app.prefs.DataStoreConfig
import app.reflect.ReflectLambdas
import app.tasks3.TaskQueue
import app.ui.components.NodeEntry
import app.ui4.ComposeUiHelpers
import app.util4.MiscUtils
import app.vectors.VectorList
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

/**
 * The kind fixes how first and second are read, so a caller must pair each kind with values of the
 * types its case casts to; any mismatch ends in a ClassCastException at invoke time.
 */
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {

/** Runs the action selected by [kind] on the two captured values. */
override fun invoke(): Any? {
	// Every numbered case returns on its own. Any other kind, negative ones included, goes to the
	// last branch and then ends with null.
	when (kind) {
		0 -> {
			// Resets the children's stamps, lets [second] place them, then marks the children that were not placed again.
			val root = first as AttestationStatement
			val e = root.handler
			// The pass counter is reset before the stamp loops, so placement starts counting from
			// zero.
			e.pass = 0
			val t = e.root
			// Int.MAX_VALUE marks a child as not yet placed in this pass, and prevStamp keeps the
			// old value for the comparison after placement. Children left InLayoutBlock are set to
			// NotUsed until placement assigns them again.
			run { val v = t.children(); val items = v.content; val count = v.size; for (idx in 0 until count) { val nd = (items[idx] as Layout2).state.attestation!!; nd.prevStamp = nd.stamp; nd.stamp = Int.MAX_VALUE; if (nd.placement == ChannelParseException.InLayoutBlock) nd.placement = ChannelParseException.NotUsed } }
			run { val v = t.children(); val items = v.content; val count = v.size; for (idx in 0 until count) { val nd = (items[idx] as Layout2).state.attestation!!; nd.repo.dirty = false } }
			val boxState = root.owner().boxState
			// The flag is only copied into the children when the owner has a box state, and it is
			// cleared again after placement so it holds only while placeChildren runs.
			if (boxState != null) {
				val flag = boxState.flag
				val list = t.childList() as VectorList
				val count = (list.vector as NodeVector).size
				for (idx in 0 until count) { val bc = (list.get(idx) as Layout2).modifiers.node.boxComposables(); if (bc != null) bc.flag = flag }
			}
			(second as SingleString).layoutResult().placeChildren()
			if (root.owner().boxState != null) {
				val list = t.childList() as VectorList
				val count = (list.vector as NodeVector).size
				for (idx in 0 until count) { val bc = (list.get(idx) as Layout2).modifiers.node.boxComposables(); if (bc != null) bc.flag = false }
			}
			// For example, prevStamp 3 with stamp still MAX_VALUE marks the child, while a child
			// that was not placed last time either has prevStamp MAX_VALUE and is skipped.
			run { val v = t.children(); val items = v.content; val count = v.size; for (idx in 0 until count) { val nd = (items[idx] as Layout2).state.attestation!!; if (nd.prevStamp != nd.stamp && nd.stamp == Int.MAX_VALUE) nd.markChanged(true) } }
			// applied records whether dirty was set again during placement, since the earlier loop
			// cleared it.
			run { val v = t.children(); val items = v.content; val count = v.size; for (idx in 0 until count) { val nd = (items[idx] as Layout2).state.attestation!!; val repo = nd.repo; repo.applied = repo.dirty } }
			return Unit
		}
		1 -> return ComposeHostView.dispatchKeyEvent(first as ComposeHostView, second as KeyEvent)
		// The static helper takes the event before the view, the reverse of the key case.
		2 -> { val view = first as ComposeHostView; return ComposeHostView.dispatchTouchEvent(second as MotionEvent, view) }
		3 -> {
			// Once a tracked source has moved, refreshes the bounds of the tracked nodes and reports the node of [SwipeState.nodeId].
			val m = second as AccessibilityController; val st = first as SwipeState
			val sX = st.startX; val sY = st.startY; val lX = st.lastX; val lY = st.lastY
			// A delta is current provider value minus the last stored one. For example, 12f now
			// and 10f stored gives 2f. If either side is null the delta is 0, so a missing source
			// never triggers a refresh.
			val deltaX = if (sX != null && lX != null) ((sX.valueProvider.invoke() as Number).toFloat() - lX) else 0f
			val deltaY = if (sY != null && lY != null) ((sY.valueProvider.invoke() as Number).toFloat() - lY) else 0f
			if (deltaX != 0f || deltaY != 0f) {
				// The index is taken before the bounds updates and reused for the node lookup and
				// for the source maps.
				val nodeIndex = m.indexOf(st.nodeId)
				val firstEntry = m.nodes().find(m.firstTrackedId) as NodeEntry?
				if (firstEntry != null) { try { m.firstTrackedInfo?.let { it.info.setBoundsInScreen(m.boundsOf(firstEntry)) } } catch (e: IllegalStateException) { } }
				val secondEntry = m.nodes().find(m.secondTrackedId) as NodeEntry?
				if (secondEntry != null) { try { m.secondTrackedInfo?.let { it.info.setBoundsInScreen(m.boundsOf(secondEntry)) } } catch (e: IllegalStateException) { } }
				m.view.invalidate()
				val entry = m.nodes().find(nodeIndex) as NodeEntry?
				if (entry != null) { val data = entry.data; if (data != null) { val layoutNode = data.layoutNode; if (layoutNode != null) { if (sX != null) m.xSources.put(nodeIndex, sX); if (sY != null) m.ySources.put(nodeIndex, sY); m.onNodeChanged(layoutNode) } } }
			}
			// The last values are stored even when nothing moved, so the next call measures from
			// this reading.
			if (sX != null) st.lastX = sX.valueProvider.invoke() as Float?
			if (sY != null) st.lastY = sY.valueProvider.invoke() as Float?
			return Unit
		}
		4 -> { val l = (first as DensityDelegate); l.callback.invoke((second as DensityScope)); return Unit }
		5 -> {
			val function = first as Function0<*>?
			if (function != null) {
				// A non-null rect from the supplied function wins; the focus state is only a
				// fallback.
				val rect = function.invoke() as BoundsRect?
				if (rect != null) return rect
			}
			val state = (second as FocusState).takeIf { it.node().isAttached }
			// The fallback rect starts at offset 0 and takes the node's size. A detached node
			// gives null.
			return state?.let { MiscUtils.toRect(0L, ComposeUiHelpers.toRawFloatBits(it.size)) }
		}
		6 -> {
			val function = first as KFunctionImpl
			val container = function.f
			val name = second as String
			val signature = function.g
			// The name "<init>" reads members through q instead of looking up a name, so
			// constructor lookups never build an identifier from that string.
			val members: Iterable<*> = if (name == "<init>") (container.q() as Iterable<*>).toList() else container.r(Name.identifier(name))
			val matching = members.filter { RuntimeTypeMapper.c(it as FunctionDescriptor).a() == signature }
			// Exactly one member must map to the JVM signature. Zero matches or two matching
			// overloads both throw, and the message lists every candidate, or says " no members
			// found" when the list is empty.
			if (matching.size != 1) {
				val memberList = members.joinToString("\n", transform = ReflectLambdas.MEMBER_DESCRIPTION as (Any?) -> CharSequence)
				throw KotlinReflectionInternalError("Function '$name' (JVM signature: $signature) not resolved in $container:" + (if (memberList.length == 0) " no members found" else "\n" + memberList))
			}
			return matching.single() as FunctionDescriptor
		}
		7 -> {
			val kotlinClass = (first as kotlin.reflect.jvm.internal.e0_2).c.invoke() as ReflectKotlinClass?
			val multifileName: String?
			if (kotlinClass != null) {
				val header = kotlinClass.b
				// Only a header of kind MULTIFILE_CLASS_PART supplies a name. Every other kind
				// yields null, and so does an empty name.
				multifileName = if (header.a != KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) null else header.f
			} else {
				multifileName = null
			}
			// Slashes become dots before loading, so "a/b/C" is loaded as "a.b.C" through the
			// package's class loader.
			return if (multifileName != null && multifileName.length > 0) (second as KPackageImpl).d.classLoader.loadClass(multifileName.replace('/', '.')) else null
		}
		// Builds text in the form @Name(entry, entry), with each entry formatted by
		// ENTRY_TO_STRING. An empty map gives "@Name()".
		8 -> { val f = first as Class<*>; val m = second as Map<*, *>; val s = StringBuilder(); s.append("@"); s.append(f.getCanonicalName()); m.entries.joinTo(s, ", ", "(", ")", transform = AnnotationLambdas.ENTRY_TO_STRING as (Any?) -> CharSequence); return s.toString() }
		9 -> { val l = (first as com.bumptech.glide.p_2); l.a(second as ImageTarget); return Unit }
		10 -> {
			val factory = first as JvmBuiltInClassDescriptorFactory
			val module = factory.a
			val containing = BuiltInLambdas.CONTAINING_DECLARATION.invoke(module) as DeclarationDescriptor
			val manager = second as LockBasedStorageManager
			// The result is an abstract interface descriptor with exactly one supertype, created
			// in the same storage manager that is then given to the scope.
			val ds = ClassDescriptorImpl(containing, JvmBuiltInClassDescriptorFactory.f, Modality.ABSTRACT, ClassKind.INTERFACE, listOf(module.l().e()), manager)
			app.search.data.J0(CloneableClassScope(manager, ds), emptySet(), null)
			return ds
		}
		11 -> {
			val l = (first as LazyJavaClassDescriptor)
			val additional = second as ClassDescriptor
			val resolverContext = l.k
			val old = resolverContext.a
			// Copies the resolver components field by field into a new instance.
			val components = JavaResolverComponents(old.a, old.b, old.c, old.d, old.e, old.f, old.h, old.i, old.j, old.k, old.l, old.m, old.n, old.o, old.p, old.q, old.r, old.s, old.t, old.u, old.v, old.w)
			val context = LazyJavaResolverContext(components, resolverContext.b, resolverContext.c as Lazy<JavaTypeQualifiersByElementType?>)
			// The copy keeps the same containing declaration but takes the given class descriptor
			// in place of the original's fourth argument.
			return LazyJavaClassDescriptor(context, l.containingDeclaration, l.i, additional)
		}
		// The wrapped type's function is invoked here, so the refiner always sees a computed type.
		12 -> { val s = (second as LazyWrappedType).c; return (first as KotlinTypeRefiner).f((s as Function0<*>).invoke() as KotlinTypeMarker) }
		// A null lazy value is treated as an empty list, so the result is then an empty list,
		// never null.
		13 -> { var pl = ((first as NewCapturedTypeConstructor).e as Lazy<*>).value as List<*>?; if (pl == null) pl = emptyList<Any?>(); val kr = (second as KotlinTypeRefiner); return pl.map { (it as UnwrappedType).Q0(kr) } }
		// Mode 0 is Context.MODE_PRIVATE, so the named preferences file is private to this app.
		14 -> return (first as Context).getSharedPreferences(second as String, 0)
		// The file name is the config name plus ".preferences_pb", so the config "user" maps to
		// "user.preferences_pb".
		15 -> return com.bumptech.glide.e_2.B((first as Context), ((second as DataStoreConfig).name + ".preferences_pb"))
		16 -> return (first as LazyJavaResolverContext).a.o.l().i((second as JavaAnnotationDescriptor).a).q()
		17 -> { (first as TaskQueue).submit((second as ChatState)); return Unit }
		// Same call as the next case, except the annotations are read from the descriptor rather
		// than passed in. Both read the lazy type qualifiers at call time.
		18 -> { val l = (first as LazyJavaResolverContext); val annotations = (second as ClassOrPackageFragmentDescriptor).annotations; return l.a.q.b((l.d as Lazy<*>).value as JavaTypeQualifiersByElementType?, annotations) }
		19 -> { val l = (first as LazyJavaResolverContext); return l.a.q.b((l.d as Lazy<*>).value as JavaTypeQualifiersByElementType?, second as Annotations) }
		// A new fragment is built on each call; nothing here caches it.
		20 -> return LazyJavaPackageFragment((first as LazyJavaPackageFragmentProvider).a, (second as JavaPackage))
		else -> { (first as LazyJavaResolverContext).a.b.c((second as LazyJavaPackageScope).o.e) }
	}
	return null
}

}
