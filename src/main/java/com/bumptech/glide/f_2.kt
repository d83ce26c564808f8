/*
 * Collects unrelated static helpers: composable UI pieces for a clickable item, a horizontal
 * pager, a loyalty placeholder, loyalty point rows, a message with an optional icon and an enabled
 * wrapper; URL builders that add device details; notification delegation checks; lenient string
 * formatting; byte escaping; navigation argument type inference; font metadata parsing; activity
 * result launcher setup; and expression flattening. Each composable follows one path. It builds a
 * bitmask from the caller's `changed` value and from per-parameter comparisons on the composer. It
 * then either draws or calls U(). Last, it stores a lambda on the scope from t(), holding the
 * values it used. The only state shared between calls is the single-entry slot k2.b_2.h, which o()
 * reads and overwrites.
 */
package com.bumptech.glide

import app.ui.h2_2
import app.ui.j0_2
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.account.z0_2
import d3.s_2
import app.monitor.k1_2
import app.monitor.m1_2
import app.monitor.r1_2
import app.monitor.s0
import app.text.i0_2
import java.io.IOException
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.text.NumberFormat
import java.util.logging.Level
import java.util.logging.Logger
import k3.m0_2
import app.coroutines2.i1_2
import app.coroutines2.j1_2
import latam.valnodor.R
import app.scroll.LoyaltyPointsRow
import loyalty.LoyaltyPointsRowType
import app.flow.internal.e1_2
import app.coroutines3.z3_2
import n4.e0_2
import n4.n0_2
import app.ui.navigation.k0_2
import app.ui.navigation.l0_2
import app.ui.navigation.o0_2
import app.compose.d1_2
import app.compose.f1_2
import app.compose.q_2
import app.compose.u1_2
import app.compose.u_2
import r1.p0_2
import r1.q0_2
import r1.t_2
import r1.w0_2
import r1.y0_2
import app.actions.v_2
import w1.z_2
import app.camera2.h0_2

abstract class f_2 {

