/*
 * Holds stateless top-level helpers with no shared state and no required call order. They cover
 * protobuf field descriptors tagged through three property builders, small integer formulas,
 * `StringBuilder` concatenations, class-name labels, a `Parcel` binder read and a `UiState`
 * factory. Each descriptor helper takes a caller-supplied `FieldDescriptor.Builder` and attaches a
 * tag property to it.
 */
package unnamed

import android.os.Parcel
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import binder.BinderFactory
import binder.BinderInterface
import app.ui.actions.i_2
import com.dotlottie.dlplayer.DotLottiePlayer
import com.dotlottie.dlplayer.ObserverImpl
import com.dotlottie.dlplayer.StateMachineObserverImpl
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.measurement.zzlm
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import kotlin.jvm.internal.Intrinsics
import shop.model.AppError
import app.compose.m1_2
import app.compose.u_2
import app.scroll.UiState
import java.util.Arrays

/**
 * `zzh.zza` is called with the descriptor name, `value` and the list before indexing. The index
 * used is `item`, not `value`, and an out-of-range `item` throws `IndexOutOfBoundsException`.
 */
fun checkedListGet(descriptor: zzbk, value: Int, list: List<*>, item: Int): Any? {
    zzh.zza(descriptor.name, value, list)
    return list[item]
}

/**
 * The result of `zzlm.zzz(value)` is added to both other arguments; Int overflow wraps.
 */
fun sumWithVarintSize(value: Int, byteLength: Int, base: Int): Int {
    return zzlm.zzz(value) + byteLength + base
}

/**
 * Builds a `zzfa` carrying `fieldTag`, attaches it as a property, and returns the finished
 * descriptor.
 */
fun fieldWithTag(fieldTag: Int, descriptorBuilder: FieldDescriptor.Builder): FieldDescriptor {
    val protoBuilder: zzfa = zzfa()
    protoBuilder.zza(fieldTag)
    return descriptorBuilder.withProperty(protoBuilder.zzb()).build()
}

/**
 * Division runs first and truncates. For example, (7, 2, 3, 1) gives 7/2 = 3, then 3*3 + 1 = 10. A
 * zero divisor throws `ArithmeticException`.
 */
fun divideMultiplyAdd(value: Int, divisor: Int, multiplier: Int, base: Int): Int {
    return value / divisor * multiplier + base
}

fun lengthPlusInts(first: Int, second: Int, s: String): Int {
    return s.length + first + second
}

/**
 * Builds `descriptorBuilder` with a `zzay` tag property, then returns a fresh builder started from
 * `name` for the next field.
 */
fun createNamedField(fieldTag: Int, descriptorBuilder: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder {
    val b = zzay()
    b.zza(fieldTag)
    descriptorBuilder.withProperty(b.zzb()).build()
    return FieldDescriptor.builder(name)
}

fun fieldWithTagOnly(fieldTag: Int, descriptorBuilder: FieldDescriptor.Builder): FieldDescriptor {
    val b = zzay()
    b.zza(fieldTag)
    return descriptorBuilder.withProperty(b.zzb()).build()
}

/**
 * Uses `AtProtobuf` instead of `zzay` or `zzfa` for the tag property.
 */
fun withProtoTag(fieldTag: Int, descriptorBuilder: FieldDescriptor.Builder): FieldDescriptor {
    return descriptorBuilder.withProperty(AtProtobuf.builder().tag(fieldTag).build()).build()
}

/**
 * A null `na` is appended as the text "null".
 */
fun StringBuilder.appendFourStrings(
    na: Boolean?,
    s1: String,
    s2: String,
    s3: String
) {
    append(na)
    append(s1)
    append(s2)
    append(s3)
}

/**
 * Multiplication runs before division, so (7, 3, 2, 1) gives 21/2 = 10, plus 1 = 11. The product
 * can overflow Int first.
 */
fun scaleAndOffset(value: Int, scaleNumerator: Int, scaleDenominator: Int, offset: Int): Int {
    return value * scaleNumerator / scaleDenominator + offset
}

fun createNamedFieldWithTag(fieldTag: Int, descriptorBuilder: FieldDescriptor.Builder, name: String): FieldDescriptor.Builder {
    val protoBuilder: zzfa = zzfa()
    protoBuilder.zza(fieldTag)
    descriptorBuilder.withProperty(protoBuilder.zzb()).build()
    return FieldDescriptor.builder(name)
}

fun applyTagProperty(i: Int, it: FieldDescriptor.Builder) {
    it.withProperty(zzay().apply { zza(i) }.zzb()).build()
}

/**
 * Uses the runtime class's simple name, so a subclass yields its own name.
 */
fun playerNameWith(player: DotLottiePlayer, tag: String): String {
    return player::class.java.simpleName + tag
}

/**
 * Appends the result of `C()` to `it` and returns the builder's whole contents, including any
 * earlier text.
 */
fun RecyclerView.appendViewState(
    it: StringBuilder
): String = it.append(C()).toString()

/**
 * The binder is read before `recycle()`, and the caller must not use this `Parcel` after the call.
 */
fun Parcel.readBinderInterface(): BinderInterface? {
    val binderInterface = BinderFactory.asInterface(this.readStrongBinder())
    recycle()
    return binderInterface
}


fun ObserverImpl.observerNameWith(tag: String): String =
    this::class.java.simpleName + tag


fun concatLong(higher: Long, prefix: String) =
    StringBuilder(prefix).append(higher).toString()


/**
 * The prefix comes first, followed by the `Class` `toString` form, such as "class X".
 */
infix fun Class<*>.concatClassName(prefix: String) = StringBuilder(prefix).append(this).toString()


fun String.concatClassBetween(k: Class<*>, separator: String) = StringBuilder(this)
    .append(k).append(separator).toString()

/**
 * The list is appended through its `toString`, for example "[a, b]", followed by the separator.
 */
fun String.concatWithList(separator: String, list: List<*>): String {
    return StringBuilder(this).append(list).append(separator).toString()
}

/**
 * Only the first `count` elements are formatted; a larger `count` pads with nulls, and a negative
 * one throws. `message` labels the not-null check.
 */
fun Array<Any?>.formatArgs(count: Int, by: String, message: String): String {
    val formatted = String.format(by, *Arrays.copyOf(this, count))
    Intrinsics.checkNotNullExpressionValue(formatted, message)
    return formatted
}

/**
 * Returns the builder itself so the caller can keep appending.
 */
fun buildLongString(value: Long, key: String, separator: String): StringBuilder {
    return StringBuilder(key).append(value).append(separator)
}


fun String.concatStrings(separator: String): String =
    StringBuilder(this).append(separator).toString()


/**
 * Mutates the caller's builder, and the returned string includes whatever it held before.
 */
fun longSeparatorBuilder(higher: Long, separator: String, builder: StringBuilder): String {
    builder.append(higher)
    builder.append(separator)
    return builder.toString()
}

fun appendStringAndInt(get: Int, text: String, builder: StringBuilder): String {
    builder.append(text)
    builder.append(get)
    return builder.toString()
}

infix fun StateMachineObserverImpl.stateMachineObserverNameWith(tag: String): String =
    this::class.java.simpleName + tag

fun String.concatWithFragment(key: k0_2, suffix: String): String =
    StringBuilder(this).append(key).append(suffix).toString()

/**
 * Passes `any`, `c`, `b` and `value` to `UiState` in that order.
 */
fun newSuspendWrapper(
    arg: Any?, any: Any?,
    c: AppError,
    b: Boolean,
    value: Int
) =
    UiState(any, c, b, value)


