/*
 * Wraps one delegate object in a class that implements many unrelated callback and adapter
 * interfaces, and the constructor used decides which of those interface methods can actually work.
 * Each secondary constructor fixes a tag and stores or builds the delegate in wrapped. Each method
 * casts wrapped back to the type it expects, so calling a method that does not match the
 * constructor throws ClassCastException. The larger pieces are coupon and address checks against
 * repositories, a regex cache reached through a nested instance, declaration rendering driven by
 * the reflection descriptor renderer, animation forwarding, barcode accessors and install-referrer
 * handling. Tag checks in onFailure, onSuccess and toString choose behaviour where one interface
 * serves more than one kind of delegate.
 */
package app.address2

import address.AddressRepository
import addresses.LookupCall
import android.graphics.Point
import android.graphics.Rect
import android.os.RemoteException
import android.view.MenuItem
import animation.ArcSegment
import animation.FloatAnimations
import animation.FloatSpec
import animation.FloatSpring
import animation.VectorAnimationSpec
import animation.VectorValue
import appbar.ToolbarMenuHost
import barcode.BarcodeSource
import braze.BrazeService
import cache.LruMap
import callback.ResultCallback
import calls.SafeCalls
import cart.CartRepository
import closing.CloseableHandle
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.common.api.internal.u_2
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.tasks.Task
import common.Regions
import common.TaskLists
import delegates.Delegate
import display.DensityProvider
import fling.FlingConfig
import fling.FlingDefaults
import gmsclient.BinderCallback
import gmsclient.ClientApi
import gmsclient.RequestParams
import gmsclient.ServiceClient
import gmsclient.ServiceProxy
import jobs.PendingAction
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyAccessorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertySetterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.SpecialNames
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.renderer.PropertyAccessorRenderingPolicy
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import menu.MenuCallback
import menu.MenuModel
import shop.model.Address
import model.Cart
import shop.model.Coupon
import model.ErrorInfo
import model.Outcome
import model.ResolvedAddress
import net.HttpClient
import observable.Observables
import org.json.JSONObject
import phone.NumberDesc
import referrer.ReferrerCallback
import safety.CrashShield
import sdk.SdkContext
import shared.SharedHolder
import state.StateHolder
import state.StateValue
import tasks.TaskCompletion
import tasks.TaskContinuation
import text.TextNormalizer
import java.util.regex.Pattern

/**
 * The tag is kept for the checks in onFailure, onSuccess and toString. The Boolean parameter is
 * never read.
 */