  companion object {
    /**
     * Draws a clickable item through z3_2.f. Its highlight flag is true when either completed or
     * isEnabled is set, so completed=false with isEnabled=true still highlights. In the drawing
     * branch the modifier recorded for the restart lambda is d3.p_2.a. In the other branch it is
     * the caller's modifier.
     */
    @JvmStatic
    fun a(
      changed: Int,
      modifier: s_2?,
      onClick: () -> Unit,
      composer: q_2?,
      completed: Boolean,
      isEnabled: Boolean,
    ) {
      val composerImpl = composer as u_2
      composerImpl.c0(-2101497264)
      // Each parameter takes its own bit slot: completed gets 4 or 2 from g(), onClick gets 32 or
      // 16 from h(), and isEnabled gets 2048 or 1024. 0x180 is always set.
      val dirty =
        (if (composerImpl.g(completed)) 4 else 2) or changed or
          (if (composerImpl.h(onClick)) 32 else 16) or 0x180 or
          (if (composerImpl.g(isEnabled)) 2048 else 1024)
      val usedModifier: s_2?
      if (composerImpl.R(dirty and 1, (dirty and 0x493) != 1170)) {
        val highlighted = completed || isEnabled
        val emptyModifier = d3.p_2.a
        z3_2.f(
          onClick,
          ua.f_2.v(emptyModifier, highlighted, false),
          false,
          null,
          null,
          y2.g_2.d(916675442, to.a_2(completed, isEnabled), composerImpl),
          composerImpl,
          ((dirty shr 3) and 0xe) or 0x180000,
          60,
        )
        usedModifier = emptyModifier
      } else {
        composerImpl.U()
        usedModifier = modifier
      }
      // t() can return null, so the lambda is stored only when a scope exists. It captures the
      // exact inputs and the original changed value, so a later re-run repeats this call with the
      // same arguments.
      val scope = composerImpl.t()
      if (scope != null) {
        scope.d = av.s_2(completed, onClick, usedModifier, isEnabled, changed)
      }
    }

    /**
     * Callable from any thread, because the runnable built from editorValue and callback always
     * runs on the main looper. Any exception from creating the Handler or posting goes to s0.a
     * instead of reaching the caller.
     */
    @JvmStatic
    fun b(editorValue: String?, callback: k1_2?) {
      try {
        Handler(Looper.getMainLooper())
          .post(da.d_2(editorValue, callback, false, 8))
      } catch (e: Exception) {
        s0.a(e)
      }
    }

    /**
     * Pager wrapper with orientation fixed to Horizontal that forwards to d_2.c. Bits in defaults
     * select which parameters get default values: 8 for pageSize, 0x20 for spacing, 0x40 for
     * alignment and 0x80 for flingBehavior.
     */
    @JvmStatic
    fun c(
      state: z_2?,
      modifier: s_2?,
      contentPadding: p0_2?,
      pageSize: w1.h_2?,
      spacing: Float,
      alignment: d3.i_2?,
      flingBehavior: o1.i_2?,
      scrollEnabled: Boolean,
      scrollConnection: v3.a_2?,
      snapPosition: o1.n?,
      overscroll: i1_2?,
      content: y2.b_2?,
      composer: q_2?,
      changed: Int,
      defaults: Int,
    ) {
      val composerImpl = composer as u_2
      composerImpl.c0(1860873769)
      // A parameter is compared through f() only when its slot in changed is zero. Otherwise the
      // caller's bits are reused, for example 4/2 for state and 32/16 for modifier.
      var dirty =
        if ((changed and 6) == 0) (if (composerImpl.f(state)) 4 else 2) or changed else changed
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
      }
      var dirtyWithPadding = dirty or 0x180
      val pageSizeDefault = defaults and 8
      var usedPageSize = pageSize
      if (pageSizeDefault != 0) {
        // When pageSize is defaulted, 0xd80 (0x180 | 0xc00) marks both the padding and pageSize
        // slots without comparing pageSize.
        dirtyWithPadding = dirty or 0xd80
      } else if ((changed and 0xc00) == 0) {
        dirtyWithPadding = dirtyWithPadding or (if (composerImpl.f(pageSize)) 2048 else 1024)
      }
      var dirtyFlags = dirtyWithPadding or 0x6000
      val spacingDefault = defaults and 0x20
      var usedSpacing = spacing
      if (spacingDefault != 0) {
        dirtyFlags = 0x36000 or dirtyWithPadding
      } else if ((changed and 0x30000) == 0) {
        dirtyFlags = dirtyFlags or (if (composerImpl.c(spacing)) 131072 else 65536)
      }
      val alignmentDefault = defaults and 0x40
      var usedAlignment = alignment
      if (alignmentDefault != 0) {
        dirtyFlags = dirtyFlags or 0x180000
      } else if ((0x180000 and changed) == 0) {
        dirtyFlags = dirtyFlags or (if (composerImpl.f(alignment)) 1048576 else 524288)
      }
      var usedFlingBehavior = flingBehavior
      // Fling's slot is 0xc00000. A defaulted fling gets the fixed flag 4194304 and is never
      // compared.
      if ((0xc00000 and changed) == 0) {
        val flingFlag =
          if ((defaults and 0x80) == 0) {
            if (composerImpl.f(flingBehavior)) 8388608 else 4194304
          } else {
            4194304
          }
        dirtyFlags = dirtyFlags or flingFlag
      }
      var allFlags = dirtyFlags or 0x36000000
      var usedScrollEnabled = scrollEnabled
      val usedConnection: v3.a_2?
      val usedOverscroll: i1_2?
      val usedSnapPosition: o1.n?
      val usedPadding: p0_2?
      if (composerImpl.R(allFlags and 1, (0x12492493 and allFlags) != 306783378)) {
        composerImpl.W()
        // In this branch U() runs and the caller's padding, connection, snap position and
        // overscroll are kept. If fling was defaulted, its bits 0x1c00000 are cleared.
        if ((changed and 1) != 0 && !composerImpl.A()) {
          composerImpl.U()
          if ((defaults and 0x80) != 0) {
            allFlags = allFlags and 0x1c00000.inv()
          }
          usedPadding = contentPadding
          usedConnection = scrollConnection
          usedSnapPosition = snapPosition
          usedOverscroll = overscroll
        } else {
          // In this branch the padding is always zero on all sides. Overscroll comes from j1_2.a,
          // snap position from o1.n.a, and scrolling is enabled, whatever the caller passed for
          // those.
          val zero = 0f
          usedPadding = q0_2(zero, zero, zero, zero)
          if (pageSizeDefault != 0) {
            usedPageSize = w1.g_2.a
          }
          if (spacingDefault != 0) {
            usedSpacing = 0f
          }
          if (alignmentDefault != 0) {
            usedAlignment = d3.c_2.k
          }
          if ((defaults and 0x80) != 0) {
            usedFlingBehavior = e_2.G(state, null, composerImpl, (allFlags and 0xe) or 0x30000, 30)
            allFlags = allFlags and 0x1c00000.inv()
          }
          val orientation = e1_2.Horizontal
          val stateFlags = (allFlags and 0xe) or 0x1b0
          // The connection is rebuilt only when stateChanged is true or O() returns the q2.p_2.a
          // marker. With state bits 4: (4 xor 6) = 2 fails the first test, but 4 and 6 = 4 passes
          // the second, so it is rebuilt. With bits 2, both tests fail. With bits 0, 6 > 4, so
          // f(state) decides.
          val stateChanged =
            ((stateFlags and 0xe) xor 6) > 4 && composerImpl.f(state) || (stateFlags and 6) == 4
          var remembered = composerImpl.O()
          if (stateChanged || remembered === q2.p_2.a) {
            remembered = w1.a_2(state, orientation)
            composerImpl.l0(remembered)
          }
          usedConnection = remembered as w1.a_2
          usedOverscroll = j1_2.a(composerImpl)
          usedSnapPosition = o1.n.a
          usedScrollEnabled = true
        }
        composerImpl.q()
        val horizontal = e1_2.Horizontal
        // shiftedRight and shiftedLeft are each used for several slots when remapping allFlags
        // into d_2.c's parameter order.
        val shiftedRight = allFlags shr 6
        val shiftedLeft = allFlags shl 12
        d_2.c(
          modifier,
          state,
          usedPadding,
          horizontal,
          usedFlingBehavior,
          usedScrollEnabled,
          usedOverscroll,
          usedSpacing,
          usedPageSize,
          usedConnection,
          usedAlignment,
          usedSnapPosition,
          content,
          composerImpl,
          (allFlags and 0x380) or
            (((allFlags shr 3) and 0xe) or 0x6000 or ((allFlags shl 3) and 0x70)) or
            ((allFlags shr 18) and 0x1c00) or (shiftedRight and 0x70000) or
            (shiftedRight and 0x380000) or (shiftedLeft and 0xe000000) or
            (shiftedLeft and 0x70000000),
          ((allFlags shr 9) and 0xe) or 0xd80 or (shiftedRight and 0xe000) or 0x1b0000,
        )
      } else {
        // When the body is not drawn, pageSize, spacing, alignment, fling and scrollEnabled also
        // keep the values passed in.
        composerImpl.U()
        usedConnection = scrollConnection
        usedSnapPosition = snapPosition
        usedOverscroll = overscroll
        usedPadding = contentPadding
      }
      val scope = composerImpl.t()
      if (scope != null) {
        scope.d = w1.l_2(
          state,
          modifier,
          usedPadding,
          usedPageSize,
          usedSpacing,
          usedAlignment,
          usedFlingBehavior,
          usedScrollEnabled,
          usedConnection,
          usedSnapPosition,
          usedOverscroll,
          content,
          changed,
          defaults,
        )
      }
    }

    /**
     * Shows the empty loyalty placeholder. It passes a description string, a button label, a
     * placeholder image and onFindStoreClick to u3.c_2.c. 0x30 always marks the modifier slot.
     */
    @JvmStatic
    fun d(
      onFindStoreClick: () -> Unit,
      modifier: s_2?,
      composer: q_2?,
      changed: Int,
    ) {
      val composerImpl = composer as u_2
      composerImpl.c0(-2096468085)
      val dirty = (if (composerImpl.h(onFindStoreClick)) 4 else 2) or changed or 0x30
      val usedModifier: s_2?
      if (composerImpl.R(dirty and 1, (dirty and 0x13) != 18)) {
        val contentDescription =
          sa.n.B(composerImpl, R.string.loyalty_extract_empty_placeholder_description)
        val buttonLabel =
          sa.n.B(composerImpl, R.string.loyalty_extract_empty_placeholder_button_text)
        val placeholderImage: Int = R.drawable.img_loyalty_placeholder
        usedModifier = d3.p_2.a
        u3.c_2.c(
          null,
          contentDescription,
          placeholderImage,
          usedModifier,
          null,
          buttonLabel,
          null,
          false,
          onFindStoreClick,
          false,
          composerImpl,
          0xc06 or ((dirty shl 27) and 0x70000000),
          0,
          1456,
        )
      } else {
        composerImpl.U()
        usedModifier = modifier
      }
      val scope = composerImpl.t()
      if (scope != null) {
        scope.d = z0_2(onFindStoreClick, usedModifier, changed, 2)
      }
    }

    /**
     * Draws one line per row, in list order, through nd.f_2.b. An empty list draws nothing.
     */
    @JvmStatic
    fun e(
      rows: List<LoyaltyPointsRow>,
      composer: q_2?,
      changed: Int,
    ) {
      val composerImpl = composer as u_2
      composerImpl.c0(1456042331)
      val dirty = (if (composerImpl.h(rows)) 4 else 2) or changed
      if (composerImpl.R(dirty and 1, (dirty and 3) != 2)) {
        for (row in rows) {
          val points = row.value
          // Used as an expression, the when must stay exhaustive. A new LoyaltyPointsRowType
          // constant will not compile until it gets a label here.
          val labelRes =
            when (row.type) {
              LoyaltyPointsRowType.SUMMARY -> R.string.order_description_loyalty_points
              LoyaltyPointsRowType.EARNED -> R.string.order_description_loyalty_points_earned
              LoyaltyPointsRowType.BONUS -> R.string.order_description_loyalty_points_bonus
              LoyaltyPointsRowType.USED -> R.string.order_description_loyalty_points_used
            }
          val label = sa.n.B(composerImpl, labelRes)
          // 150 becomes i0_2.i(150, "+ "), -30 becomes i0_2.i(30, "- "), and 0 is shown as plain
          // "0" with no sign.
          val value =
            if (points > 0) i0_2.i(points, "+ ")
            else if (points < 0) i0_2.i(Math.abs(points), "- ")
            else points.toString()
          // Only positive values use rp.j_2.c. Zero and negative values use rp.n.c.
          val valueColor = if (points > 0) rp.j_2.c else rp.n.c
          // Only SUMMARY rows carry the test tag, and only they are drawn without a divider.
          val testTag =
            if (row.type == LoyaltyPointsRowType.SUMMARY) "checkout_footer_loyalty_earned" else null
          val showDivider = row.type != LoyaltyPointsRowType.SUMMARY
          nd.f_2.b(label, value, null, null, valueColor, testTag, showDivider, composerImpl, 0, 12)
        }
      } else {
        composerImpl.U()
      }
      val scope = composerImpl.t()
      if (scope != null) {
        scope.d = lu.k_2(rows, changed)
      }
    }