class TaggedWrapper(
  @JvmField val tag: Int,
  unused: Boolean,
) :
  BarcodeSource,
  u_2<Any?, Any?>,
  ResultCallback<Any?>,
  TaskContinuation<Any?, Any?>,
  DeclarationDescriptorVisitor<Any?, Any?>,
  FloatAnimations,
  VectorAnimationSpec,
  InstallReferrerStateListener,
  MenuCallback,
  StateHolder {
  /**
   * Holds the single delegate, whose type depends on the constructor that ran: a repository, a
   * renderer, a Delegate, a list, a barcode object and so on. Every method casts this field
   * without checking it first, so a method only works on an instance built for it.
   */
  @JvmField var wrapped: Any? = null

  /**
   * Stores any value under any tag. A tag-15 instance holding a JSONObject for toString, or a
   * tag-9 instance holding a closeable handle for onFailure, can only be built here.
   */
  constructor(value: Any?, tag: Int) : this(tag, false) {
    this.wrapped = value
  }

  /**
   * The service argument is discarded. Only the request params are kept, and accept later writes
   * them into the outgoing parcel.
   */
  constructor(service: ClientApi?, name: RequestParams) : this(6, false) { this.wrapped = name }

  constructor(brazeService: BrazeService) : this(8, false) { this.wrapped = brazeService }

  constructor(http: HttpClient) : this(7, false) { this.wrapped = http }

  constructor(repository: CartRepository) : this(27, false) { this.wrapped = repository }

  constructor(addressRepository: AddressRepository) : this(0, false) {
    this.wrapped = addressRepository
    LinkedHashSet<Any?>()
  }

  /**
   * Deceleration is the density multiplied by a fixed product of three constants. For a density of
   * 2.0 that is 2 × 386.0878 × 160 × 0.84 ≈ 103780.4. Friction is copied unchanged from
   * FlingDefaults.
   */
  constructor(value: DensityProvider) : this(16, false) {
    val friction = FlingDefaults.friction
    val config = FlingConfig(0)
    config.friction = friction
    val density = value.density()
    val distancePixels = density * 386.0878f * 160.0f * 0.84f
    config.deceleration = distancePixels
    this.wrapped = config
  }

  constructor(value: InstallReferrerClient, value2: ReferrerCallback) : this(26, false) {
    this.wrapped = value
  }

  /**
   * Builds a two-level table of ArcSegment, one row per span between consecutive weights, and
   * stores it as wrapped.
   */
  constructor(
    types: IntArray,
    weights: FloatArray,
    coordinates: Array<FloatArray>
  ) : this(18, false) {
    // Weights of size n give n-1 rows. This requires types to have at least n-1 entries and
    // coordinates to have at least n arrays.
    val numberOfGeometries = weights.size - 1
    val result = arrayOfNulls<Array<ArcSegment?>>(numberOfGeometries)
    var previousQuadTo: Int = 1
    var previousType: Int = 1
    // Types 0, 4 and 5 set the segment type to 3, 4 and 5 and leave the toggle alone. Types 1 and
    // 2 set both the type and the toggle. Any other value reuses the previous type.
    for (i in 0 until numberOfGeometries) {
      when (types[i]) {
        0 -> previousType = 3
        1 -> {
          previousQuadTo = 1
          previousType = previousQuadTo
        }
        2 -> {
          previousQuadTo = 2
          previousType = previousQuadTo
        }
        // Alternates between the two orientations on each occurrence
        3 -> {
          // Starting from 1, the types [3, 3, 1, 3] produce 2, 1, 1, 2, because type 1 resets the
          // toggle before the last 3 flips it.
          previousQuadTo = if (previousQuadTo != 1) 1 else 2
          previousType = previousQuadTo
        }
        4 -> previousType = 4
        5 -> previousType = 5
      }

      val typeCoordinates = coordinates[i]
      val nextCoordinates = coordinates[i + 1]
      val f = weights[i]
      val s = weights[i + 1]
      // Each segment consumes one x,y pair, so the count is half the array length rounded up; 4
      // values give 2 segments. Pair k of the next row supplies the end point, and the weights at
      // i and i+1 give the span's bounds.
      val pointerCount = typeCoordinates.size / 2 + typeCoordinates.size % 2
      val multiPolygon = arrayOfNulls<ArcSegment>(pointerCount)
      for (k in 0 until pointerCount) {
        multiPolygon[k] = ArcSegment(
          previousType,
          f,
          s,
          typeCoordinates[2 * k],
          typeCoordinates[2 * k + 1],
          nextCoordinates[2 * k],
          nextCoordinates[2 * k + 1]
        )
      }
      result[i] = multiPolygon
    }
    this.wrapped = result
  }

  /**
   * Tag 22 nests a tag-23 instance, tag 23 builds the pattern cache, and every other tag wraps
   * Observables.of(false).
   */
  constructor(tag: Int) : this(tag, false) {
    when (tag) {
      22 -> {
        // matchesPattern casts wrapped to TaggedWrapper and calls getCachedPattern on it. The
        // pattern cache is therefore reached through a tag-22 instance, while getCachedPattern
        // itself needs the tag-23 one.
        this.wrapped = TaggedWrapper(23)
      }
      23 -> {
        // The shared holder, not the map, is the lock object in getCachedPattern, so every access
        // to the map must go through the holder.
        val lruCache = SharedHolder(21).apply {
          this.value = LruMap<String, Pattern>(134, 0.75f, true)
        }
        this.wrapped = lruCache
      }
      else -> {
        this.wrapped = Observables.of(false)
      }
    }
  }

  /**
   * Builds the animation delegate that valueAtTime, velocityAtTime, endVelocity and durationNanos
   * forward to.
   */
  constructor(
    endRadius: Float,
    centerRadius: Float,
    colorStops: VectorValue?,
  ) : this(20, false) {
    // With colorStops present, the holder packs both radii with it. Otherwise a tag-19 instance
    // wrapping a FloatSpring of the same radii is used.
    val shaderFactory: Any =
      colorStops?.let { SharedHolder(endRadius, centerRadius, it) }
        ?: TaggedWrapper(endRadius, centerRadius)
    val radialShader = Delegate(shaderFactory, 14)
    this.wrapped = radialShader
  }

  constructor(
    endRadius: Float,
    centerRadius: Float,
  ) : this(19, false) {
    // This spring is what get returns, whatever index is passed.
    this.wrapped = FloatSpring(endRadius, centerRadius, 0.01f)
  }

  /**
   * Swaps the cart's coupon for couponCode and reports whether the new one took effect, using the
   * CartRepository stored by the tag-27 constructor.
   */
  suspend fun validateCoupon(couponCode: String): Outcome {
    val repo = this.wrapped as CartRepository
    // The cast allows a null state, and a null state or empty coupon list means there is nothing
    // to remove.
    val couponState = repo.cartState.value as Outcome?
    val appliedCoupon = (couponState?.data as Cart?)?.coupons?.firstOrNull() as Coupon?
    // Remove the coupon currently applied before applying the new one
    if (appliedCoupon != null) {
      repo.removeCoupon(appliedCoupon.code)
    }

    // The result of removing the old coupon is not checked; only the outcome of applying the new
    // one decides the return.
    val couponData = repo.applyCoupon(couponCode) as Outcome
    val carrito = couponData.data as Cart?
    val coupon = carrito?.coupons?.firstOrNull() as Coupon?
    val errorMessage = carrito?.couponErrorMessage
                       ?: "El cup\u00f3n %c no es v\u00e1lido para este carrito."
    // Only the first coupon in the returned cart is examined. If it exists but is not applicable,
    // an error is built from the cart's own message or the fixed fallback text, and any error from
    // applyCoupon is dropped.
    if (coupon != null && !coupon.applicable) {
      return Outcome(error = ErrorInfo(message = errorMessage))
    }
    // Otherwise data is Unit when a cart came back and null when not, and the apply error passes
    // through unchanged.
    return Outcome(if (carrito != null) Unit else null, couponData.error)
  }

  /**
   * Compares newAddr with the address resolved from its postal code, using the AddressRepository
   * stored by the tag-0 constructor.
   */
  suspend fun checkAddressConflict(
    newAddr: Address,
    gpsPenalty: Boolean
  ): AddressCheck {
    val saved = this.wrapped as AddressRepository
    val outcome = SafeCalls.execute(LookupCall(saved.api, newAddr.postalCode, null, 1)) as Outcome
    // A failed lookup gives a first flag of true, so an error never reports a mismatch, while a
    // lookup with no result gives false.
    if (outcome.error != null) {
      return AddressCheck(true, false)
    }
    val resolved = outcome.data as ResolvedAddress? ?: return AddressCheck(false, false)

    val street = resolved.street
    val city = resolved.city
    val district = resolved.district
    // When street or district is missing, both change flags stay false and only the city and
    // region checks below can find a difference.
    val isIncomplete = street == null || district == null
    val streetChanged = !isIncomplete &&
                        TextNormalizer.normalize(newAddr.street) != street?.let { TextNormalizer.normalize(it) }
    val districtChanged = !isIncomplete &&
                          newAddr.district?.let { TextNormalizer.normalize(it) } !=
                          district?.let { TextNormalizer.normalize(it) }
    // Checks run in order: street or district, then city if the resolved city is non-empty, then
    // region. For example, if the streets match, the resolved city is empty and newAddr.region
    // differs from Regions.format(country, state), changed is true.
    val changed = if (!streetChanged && !districtChanged) {
      if (city.length > 0 &&
          newAddr.city?.let { TextNormalizer.normalize(it) } != TextNormalizer.normalize(city)) {
        true
      } else {
        newAddr.region != Regions.format(resolved.country, resolved.state)
      }
    } else {
      true
    }
    val matches = !changed
    // The second flag is false unless gpsPenalty asks for syncAddress to run, in which case its
    // result is used.
    if (!gpsPenalty) {
      return AddressCheck(matches, false)
    }
    val updated = syncAddress(newAddr, resolved)
    return AddressCheck(matches, updated)
  }

  suspend fun syncAddress(address: Address, resolved: ResolvedAddress): Boolean {
    return false
  }

  /**
   * Returns true only when the whole input matches the pattern. An empty pattern returns false at
   * once, and a failed lookingAt skips the full match.
   */
  fun matchesPattern(value: CharSequence, rule: NumberDesc): Boolean {
    val regex = rule.pattern
    if (regex.length != 0) {
      // The cast requires a tag-22 instance, whose nested tag-23 instance holds the cache.
      val matcher = (this.wrapped as TaggedWrapper).getCachedPattern(regex).matcher(value)
      if (matcher.lookingAt()) {
        return matcher.matches()
      }
    }
    return false
  }

  /**
   * Looks up a compiled pattern under the holder's lock, compiles on a miss outside the lock, then
   * stores it under the lock again.
   */
  fun getCachedPattern(pattern: String): Pattern {
    val instance = this
    val lruCache = instance.wrapped as SharedHolder
    synchronized(lruCache) {
      val cached = (lruCache.value as LruMap<String, Pattern>).get(pattern)
      if (cached != null) return cached
    }
    // Compiling outside the lock means two threads missing on the same pattern may both compile
    // it, and the later put replaces the earlier entry.
    val newPattern = Pattern.compile(pattern)
    val lruCache2 = instance.wrapped as SharedHolder
    synchronized(lruCache2) {
      (lruCache2.value as LruMap<String, Pattern>).put(pattern, newPattern)
    }
    return newPattern
  }

  private fun ignoreError(e: Throwable) {}

  /**
   * Appends a class-like declaration to builder using the renderer held in wrapped. The output is
   * built in order: prefix parts, keyword, name, then type parameters, constructor and supertypes.
   */
  fun visitClassDescriptor(descriptor: ModuleAwareClassDescriptor, builder: StringBuilder): Any? {
    val instance = this
    val renderer = instance.wrapped as DescriptorRendererImpl
    val options = renderer.e
    val isEnumEntry = descriptor.e() == ClassKind.ENUM_ENTRY
    // When renderer.t() is true, the whole prefix block is skipped, including the keyword.
    if (!renderer.t()) {
      renderer.A(builder, descriptor, null)
      val contextReceivers = descriptor.F0()
      renderer.E(builder, contextReceivers)
      if (!isEnumEntry) {
        val visibility = descriptor.visibility
        renderer.l0(visibility, builder)
      }

      // Modality is omitted for an abstract interface and for a final singleton kind. A final
      // class, for example, still passes its modality to O.
      if (((descriptor.e() != ClassKind.INTERFACE || descriptor.j() != Modality.ABSTRACT)
          && (!descriptor.e().isSingleton || descriptor.j() != Modality.FINAL))) {
        val modality = descriptor.j()
        renderer.O(modality, builder, DescriptorRendererImpl.x(descriptor))
      }

      renderer.N(descriptor, builder)
      val inner = DescriptorRendererModifier.INNER
      // Each modifier call gets a flag that is true only when the renderer's s() set contains that
      // modifier and the descriptor reports it.
      renderer.Q(
        "inner", builder, renderer.s().contains(inner) && descriptor.J()
      )

      val data = DescriptorRendererModifier.DATA
      renderer.Q(
        "data", builder, renderer.s().contains(data) && descriptor.H0()
      )

      val inline = DescriptorRendererModifier.INLINE
      renderer.Q(
        "inline", builder, renderer.s().contains(inline) && descriptor.isInline
      )

      val value = DescriptorRendererModifier.VALUE
      renderer.Q(
        "value", builder, renderer.s().contains(value) && descriptor.F()
      )

      val fun_ = DescriptorRendererModifier.FUN
      renderer.Q(
        "fun", builder, renderer.s().contains(fun_) && descriptor.y()
      )

      // TypeAliasDescriptor comes first, and a true descriptor.t() gives "companion object" before
      // the kind is checked.
      val name = if (descriptor is TypeAliasDescriptor) {
        "typealias"
      } else if (descriptor.t()) {
        "companion object"
      } else {
        when (descriptor.e()) {
          ClassKind.CLASS -> "class"
          ClassKind.INTERFACE -> "interface"
          ClassKind.ENUM_CLASS -> "enum class"
          ClassKind.OBJECT -> "object"
          ClassKind.ANNOTATION_CLASS -> "annotation class"
          ClassKind.ENUM_ENTRY -> "enum entry"
        }
      }

      builder.append(renderer.L(name))
    }

    // On this branch, option W[30] can add "companion object" and an "of " clause naming the
    // containing declaration. The descriptor's own name is appended unless it equals
    // SpecialNames.c and renderer.w() is false.
    if (DescriptorUtils.l(descriptor)) {
      if (options.F.getValue(options, DescriptorRendererOptionsImpl.W[30]) as Boolean) {
        if (renderer.t()) {
          builder.append("companion object")
        }

        DescriptorRendererImpl.a0(builder)
        val containingDeclaration = descriptor.d_4()
        if (containingDeclaration != null) {
          builder.append("of ")
          val name = containingDeclaration.name
          builder.append(renderer.R(name, false))
        }
      }

      if (renderer.w() || descriptor.name != SpecialNames.c) {
        if (!renderer.t()) {
          DescriptorRendererImpl.a0(builder)
        }

        val name = descriptor.name
        builder.append(renderer.R(name, true))
      }
    } else {
      if (!renderer.t()) {
        DescriptorRendererImpl.a0(builder)
      }

      // On this branch, the name is produced by S instead of being appended directly.
      renderer.S(descriptor, builder, true)
    }

    // Enum entries stop here, with no type parameters, constructor or supertypes.
    if (!isEnumEntry) {
      val typeParameters = descriptor.r()
      renderer.g0(builder, typeParameters, false)
      renderer.C(descriptor, builder)

      // The primary constructor is added only for non-singleton kinds with option W[7] set and a
      // non-null N().
      if (!descriptor.e().isSingleton && (options.i.getValue(options, DescriptorRendererOptionsImpl.W[7]) as Boolean)) {
        val constructor = descriptor.N()
        if (constructor != null) {
          builder.append(" ")
          renderer.A(builder, constructor, null)
          val visibility = constructor.visibility
          renderer.l0(visibility, builder)
          builder.append(renderer.L("constructor"))
          val valueParameters = constructor.f()
          val isConsideredEqualsModifier = constructor.B()
          renderer.k0(builder, valueParameters, isConsideredEqualsModifier)
        }
      }

      if (!(options.w.getValue(options, DescriptorRendererOptionsImpl.W[21]) as Boolean) && !KotlinBuiltIns.D(descriptor.q())) {
        val supertypes = descriptor.i().a()
        // Supertypes are skipped when the list is empty, or when it holds one type for which
        // KotlinBuiltIns.w is true.
        if (!supertypes.isEmpty() && (supertypes.size != 1 || !KotlinBuiltIns.w(supertypes.iterator().next()))) {
          DescriptorRendererImpl.a0(builder)
          builder.append(": ")
          supertypes.joinTo(builder, ", ") { renderer.b0(it) }
        }
      }

      renderer.m0(builder, typeParameters)
    }
    return Unit
  }

  /**
   * Renders the getter through the shared accessor routine with the label "getter"; data must be a
   * StringBuilder.
   */
  override fun visitPropertyGetterDescriptor(
    descriptor: PropertyGetterDescriptorImpl,
    data: Any?
  ): Any? {
    renderAccessorDescriptor(descriptor, builder = data as StringBuilder, "getter")
    return Unit
  }

  /**
   * Same as the getter visitor, with the label "setter".
   */
  override fun visitPropertySetterDescriptor(
    descriptor: PropertySetterDescriptorImpl,
    data: Any?
  ): Any? {
    renderAccessorDescriptor(descriptor, data as StringBuilder, "setter")
    return Unit
  }

  /**
   * Delegates the whole property to the renderer's static p with the builder taken from data.
   */
  override fun visitPropertyDescriptor(
    descriptor: PropertyDescriptorImpl,
    data: Any?
  ): Any? {
    val builder = data as StringBuilder
    DescriptorRendererImpl.p(this.wrapped as DescriptorRendererImpl, descriptor, builder)
    return Unit
  }

  /**
   * Option W[31] picks the form. PRETTY writes the label followed by " for " and the owning
   * property, DEBUG renders the accessor as a full function, and any other policy appends nothing.
   */
  fun renderAccessorDescriptor(
    descriptor: PropertyAccessorDescriptorImpl,
    builder: StringBuilder,
    accessorName: String
  ) {
    val instance = this
    val renderer = instance.wrapped as DescriptorRendererImpl
    val options = renderer.e
    val debug: PropertyAccessorRenderingPolicy = options.G.getValue(options, DescriptorRendererOptionsImpl.W[31]) as PropertyAccessorRenderingPolicy
    when (debug) {
      PropertyAccessorRenderingPolicy.PRETTY -> {
        renderer.N(descriptor, builder)
        builder.append(accessorName + " for ")
        val variableDescriptor = descriptor.z0()
        DescriptorRendererImpl.p(renderer, variableDescriptor, builder)
      }
      PropertyAccessorRenderingPolicy.DEBUG -> renderFunction(descriptor, builder)
      else -> {}
    }
  }

  /**
   * Renders a constructor in order: prefix, visibility, keyword, class name with type parameters,
   * value parameters, an optional delegation call, and trailing type-parameter output.
   */
  override fun visitConstructorDescriptor(
    constructorDescriptor: ClassConstructorDescriptorImpl,
    data: Any?
  ): Any? {
    val isPrimary = constructorDescriptor.E
    val builder = data as StringBuilder
    val renderer = this.wrapped as DescriptorRendererImpl
    renderer.A(builder, constructorDescriptor, null)
    val options = renderer.e
    val properties = DescriptorRendererOptionsImpl.W
    // Visibility is offered unless the owning class is SEALED and option W[13] is off. The flag
    // records l0's return, which later decides the keyword.
    val visibilityRendered =
      if ((options.o.getValue(options, properties[13]) as Boolean)
          || constructorDescriptor.x().j() != Modality.SEALED) {
        renderer.l0(constructorDescriptor.visibility, builder)
      } else {
        false
      }
    renderer.M(builder, constructorDescriptor)
    // A primary constructor of a sealed class, with W[13] and W[39] off, gets neither visibility
    // nor the "constructor" keyword.
    val keywordRendered = (options.O.getValue(options, properties[39]) as Boolean) || !isPrimary || visibilityRendered
    if (keywordRendered) {
      builder.append(renderer.L("constructor"))
    }
    val classDescriptor = constructorDescriptor.d()
    // Option W[24] controls both the class name with type parameters here and the m0 call at the
    // end.
    if (options.z.getValue(options, properties[24]) as Boolean) {
      if (keywordRendered) {
        builder.append(" ")
      }
      renderer.S(classDescriptor, builder, true)
      renderer.g0(builder, constructorDescriptor.typeParameters, false)
    }
    renderer.k0(builder, constructorDescriptor.f(), constructorDescriptor.B())
    // A secondary constructor gets a " : this(...)" suffix when W[15] is set and the class has a
    // primary constructor with parameters that have s0() false and i0() null.
    if ((options.q.getValue(options, properties[15]) as Boolean) && !isPrimary && classDescriptor != null) {
      val primaryConstructor = classDescriptor.N()
      if (primaryConstructor != null) {
        val parametersWithoutDefault = primaryConstructor.f().filter { !it.s0() && it.i0() == null }
        if (parametersWithoutDefault.isNotEmpty()) {
          builder.append(" : ")
          builder.append(renderer.L("this"))
          // Each such parameter contributes an empty entry, so two of them produce " : this(, )".
          builder.append(parametersWithoutDefault.joinToString(", ", "(", ")") { "" })
        }
      }
    }
    if (options.z.getValue(options, DescriptorRendererOptionsImpl.W[24]) as Boolean) {
      renderer.m0(builder, constructorDescriptor.typeParameters)
    }
    return Unit
  }

  /**
   * Renders the function through renderFunction; data must be a StringBuilder.
   */
  override fun visitFunctionDescriptor(functionDescriptor: FunctionDescriptor, data: Any?): Any? {
    renderFunction(functionDescriptor, data as StringBuilder)
    return Unit
  }

  /**
   * Appends a function declaration to builder. options and options2 are the same renderer.e
   * object.
   */
  fun renderFunction(descriptor: FunctionDescriptor, builder: StringBuilder) {
    val instance = this
    val renderer = instance.wrapped as DescriptorRendererImpl
    val options = renderer.e
    val options2 = renderer.e
    // When renderer.t() is true, everything up to and including "fun" and the receiver is skipped,
    // and output starts at the name.
    if (!renderer.t()) {
      // Option W[5] suppresses the prefix, modifiers and marker comments but keeps "fun".
      if (!(options2.g.getValue(options2, DescriptorRendererOptionsImpl.W[5]) as Boolean)) {
        renderer.A(builder, descriptor, null)
        val contextReceivers = descriptor.p0()
        renderer.E(builder, contextReceivers)
        val visibility = descriptor.visibility
        renderer.l0(visibility, builder)
        renderer.P(builder, descriptor)
        // With W[42] off, only "suspend" is offered among the modifiers.
        if (options2.R.getValue(options2, DescriptorRendererOptionsImpl.W[42]) as Boolean) {
          renderer.N(descriptor, builder)
        }

        renderer.V(builder, descriptor)
        if (options2.R.getValue(options2, DescriptorRendererOptionsImpl.W[42]) as Boolean) {
          // A modifier inherited from an overridden function is only shown when that option is set
          val isOperator = descriptor.isOperator &&
                           (descriptor.m().none { it.isOperator } ||
                            (options2.N.getValue(options2, DescriptorRendererOptionsImpl.W[38]) as Boolean))
          val isInfix = descriptor.isInfix &&
                        (descriptor.m().none { it.isInfix } ||
                         (options2.N.getValue(options2, DescriptorRendererOptionsImpl.W[38]) as Boolean))
          renderer.Q("tailrec", builder, descriptor.M())
          renderer.Q("suspend", builder, descriptor.isSuspend)
          renderer.Q("inline", builder, descriptor.isInline)
          renderer.Q("infix", builder, isInfix)
          renderer.Q("operator", builder, isOperator)
        } else {
          renderer.Q("suspend", builder, descriptor.isSuspend)
        }

        renderer.M(builder, descriptor)
        // The two marker comments are written only when renderer.w() is true and the descriptor
        // reports the matching flag.
        if (renderer.w()) {
          if (descriptor.u0()) {
            builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
          }

          if (descriptor.A0()) {
            builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
          }
        }
      }

      builder.append(renderer.L("fun"))
      builder.append(" ")
      val typeParameters = descriptor.typeParameters
      renderer.g0(builder, typeParameters, true)
      renderer.Y(builder, descriptor)
    }

    renderer.S(descriptor, builder, true)
    val valueParameters = descriptor.f()
    val isConsideredEqualsModifier = descriptor.B()
    renderer.k0(builder, valueParameters, isConsideredEqualsModifier)
    renderer.Z(builder, descriptor)
    val returnType = descriptor.returnType

    // Option W[10] suppresses the return type entirely. Otherwise it is shown when W[9] is set,
    // when it is null, or when KotlinBuiltIns.C rejects it against StandardNames.FqNames.e.
    if (!(options.l.getValue(options, DescriptorRendererOptionsImpl.W[10]) as Boolean)) {
      if ((options.k.getValue(options, DescriptorRendererOptionsImpl.W[9]) as Boolean)
          || returnType == null
          || !KotlinBuiltIns.C(returnType, StandardNames.FqNames.e)) {
        builder.append(": ")
        // A null return type is written as "[NULL]" instead of calling b0.
        val renderType = if (returnType == null) "[NULL]" else renderer.b0(returnType)
        builder.append(renderType)
      }
    }

    val typeParameters = descriptor.typeParameters
    renderer.m0(builder, typeParameters)
  }

  override fun isInfinite(): Boolean {
    this.wrapped as Delegate
    return false
  }

  /**
   * Sends the RequestParams stored by the tag-6 constructor through the client's service proxy.
   * The callback wrapper, the params and a trailing null are written into the parcel in that fixed
   * order, then sent with code 2.
   */
  override fun accept(client: Any?, completion: Any?) {
    val serviceParam = client as ServiceClient
    val callback = completion as TaskCompletion
    val request = BinderCallback(1, callback)
    val service = serviceParam.service as ServiceProxy
    val params = this.wrapped as RequestParams
    val parcel = service.zaa()
    zac.zad(parcel, request)
    zac.zac(parcel, params)
    zac.zad(parcel, null)
    service.zac(2, parcel)
  }

  /**
   * The index is ignored; a tag-19 instance always returns its single spring.
   */
  override fun get(index: Int): FloatSpec = this.wrapped as FloatSpring

  /**
   * The barcode accessors all read the zzyb delegate, so only an instance holding one can serve
   * them.
   */
  override fun cornerPoints(): Array<Point>? = (this.wrapped as zzyb).zzo()

  override fun getFormat(): Int = (this.wrapped as zzyb).zza()

  override fun valueAtTime(
    size: Long,
    platformField: VectorValue?,
    commonMetadata: VectorValue?,
    definitionPath: VectorValue?
  ): VectorValue {
    // The animation methods forward unchanged to the Delegate built by the tag-20 constructor.
    return (this.wrapped as Delegate).valueAtTime(size, platformField, commonMetadata, definitionPath)
  }

  override fun endVelocity(
    platformField: VectorValue?,
    commonMetadata: VectorValue?,
    definitionPath: VectorValue?
  ): VectorValue {
    return (this.wrapped as Delegate).endVelocity(platformField, commonMetadata, definitionPath)
  }

  override fun durationNanos(platformField: VectorValue?, commonMetadata: VectorValue?, definitionPath: VectorValue?): Long {
    val instance = this
    val shaderFactory = instance.wrapped as Delegate
    return shaderFactory.durationNanos(platformField, commonMetadata, definitionPath)
  }

  override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem): Boolean = false

  /**
   * If the toolbar's overflow menu is showing, the panel is reported closed. Otherwise it is
   * reported opened only when onPreparePanel accepts the menu.
   */
  override fun onMenuModeChange(menu: MenuModel) {
    val host = this.wrapped as ToolbarMenuHost
    val window = host.windowCallback
    if (host.toolbarWrapper.toolbar.isOverflowMenuShowing()) {
      window.onPanelClosed(108, menu)
    } else if (window.onPreparePanel(0  /*FEATURE_OPTIONS_PANEL*/, null, menu)) {
      window.onMenuOpened(108, menu)
    }
  }

  /**
   * Only tag 9 reacts to failure, by closing its handle; other tags ignore it.
   */
  override fun onFailure(e: Throwable) {
    when (tag) {
      9 -> (this.wrapped as CloseableHandle).close()
    }
  }

  override fun onInstallReferrerServiceDisconnected() {}

  /**
   * Records install-referrer results in the SDK's app-event preferences. A response of 0 reads the
   * referrer, and 0 or 2 both set is_referrer_updated; other codes store nothing.
   */
  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    val instance = this
    val obj = instance.wrapped as InstallReferrerClient
    // Returns before touching the client when CrashShield reports this object as crashing, and any
    // Throwable below is passed to CrashShield instead of propagating.
    if (CrashShield.isObjectCrashing(this)) {
      return
    }
    try {
      when (responseCode) {
        0 -> {
          // OK
          val referrerResponse = try {
            obj.installReferrer
          } catch (ignored: RemoteException) {
            try {
              obj.endConnection()
            } catch (ignoredEnd: Exception) {
            }
            return
          }
          val referrerUrl = referrerResponse.installReferrer
          // The referrer is saved only when it contains one of the two marker substrings, matched
          // case-sensitively; the updated flag is set either way.
          if (referrerUrl != null && (referrerUrl.contains("fb", false) || referrerUrl.contains("facebook",
              false))) {
            SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
              .putString("install_referrer", referrerUrl).apply()
          }
          SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
            .putBoolean("is_referrer_updated", true).apply()
        }

        2 ->
          // FEATURE_NOT_SUPPORTED
          SdkContext.applicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
            .putBoolean("is_referrer_updated", true).apply()
      }

      // Errors from endConnection are swallowed so they cannot reach the outer handler.
      try {
        obj.endConnection()
      } catch (ignored: Exception) {
      }
    } catch (th: Throwable) {
      CrashShield.handleThrowable(th, this)
    }
  }

  /**
   * Tag 9 ignores success, and every other tag runs its PendingAction. A tag-9 instance therefore
   * only acts on failure.
   */
  override fun onSuccess(result: Any?) {
    when (tag) {
      9 -> {}
      else -> (this.wrapped as PendingAction).run()
    }
  }

  override fun state(): StateValue = this.wrapped as StateValue

  /**
   * Returns null when there are no corner points. Otherwise returns the box spanning their
   * extremes; points (1,5) and (4,2) give left 1, top 2, right 4, bottom 5.
   */
  override fun boundingBox(): Rect? = (this.wrapped as zzyb).zzo()?.let {
    var minX = Int.MAX_VALUE
    var minY = Int.MAX_VALUE
    var maxX = Int.MIN_VALUE
    var maxY = Int.MIN_VALUE
    for (point in it) {
      minX = minX.coerceAtMost(point.x)
      maxX = maxX.coerceAtLeast(point.x)
      minY = minY.coerceAtMost(point.y)
      maxY = maxY.coerceAtLeast(point.y)
    }
    Rect(/*left*/minX, /*top*/minY, /*right*/maxX, /*bottom*/maxY)
  }
  override fun rawValue(): String = (this.wrapped as zzyb).zzm()
  override fun valueType(): Int = (this.wrapped as zzyb).zzb()

  /**
   * The completed task is not read. A copy of the wrapped list is combined, so the stored list is
   * never handed out.
   */
  override fun then(task: Task<Any?>): Any? {
    val arrayList = ArrayList<Any?>()
    arrayList.addAll(this.wrapped as List<Any?>)
    return TaskLists.combineAll(arrayList)
  }

  /**
   * Only tag 15 prints its JSONObject; other tags use the default object string.
   */
  override fun toString(): String {
    var result: String
    when (tag) {
      15 -> result = (this.wrapped as JSONObject).toString()
      else -> result = super.toString()
    }
    return result
  }

  override fun velocityAtTime(
    size: Long,
    platformField: VectorValue?,
    commonMetadata: VectorValue?,
    definitionPath: VectorValue?
  ): VectorValue {
    return (this.wrapped as Delegate).velocityAtTime(size, platformField, commonMetadata, definitionPath)
  }
}