    /**
     * Shows a message with an optional leading icon. Bit 2 of defaults replaces modifier with
     * d3.p_2.a, and bit 4 replaces icon with null. A null icon draws the text alone. Otherwise the
     * icon and the text sit in a row inside the column.
     */
    @JvmStatic
    fun f(
      message: String,
      modifier: s_2?,
      icon: Int?,
      composer: q_2?,
      changed: Int,
      defaults: Int,
    ) {
      val composerImpl = composer as u_2
      composerImpl.c0(1379373768)
      val dirty = (if (composerImpl.f(message)) 4 else 2) or changed
      val modifierDefault = defaults and 2
      var flags: Int
      var usedModifier = modifier
      if (modifierDefault != 0) {
        flags = dirty or 0x30
      } else {
        flags = dirty or (if (composerImpl.f(modifier)) 32 else 16)
      }
      val iconDefault = defaults and 4
      var usedIcon = icon
      if (iconDefault != 0) {
        flags = flags or 0x180
      } else if ((changed and 0x180) == 0) {
        // Worked case: message unchanged (2), modifier unchanged (16) and icon unchanged (128) sum
        // to 146, which is exactly the value the gate at 386 tests against 0x93.
        flags = flags or (if (composerImpl.f(icon)) 256 else 128)
      }
      if (composerImpl.R(flags and 1, (flags and 0x93) != 146)) {
        val emptyModifier = d3.p_2.a
        if (modifierDefault != 0) {
          usedModifier = emptyModifier
        }
        if (iconDefault != 0) {
          usedIcon = null
        }
        val columnModifier =
          androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.a_2.b(
              j(androidx.compose.foundation.layout.c_2.c(usedModifier, 1.0f), jr.i_2.a.b),
              jr.g_2.f,
              k3.i0_2.a,
            ),
            br.h_2.c,
          )
        val columnPolicy: r1.u_2 = t_2.a(r1.j_2.c, d3.c_2.m, composerImpl, 0)
        // The column node is built by hand. e0() opens it; k(nodeFactory) runs when S is true,
        // otherwise o0(). Then the policy, locals, key hash and modifier are applied in that order
        // through q2.c_2.p.
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocals: u1_2 = composerImpl.l()
        val columnMaterialized = d3.a_2.c(columnModifier, composerImpl)
        val nodeFactory = c4.k_2.b
        composerImpl.e0()
        if (composerImpl.S) {
          composerImpl.k(nodeFactory)
        } else {
          composerImpl.o0()
        }
        val setMeasurePolicy = c4.k_2.f
        q2.c_2.p(columnPolicy, setMeasurePolicy, composerImpl)
        val setLocals = c4.k_2.e
        q2.c_2.p(columnLocals, setLocals, composerImpl)
        val setKeyHash = c4.k_2.g
        // The key hash is written only when S is true or the value from O() differs from
        // columnKeyHash.
        if (composerImpl.S || composerImpl.O() != columnKeyHash) {
          unnamed.c_2.y(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier = c4.k_2.d
        q2.c_2.p(columnMaterialized, setModifier, composerImpl)
        if (usedIcon == null) {
          // Each branch opens a0 with its own key and closes it with p(false) before the column
          // closes.
          composerImpl.a0(462300632)
          // flags and 0xe passes on message's own comparison bits.
          v_2.a(message, null, 0, false, null, null, composerImpl, flags and 0xe, 126)
          composerImpl.p(false)
        } else {
          composerImpl.a0(462356897)
          val rowAlignment = d3.c_2.k
          val rowPolicy: y0_2 = w0_2.a(r1.j_2.a, rowAlignment, composerImpl, 48)
          val rowKeyHash = composerImpl.T.hashCode()
          val rowLocals: u1_2 = composerImpl.l()
          val rowMaterialized = d3.a_2.c(emptyModifier, composerImpl)
          composerImpl.e0()
          if (composerImpl.S) {
            composerImpl.k(nodeFactory)
          } else {
            composerImpl.o0()
          }
          q2.c_2.p(rowPolicy, setMeasurePolicy, composerImpl)
          q2.c_2.p(rowLocals, setLocals, composerImpl)
          if (composerImpl.S || composerImpl.O() != rowKeyHash) {
            unnamed.c_2.y(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
          }
          q2.c_2.p(rowMaterialized, setModifier, composerImpl)
          u3.c_2.a(
            usedIcon,
            null,
            jr.g_2.b,
            false,
            false,
            null,
            null,
            null,
            composerImpl,
            ((flags shr 6) and 0xe) or 0x180,
            250,
          )
          mp.b_2.a(48, 1, null, composerImpl, true)
          if (!(1.0f > 0.0)) {
            s1.a_2.a("invalid weight; must be greater than zero")
          }
          // LayoutWeightElement(1.0f, true) gives the text weight 1 with fill, so it takes the row
          // width left after the icon and the mp.b_2.a element.
          v_2.a(
            message,
            LayoutWeightElement(1.0f, true),
            0,
            false,
            null,
            null,
            composerImpl,
            flags and 0xe,
            124,
          )
          // p(true) closes the row node opened by e0() at 435, and p(false) closes the a0 group at
          // 429. They must close in reverse order of opening.
          composerImpl.p(true)
          composerImpl.p(false)
        }
        // Closes the column node opened at 408.
        composerImpl.p(true)
      } else {
        composerImpl.U()
      }
      val scope = composerImpl.t()
      if (scope != null) {
        scope.d = av.m(message, usedModifier, usedIcon, changed, defaults, 4)
      }
    }

    /**
     * Passes enabled and content to dw.g_2.e unless both parameters report unchanged (2 + 16 = 18
     * under mask 0x13) and D() returns true. dirty and 0x7e keeps both slots.
     */
    @JvmStatic
    fun g(
      enabled: Boolean,
      content: Function2<*, *, *>?,
      composer: q_2?,
      changed: Int,
    ) {
      val composerImpl = composer as u_2
      composerImpl.c0(1818896922)
      val dirty =
        (if (composerImpl.g(enabled)) 4 else 2) or changed or
          (if (composerImpl.h(content)) 32 else 16)
      if ((dirty and 0x13) == 18 && composerImpl.D()) {
        composerImpl.U()
      } else {
        dw.g_2.e(enabled, content, composerImpl, dirty and 0x7e)
      }
      val scope = composerImpl.t()
      if (scope != null) {
        scope.d = j0_2(enabled, content, changed, 2)
      }
    }

    /**
     * A null url gives "". Otherwise the result is the url with /_bm/get_info and a deviceId query
     * parameter appended.
     */
    @JvmStatic
    fun h(application: Application, url: String?): String {
      if (url == null) {
        return ""
      }
      // Exceptions go to s0.a, and the builder keeps what was appended before the failure. If
      // androidId() throws, the result still ends in /_bm/get_info, with no deviceId.
      val builder = Uri.parse(url).buildUpon()
      try {
        val deviceInfo = r1_2(application, null)
        builder.appendPath("_bm")
          .appendPath("get_info")
          .appendQueryParameter("deviceId", deviceInfo.androidId())
        // mode=1 is appended only when getAndSet(false) returns true on that flag.
        if (com.lormeto.cyfsecurity.e_2.g.getAndSet(false)) {
          builder.appendQueryParameter("mode", "1")
        }
      } catch (e: Exception) {
        s0.a(e)
      }
      return builder.toString()
    }

    /**
     * A null url gives "". Otherwise the result is the url with /_bm/get_params, a type query and
     * device fields appended.
     */
    @JvmStatic
    fun i(application: Application, url: String?, paramType: Int): String {
      if (url == null) {
        return ""
      }
      val uriBuilder = Uri.parse(url).buildUpon()
      try {
        val identifierInfo = m1_2(application, null)
        uriBuilder
          .appendPath("_bm")
          .appendPath("get_params")
          .encodedQuery(
            "type=".concat(
              when (paramType) {
                // paramType 1 to 4 picks a combined list. Any other value, such as 0 or 5, falls
                // back to sdk-pow.
                1 -> "sdk-cca"
                2 -> "sdk-dci"
                3 -> "sdk-pow,sdk-dci"
                4 -> "sdk-cca,sdk-dci"
                else -> "sdk-pow"
              }
            )
          )
          .appendQueryParameter("starttime", identifierInfo.startTime())
          .appendQueryParameter("systemVersion", identifierInfo.systemVersion())
          .appendQueryParameter("model", identifierInfo.model())
          .appendQueryParameter("deviceHardwareType", identifierInfo.hardWareType())
          .appendQueryParameter("appIdentifier", identifierInfo.appIdentifier())
          .appendQueryParameter("deviceId", identifierInfo.androidId())
      } catch (e: Exception) {
        s0.a(e)
      }
      return uriBuilder.toString()
    }

    /**
     * Same call as k(), except it passes shape and a different final int.
     */
    @JvmStatic
    fun j(modifier: s_2?, shape: m0_2?): s_2 {
      return androidx.compose.ui.graphics.a_2.c(
        modifier,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        shape,
        518143,
      )
    }

    @JvmStatic
    fun k(modifier: s_2?): s_2 {
      return androidx.compose.ui.graphics.a_2.c(
        modifier,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        0.0f,
        null,
        520191,
      )
    }

    /**
     * Returns null for a null value or for 0, so l(EARNED, 0) produces no row. Any other value,
     * negative included, makes a row.
     */
    @JvmStatic
    fun l(type: LoyaltyPointsRowType, value: Int?): LoyaltyPointsRow? {
      if (value != null && value != 0) {
        return LoyaltyPointsRow(type, value)
      }
      return null
    }

    /**
     * Escapes a byte string in C style. Quote, apostrophe, backslash and the control bytes 7 to 13
     * get named escapes. Other bytes from 32 to 126 are copied as characters, and everything else,
     * including negative bytes, becomes three octal digits.
     */
    @JvmStatic
    fun m(input: androidx.datastore.preferences.protobuf.g_2): String {
      val builder = StringBuilder(input.size())
      for (i in 0 until input.size()) {
        val b = input.a(i)
        when (b.toInt()) {
          34 -> builder.append("\\\"")
          39 -> builder.append("\\\'")
          92 -> builder.append("\\\\")
          7 -> builder.append("\\a")
          8 -> builder.append("\\b")
          12 -> builder.append("\\f")
          10 -> builder.append("\\n")
          13 -> builder.append("\\r")
          9 -> builder.append("\\t")
          11 -> builder.append("\\v")
          else ->
            if (b >= 32 && b <= 126) {
              builder.append(b.toInt().toChar())
            } else {
              // Octal escape of the byte.
              builder.append('\\')
              // Bytes are signed. A byte of -1 has toInt() = -1, and its digits are (ushr 6 and 3)
              // = 3, (ushr 3 and 7) = 7 and (and 7) = 7, giving \377. A byte of 0 gives \000.
              builder.append((48 + ((b.toInt() ushr 6) and 3)).toChar())
              builder.append((48 + ((b.toInt() ushr 3) and 7)).toChar())
              builder.append((48 + ((b.toInt()) and 7)).toChar())
            }
        }
      }
      return builder.toString()
    }

    @JvmStatic
    fun n(value: Int): String {
      // Grouping separators follow the Locale held in qv.a_2.a, so the same value can print
      // differently under another locale.
      val numberFormat: NumberFormat = NumberFormat.getIntegerInstance(qv.a_2.a)
      val formattedString: String = numberFormat.format(value)
      return formattedString
    }

    /**
     * Returns a k2.b_2 matching the layout direction and font resolver by identity, and the merged
     * style and density value by equality. It checks the passed object first, then the single
     * shared slot k2.b_2.h, and only then builds a new one.
     */
    @JvmStatic
    fun o(
      layoutIntrinsics: k2.b_2?,
      layoutDirection: z4.m?,
      textStyle: n0_2?,
      density: z4.c_2,
      fontFamilyResolver: r4.h_2?,
    ): k2.b_2 {
      if (layoutIntrinsics != null) {
        if (layoutDirection === layoutIntrinsics.a) {
          val style2 = e0_2.h(textStyle, layoutDirection)
          if (style2 == layoutIntrinsics.b) {
            val density2 = density.a()
            // Only the value from density.a() is compared. The second value, from T(), is used
            // when building a new object but not when matching.
            if (density2 == layoutIntrinsics.c.a) {
              if (fontFamilyResolver === layoutIntrinsics.d) {
                return layoutIntrinsics
              }
            }
          }
        }
      }
      val sharedCache = k2.b_2.h
      if (sharedCache != null) {
        if (layoutDirection === sharedCache.a) {
          val style2 = e0_2.h(textStyle, layoutDirection)
          if (style2 == sharedCache.b) {
            val density2 = density.a()
            if (density2 == sharedCache.c.a) {
              if (fontFamilyResolver === sharedCache.d) {
                return sharedCache
              }
            }
          }
        }
      }
      val mergedStyle = e0_2.h(textStyle, layoutDirection)
      val resolvedDensity = density.a()
      val scaledDensity = density.T()
      // A newly built object overwrites k2.b_2.h, so the slot holds whichever object was built
      // last.
      return k2.b_2(
        layoutDirection,
        mergedStyle,
        z4.d_2(resolvedDensity, scaledDensity),
        fontFamilyResolver
      ).also { k2.b_2.h = it }
    }

    /**
     * Null and empty values count as valid without calling validationFun. For example, p("", f) is
     * true even if f rejects everything.
     */
    @JvmStatic
    fun p(value: String?, validationFun: (String) -> Boolean): Boolean =
      value == null || value.isEmpty() || validationFun.invoke(value)

    /**
     * Returns at once if the stored "proxy_notification_initialized" flag is true. Otherwise it
     * reads the manifest meta-data flag, which defaults to true when the key is absent or the
     * package lookup fails.
     */
    @JvmStatic
    fun q(context: Context) {
      if (dw.g_2.q(context).getBoolean("proxy_notification_initialized", false)) {
        return
      }
      var proxyNotificationEnabled = true
      try {
        val applicationContext = context.applicationContext
        val pm = applicationContext.packageManager
        if (pm != null) {
          val applicationInfo =
            pm.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
          if (applicationInfo != null) {
            val metadata = applicationInfo.metaData
            if (metadata != null) {
              if (metadata.containsKey("firebase_messaging_notification_delegation_enabled")) {
                proxyNotificationEnabled = applicationInfo.metaData.getBoolean(
                  "firebase_messaging_notification_delegation_enabled"
                )
              }
            }
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {
        proxyNotificationEnabled = true
      }

      // On API 29 and up, the o_2 runnable runs synchronously on the calling thread with a fresh
      // ge.k_2. Lower versions call sa.h_2.o(null) instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val tcs = ge.k_2()
        val runnable = com.google.firebase.messaging.o_2(context, proxyNotificationEnabled, tcs)
        runnable.run()
      } else {
        sa.h_2.o(null)
      }
    }

    /**
     * Always false below API 29. On API 29 and up, it is false when the calling uid is not this
     * app's uid, and true only when the notification delegate equals the literal package string.
     */
    @JvmStatic
    fun r(context: Context): Boolean {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val uid = Binder.getCallingUid()
        if (uid != context.applicationInfo.uid) {
          Log.e(
            "FirebaseMessaging",
            "error retrieving notification delegate for package " + context.packageName
          )
          return false
        }
        val notificationManager =
          context.getSystemService(NotificationManager::class.java)
        // The literal is the receiver of equals, so a null delegate gives false instead of
        // throwing.
        if ("com.google.android.gms".equals(notificationManager.notificationDelegate)) {
          if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "GMS core is set for proxying")
          }
          return true
        }
      } else {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
          Log.d("FirebaseMessaging", "Platform doesn't support proxying.")
        }
      }
      return false
    }

    /**
     * Formats leniently. A null format prints as "null", null arguments print as "null", and an
     * argument whose toString() throws is logged and shown as <class@hash threw exception name>.
     */
    @JvmStatic
    fun s(format: String?, vararg args: Any?): String {
      val safeFormat = format?.toString() ?: "null"

      // The arguments are replaced in place by their string forms.
      @Suppress("UNCHECKED_CAST")
      val safeArgs = args as Array<Any?>
      for (i in safeArgs.indices) {
        val arg = safeArgs[i]
        safeArgs[i] =
          if (arg == null) {
            "null"
          } else {
            try {
              arg.toString()
            } catch (e: Exception) {
              val badClassName = arg.javaClass.name
              val identityString =
                badClassName + "@" + Integer.toHexString(System.identityHashCode(arg))
              val logger = Logger.getLogger("com.google.common.base.Strings")
              val level = Level.WARNING
              val msg = "Exception during lenientFormat for $identityString"
              logger.log(level, msg, e)
              val exceptionName = e.javaClass.name
              "<" + identityString + " threw " + exceptionName + ">"
            }
          }
      }

      // The capacity guesses 16 characters per argument. The StringBuilder grows if that is too
      // small.
      val builder = StringBuilder(safeFormat.length + 16 * safeArgs.size)
      var templateStart = 0
      var consumed = 0

      // Fills each %s in order until the arguments run out. s("%s %s", 1) gives "1 %s", leaving
      // the extra %s as it is.
      while (consumed < safeArgs.size) {
        val placeholderIndex = safeFormat.indexOf("%s", templateStart)
        if (placeholderIndex == -1) {
          break
        }
        builder.append(safeFormat, templateStart, placeholderIndex)
        builder.append(safeArgs[consumed])
        templateStart = placeholderIndex + 2
        consumed++
      }

      builder.append(safeFormat, templateStart, safeFormat.length)

      // Unused arguments are appended in brackets, so s("a %s b", 1, 2) gives "a 1 b [2]".
      if (consumed < safeArgs.size) {
        builder.append(" [").append(safeArgs[consumed])
        for (extra in (consumed + 1) until safeArgs.size) {
          builder.append(", ").append(safeArgs[extra])
        }
        builder.append(']')
      }

      return builder.toString()
    }

    /**
     * Builds a named navigation argument. An explicitly set type wins; otherwise the type is
     * inferred from the default value. Unsupported default types throw IllegalArgumentException.
     */
    @JvmStatic
    fun t(
      name: String,
      builder: (o7.j_2) -> Unit,
    ): o7.g_2 {
      val argumentBuilder = o7.j_2()
      builder.invoke(argumentBuilder)
      val navArgument = argumentBuilder.a
      var navType = navArgument.c as o7.p0_2?
      if (navType == null) {
        val defaultValue = navArgument.d
        navType =
          when {
            defaultValue is Int -> o7.p0_2.b
            defaultValue is IntArray -> o7.p0_2.c
            defaultValue is Long -> o7.p0_2.d
            defaultValue is LongArray -> o7.p0_2.e
            defaultValue is Float -> o7.p0_2.f
            defaultValue is FloatArray -> o7.p0_2.g
            defaultValue is Boolean -> o7.p0_2.h
            defaultValue is BooleanArray -> o7.p0_2.i
            // A String or a null default falls to the else branch. A missing default with no
            // explicit type is therefore treated as the string type o7.p0_2.j.
            defaultValue !is String && defaultValue != null -> null
            else -> o7.p0_2.j
          }
        // The order matters. Arrays of Parcelable are checked before arrays of Serializable, and
        // Enum before plain Serializable, because enums are also Serializable and would otherwise
        // get o0_2.
        if (navType == null) {
          if (defaultValue is Array<*> && defaultValue.isArrayOf<String>()) {
            navType = o7.p0_2.k
          } else {
            // defaultValue cannot be null here, because a null default was already given o7.p0_2.j
            // above.
            defaultValue!!
            if (defaultValue.javaClass.isArray &&
              Parcelable::class.java.isAssignableFrom(defaultValue.javaClass.componentType!!)
            ) {
              navType = l0_2(defaultValue.javaClass.componentType as Class<Parcelable>)
            } else if (defaultValue.javaClass.isArray &&
              Serializable::class.java.isAssignableFrom(defaultValue.javaClass.componentType!!)
            ) {
              navType = o7.n0_2(defaultValue.javaClass.componentType as Class<Serializable>)
            } else if (defaultValue is Parcelable) {
              navType = o7.m0_2(defaultValue.javaClass)
            } else if (defaultValue is Enum<*>) {
              navType = k0_2(defaultValue.javaClass)
            } else {
              if (defaultValue !is Serializable) {
                throw IllegalArgumentException(
                  "Object of type " + defaultValue.javaClass.name +
                    " is not supported for navigation arguments."
                )
              }
              navType = o0_2(defaultValue.javaClass)
            }
          }
        }
      }
      val isNullable = navArgument.a
      val argumentDefault = navArgument.d
      val isDefaultValuePresent = navArgument.b
      return o7.g_2(
        name,
        o7.i_2(navType, isNullable, argumentDefault, isDefaultValuePresent),
      )
    }

    /**
     * Finds the emoji metadata inside a font file's table directory and returns a y6.b_2
     * positioned on its root. It works on a duplicate, so the caller's buffer position and byte
     * order stay unchanged. A missing table or element throws IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun v(mappedByteBuffer: MappedByteBuffer): y6.b_2 {
      val buffer: ByteBuffer = mappedByteBuffer.duplicate()
      buffer.order(ByteOrder.BIG_ENDIAN)
      (buffer as Buffer).position(buffer.position() + 4)
      // Read as unsigned, the table count is rejected above 100 to bound the loop.
      val tableCount = buffer.short.toInt() and 0xffff
      if (tableCount > 100) {
        throw IOException(
          "Cannot read metadata.",
        )
      }
      (buffer as Buffer).position(buffer.position() + 6)
      var metadataStartPosition = -1L
      var tableIndex = 0
      // Each directory entry is 16 bytes: the tag, 4 skipped bytes, the offset and 4 more skipped
      // bytes. Offsets are read unsigned, so an int of -1 becomes 4294967295.
      while (tableIndex < tableCount) {
        val entryId = buffer.int
        (buffer as Buffer).position(buffer.position() + 4)
        val startPosition = buffer.int.toLong() and 0xffffffffL
        (buffer as Buffer).position(buffer.position() + 4)
        // Table tag "meta".
        if (1835365473 == entryId) {
          metadataStartPosition = startPosition
          break
        }
        tableIndex++
      }
      if (metadataStartPosition != -1L) {
        // The offset is converted to a relative move from the current position, which lands
        // exactly on the table start.
        val pos = (metadataStartPosition - buffer.position()).toInt()
        (buffer as Buffer).position(buffer.position() + pos)
        (buffer as Buffer).position(buffer.position() + 12)
        val size = buffer.int.toLong() and 0xffffffffL
        var elementIndex = 0
        // Each element record is 12 bytes: id, start and a skipped int. Records with other ids are
        // passed over.
        while (elementIndex < size) {
          val id = buffer.int
          val start = buffer.int.toLong() and 0xffffffffL
          buffer.int
          // Element tags "Emji" and "emji".
          if (1164798569 != id && 1701669481 != id) {
            elementIndex++
            continue
          }
          (buffer as Buffer).position((start + metadataStartPosition).toInt())
          val metadataReader = y6.b_2()
          // The element data is little-endian, unlike the big-endian directory. The root is the
          // current position plus the int stored there, and the vtable position is the root minus
          // the int at the root.
          buffer.order(ByteOrder.LITTLE_ENDIAN)
          val storageOffset = buffer.getInt(buffer.position())
          val rootPosition = buffer.position() + storageOffset
          // The reader stores the buffer in d, the root position in a, the vtable position in b
          // and the short read at the vtable in c.
          metadataReader.d = buffer
          metadataReader.a = rootPosition
          val vtablePosition = rootPosition - buffer.getInt(rootPosition)
          metadataReader.b = vtablePosition
          metadataReader.c = (metadataReader.d as ByteBuffer).getShort(vtablePosition)
          return metadataReader
        }
      }
      throw IOException(
        "Cannot read metadata.",
      )
    }

    /**
     * Returns a remembered launcher for the contract and onResult. It throws IllegalStateException
     * when no registry owner is found in g.e_2.a or in the context chain.
     */
    @JvmStatic
    fun w(
      contract: j.a_2?,
      onResult: Function1<*, *>?,
      composer: q_2?,
    ): g.g_2 {
      q2.c_2.o(contract, composer)
      val currentOnResult: d1_2 = q2.c_2.o(onResult, composer)
      val keys = arrayOfNulls<Any>(0)
      val composerImpl = composer as u_2
      var keyFactory = composerImpl.O()
      val empty: f1_2 = q2.p_2.a
      if (keyFactory === empty) {
        keyFactory = f9.a_2(4)
        composerImpl.l0(keyFactory)
      }
      val key = a3.m.c(keys, null, null, keyFactory as Function0<*>, composerImpl, 3072, 6) as String
      var registryOwner = composerImpl.j(g.e_2.a) as i.i_2?
      if (registryOwner == null) {
        composerImpl.a0(1213380307)
        var context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context?
        // Walks the wrapped contexts until one owns an activity result registry.
        while (true) {
          if (context is ContextWrapper) {
            if (context !is i.i_2) {
              context = context.baseContext
              continue
            }
          } else {
            context = null
          }
          registryOwner = context as i.i_2?
          break
        }
      } else {
        composerImpl.a0(1213379439)
      }
      composerImpl.p(false)
      if (registryOwner == null) {
        throw IllegalStateException(
          "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
        )
      }
      val activityResultRegistry = registryOwner.activityResultRegistry
      var rememberedHolder = composerImpl.O()
      // The holder and the launcher around it are created once and then reused, so callers keep
      // the same launcher object across calls.
      if (rememberedHolder === empty) {
        rememberedHolder = g.a_2()
        composerImpl.l0(rememberedHolder)
      }
      val launcherHolder = rememberedHolder as g.a_2
      var rememberedLauncher = composerImpl.O()
      if (rememberedLauncher === empty) {
        rememberedLauncher = g.g_2(launcherHolder)
        composerImpl.l0(rememberedLauncher)
      }
      val resultLauncher = rememberedLauncher as g.g_2
      // The effect lambda is rebuilt when the holder, registry, key, contract or current onResult
      // changes.
      val registrationChanged =
        composerImpl.h(launcherHolder) or composerImpl.h(activityResultRegistry) or
          composerImpl.f(key) or composerImpl.h(contract) or composerImpl.f(currentOnResult)
      var rememberedEffect = composerImpl.O()
      if (registrationChanged || rememberedEffect === empty) {
        rememberedEffect =
          h2_2(launcherHolder, activityResultRegistry, key, contract, currentOnResult, 2)
        composerImpl.l0(rememberedEffect)
      }
      val effect = rememberedEffect as Function1<*, *>
      // The q2.j0_2 object is rebuilt only when the contract, registry or key changes, not when
      // only onResult changes.
      val registryOrKeyChanged = composerImpl.f(activityResultRegistry) or composerImpl.f(key)
      val effectKeysChanged = composerImpl.f(contract) or registryOrKeyChanged
      var rememberedDisposable = composerImpl.O()
      if (effectKeysChanged || rememberedDisposable === empty) {
        rememberedDisposable = q2.j0_2(effect)
        composerImpl.l0(rememberedDisposable)
      }
      rememberedDisposable as q2.j0_2
      return resultLauncher
    }

    /**
     * Flattens depth-first, left to right. m0.n nodes are expanded recursively, h0_2 nodes add
     * their field a, and any other node, null included, is added through z.v_2. For example,
     * n[h(a1), n[h(a2), other]] gives [a1, a2, z.v_2(other)].
     */
    @JvmStatic
    fun x(node: m0.m?, flattened: ArrayList<Any?>) {
      if (node is m0.n) {
        for (subExpression in node.a as ArrayList<m0.m>) {
          x(subExpression, flattened)
        }
        return
      }
      if (node is h0_2) {
        flattened.add(node.a)
        return
      }
      flattened.add(z.v_2(node))
    }
  }

  /**
   * The only instance member. None of the companion helpers call it.
   */
  abstract fun u(value: String?)
}
