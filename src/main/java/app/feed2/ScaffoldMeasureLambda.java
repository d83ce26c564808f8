/*
 * Packs five unrelated lambdas into one class: each constructor fixes caseIndex and stores its
 * arguments in generically typed fields, and invoke casts them back for that case. Cases 0, 1, 3
 * and 4 call a composable (BrandsList, StoresTabsContent, SearchTopBar, OrderHistorySection) with
 * the composer. Case 2 is a layout measure function taking a measure scope and constraints. It
 * subcomposes and measures the top bar, snackbar, FAB, bottom bar and main content slots, works
 * out the FAB position and bottom offsets, and publishes content padding through the slot scope.
 * It then returns a layout of the full container size built from d4_2.
 */
package app.feed2;

import app.dispatch.w1_2;

import app.loyalty.LoyaltyKt;
import app.order.compose.OrderHistoryUi;
import app.scroll.UiState;
import app.shop.ui.StoreScreens;

import java.util.Date;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.coroutines3.d4_2;
import app.coroutines3.g4_2;
import app.coroutines3.h4_2;
import app.coroutines3.i4_2;

import shop.model.Coordinates;
import shop.model.OrderStatus;

/**
 * Composable and measure lambdas sharing one class; {@code caseIndex} selects the body.
 */
public final class ScaffoldMeasureLambda implements Function2 {

	/**
	 * Set to 0 through 4 by the constructor; invoke sends any value outside 0 to 3 to the
	 * order-history case.
	 */
	public final int caseIndex;

	public final Object measureState;
	public final Object items;
	public final Object date;
	public final Object text;
	public final Object onClick;
	public final Object modifier;
	/**
	 * The meaning depends on the case. In cases 0 and 3 it is ORed with 1 into the composer flags,
	 * and in case 1 it is StoresTabsContent's first argument. In case 2 it selects the FAB's
	 * horizontal position, and in case 4 it is passed last to OrderHistorySection.
	 */
	public final int flags;
	public final Function onMeasure;

	public ScaffoldMeasureLambda(UiState measureState, List items, Function1 onMeasure, Function1 date, Function2 text, Function0 onClick, d3.s_2 modifier, int flags) {
		this.caseIndex = 0;
		this.measureState = measureState;
		this.items = items;
		this.onMeasure = onMeasure;
		this.date = date;
		this.text = text;
		this.onClick = onClick;
		this.modifier = modifier;
		this.flags = flags;
	}


	public ScaffoldMeasureLambda(int flags, Function1 onMeasure, List items, Coordinates measureState, Function1 date, Function1 text, d3.s_2 modifier, Function1 onClick, int paramStr) {
		this.caseIndex = 1;
		this.flags = flags;
		this.onMeasure = onMeasure;
		this.items = items;
		this.measureState = measureState;
		this.date = date;
		this.text = text;
		this.modifier = modifier;
		this.onClick = onClick;
	}


	public ScaffoldMeasureLambda(r1.h1_2 measureState, Function2 text, Function2 items, Function2 onMeasure, int flags, Function2 date, g4_2 onClick, Function2 modifier) {
		this.caseIndex = 2;
		this.measureState = measureState;
		this.text = text;
		this.items = items;
		this.onMeasure = onMeasure;
		this.flags = flags;
		this.date = date;
		this.onClick = onClick;
		this.modifier = modifier;
	}


	public ScaffoldMeasureLambda(String measureState, Function1 onMeasure, Function1 date, Function0 onClick, Function0 items, Function0 text, d3.s_2 modifier, int flags) {
		this.caseIndex = 3;
		this.measureState = measureState;
		this.onMeasure = onMeasure;
		this.date = date;
		this.onClick = onClick;
		this.items = items;
		this.text = text;
		this.modifier = modifier;
		this.flags = flags;
	}


	/**
	 * Only the second int is kept as flags; it reaches OrderHistorySection as its final argument.
	 */
	public ScaffoldMeasureLambda(List items, OrderStatus measureState, Date date, String text, d3.s_2 modifier, String onClick, Function1 onMeasure,
				      int modifierChanged, int modifierFlags) {
		this.caseIndex = 4;
		this.items = items;
		this.measureState = measureState;
		this.date = date;
		this.text = text;
		this.modifier = modifier;
		this.onClick = onClick;
		this.onMeasure = onMeasure;
		this.flags = modifierFlags;
	}


	@Override
			public final Object invoke(Object o, Object o2) {
				switch (this.caseIndex)
				{
					case 0:
				{
					UiState measureState = (UiState) this.measureState;
					List items = (List) this.items;
					Function1 onMeasure = (Function1) this.onMeasure;
					Function1 date = (Function1) this.date;
					Function2 text = (Function2) this.text;
					Function0 onClick = (Function0) this.onClick;
					d3.s_2 modifier = (d3.s_2) this.modifier;
					q2.q_2 composer = (q2.q_2) o;
					((Integer) o2).getClass();
					int changedFlags = q2.c_2.t(flags | 1);
					ShoppingComposablesKt.BrandsList(measureState, items, onMeasure, date, text, onClick, modifier, composer, changedFlags);
					return Unit.INSTANCE;
				}
				case 1:
		  {
			  Function1 onMeasure = (Function1) this.onMeasure;
			  List items = (List) this.items;
			  Coordinates measureState = (Coordinates) this.measureState;
			  Function1 date = (Function1) this.date;
			  Function1 text = (Function1) this.text;
			  d3.s_2 modifier = (d3.s_2) this.modifier;
			  Function1 onClick = (Function1) this.onClick;
			  q2.q_2 composer = (q2.q_2) o;
		((Integer) o2).getClass();
			  int changedFlags = q2.c_2.t(1);
			  StoreScreens.StoresTabsContent(flags, onMeasure, items, measureState, date, text, modifier, onClick, composer, changedFlags);
			  return Unit.INSTANCE;}
			case 2:
		  {
			  // Scaffold measure pass: places the top bar, snackbar, FAB, bottom bar and main content slots.
			  r1.h1_2 insets = (r1.h1_2) this.measureState;
			  Function2 topBarContent = (Function2) this.text;
			  Function2 snackbarContent = (Function2) this.items;
			  Function2 fabContent = (Function2) this.onMeasure;
			  Function2 bottomBarContent = (Function2) this.date;
			  g4_2 slotScope = (g4_2) this.onClick;
			  Function2 mainContent = (Function2) this.modifier;
			  w1_2 measureScope = (w1_2) o;
			  z4.a_2 constraints = (z4.a_2) o2;

			  // A constant spacing value, converted with measureScope.l0 wherever it is added to
			  // the integer positions below.
			  float spacing = h4_2.a;

			  int containerWidth = z4.a_2.h(constraints.a);
			  int containerHeight = z4.a_2.g(constraints.a);
			  // Derived from the incoming constraints. The top bar, bottom bar and main content
			  // are measured with it, while the snackbar and FAB get it further reduced by the
			  // insets.
			  long boxConstraints = z4.a_2.a(constraints.a, 0, 0, 0, 0, 10);

				int startInset = insets.a(measureScope, measureScope.getLayoutDirection());
				   int endInset = insets.d(measureScope, measureScope.getLayoutDirection());
			 int topInset = insets.c(measureScope);

			    // Each slot is subcomposed under its own i4_2 key, and the element CollectionsKt.M
			    // takes from the resulting list is measured.
			    a4.e1_2 topBar = ((a4.q0_2) CollectionsKt.M(measureScope.j(i4_2.TopBar, topBarContent))).t(boxConstraints);
			  a4.q0_2 snackbarMeasurable = (a4.q0_2) CollectionsKt.M(measureScope.j(i4_2.Snackbar, snackbarContent));

			  // The insets go to z4.b_2.i negated: startInset 16 and endInset 8 give a horizontal
			  // value of -24, and topInset 24 gives a vertical value of -24.
			  int horizontalInset = -startInset - endInset;
			  int verticalInset = -topInset;
			  a4.e1_2 snackbarPlaceable = snackbarMeasurable.t(z4.b_2.i(horizontalInset, verticalInset, boxConstraints));

			  a4.e1_2 fabPlaceable = ((a4.q0_2) CollectionsKt.M(measureScope.j(i4_2.Fab, fabContent)))
					 .t(z4.b_2.i(horizontalInset, verticalInset, boxConstraints));

				b6.x_2 fabPlacement;
				// A FAB measuring 0 by 0 counts as absent: fabPlacement stays null, which also
				// leaves fabOffset null further down.
				if (fabPlaceable.a == 0 && fabPlaceable.b == 0) {
				 fabPlacement = null;
			  } else {
				  int fabHeight = fabPlaceable.b;
					int fabX;
				  // flags picks the FAB's x. A value of 0 puts it on the start side, 2 or 3 put it
				  // on the end side (left in RTL, right in LTR), and any other value centers it
				  // between the insets. Example: width 1080, FAB width 168, no insets and spacing
				  // 48 px give 864 at the LTR end, 48 at the LTR start, and (1080-168)/2 = 456
				  // when centered.
				  if (this.flags == 0) {
						if (measureScope.getLayoutDirection() == z4.m.Ltr) {
							fabX = startInset + measureScope.l0(spacing);
					  } else {
						  fabX = containerWidth - measureScope.l0(spacing) - fabPlaceable.a - endInset;
					  } }
					else if (this.flags != 2 && this.flags != 3) {
					  fabX = (containerWidth - fabPlaceable.a + startInset - endInset) / 2;
				  } else if (measureScope.getLayoutDirection() != z4.m.Ltr) {
					  fabX = startInset + measureScope.l0(spacing);
				  } else {
					  fabX = containerWidth - measureScope.l0(spacing) - fabPlaceable.a - endInset;
				  }

				  fabPlacement = new b6.x_2(fabX, fabHeight);
			  }

				a4.e1_2 bottomBar = ((a4.q0_2) CollectionsKt.M(measureScope.j(i4_2.BottomBar, bottomBarContent))).t(boxConstraints);
				int snackbarOffset = 0;
				// A bottom bar of zero size is treated as hidden for the FAB offset, the snackbar
				// offset and the bottom padding.
				boolean bottomBarHidden = bottomBar.a == 0 && bottomBar.b == 0;
				Integer fabOffset;
			  if (fabPlacement != null) {
					int fabY = fabPlacement.b;
				  int offset;
				  int gap;
				  // With a visible bottom bar and flags other than 3, the offset is bar height +
				  // FAB height + spacing, e.g. 168 + 168 + 48 = 384. Otherwise it is spacing + FAB
				  // height + the insets.c value, e.g. 48 + 168 + 24 = 240.
				  if (!bottomBarHidden && this.flags != 3) {
					  offset = bottomBar.b + fabY;
					  gap = measureScope.l0(spacing);
				  } else {
					  offset = measureScope.l0(spacing) + fabY;
					  gap = insets.c(measureScope);
				  }

				  fabOffset = gap + offset;
			  } else {
				  fabOffset = null;
			  }

			  int snackbarHeight = snackbarPlaceable.b;
			  // A zero-height snackbar leaves snackbarOffset at 0. Otherwise the snackbar height
			  // is added to the first present of: the FAB offset, the visible bottom bar's height,
			  // or the insets.c value. For example, a FAB offset of 384 and a snackbar height of
			  // 144 give 528.
			  if (snackbarHeight != 0) {
				  int base;
				  if (fabOffset != null) {
					  base = fabOffset;
				  } else {
					  Integer bottomBarHeight = bottomBar.b;
					  if (bottomBarHidden) {
						  bottomBarHeight = null;
					  }

					  if (bottomBarHeight != null) {
						  base = bottomBarHeight;
					  } else {
						  base = insets.c(measureScope);
					  }
				  }

				  snackbarOffset = base + snackbarHeight;
			  }

			  r1.h0_2 insetsHelper = new r1.h0_2(insets, measureScope);
			  float topPadding;
			  // When the top bar has a size, top padding is its height converted with K; otherwise
			  // it is insetsHelper.d(). Bottom padding below follows the same rule with the bottom
			  // bar and insetsHelper.a().
			  if (topBar.a == 0 && topBar.b == 0) {
				  topPadding = insetsHelper.d();
			  } else {
				  topPadding = measureScope.K(topBar.b);
			  }

			  float bottomPadding;
			  if (bottomBarHidden) {
				  bottomPadding = insetsHelper.a();
			  } else {
				  bottomPadding = measureScope.K(bottomBar.b);
			  }

				 z4.m ldir = measureScope.getLayoutDirection();

			  float startPadding = androidx.compose.foundation.layout.a_2.f(insetsHelper, ldir);
			  float endPadding = androidx.compose.foundation.layout.a_2.e(insetsHelper, ldir);
			    r1.q0_2 paddingValues = new r1.q0_2(startPadding, topPadding, endPadding, bottomPadding);

			  // The padding is stored before the main content is subcomposed and measured in the
			  // next step, so that content reads this pass's padding.
			  slotScope.a.setValue(paddingValues);

				a4.e1_2 mainContentPlaceable = ((a4.q0_2) CollectionsKt.M(measureScope.j(i4_2.MainContent, mainContent)))
					 .t(boxConstraints);

				 // Bundles every placeable with the container size, the insets, the computed
				 // offsets and the FAB placement for the layout call below.
				 d4_2 result = new d4_2(mainContentPlaceable, topBar, snackbarPlaceable,
					 containerWidth, insets, measureScope, containerHeight, snackbarOffset, bottomBar, fabPlacement, fabPlaceable, fabOffset);

			   return a4.t0_2.S(measureScope, containerWidth, containerHeight, result);
		  }
			case 3:
		  {
			  String measureState = (String) this.measureState;
			  Function1 onMeasure = (Function1) this.onMeasure;
			  Function1 date = (Function1) this.date;
			  Function0 onClick = (Function0) this.onClick;
			  Function0 items = (Function0) this.items;
			  Function0 text = (Function0) this.text;
			  d3.s_2 modifier = (d3.s_2) this.modifier;
			  q2.q_2 composer = (q2.q_2) o;
		((Integer) o2).getClass();
			  int changedFlags = q2.c_2.t(flags | 1);
			  LoyaltyKt.SearchTopBar(measureState, onMeasure, date, onClick, items, text, modifier, composer, changedFlags);
			  return Unit.INSTANCE;
		  }
		default:
		 {
			 List items = (List) this.items;
			 OrderStatus measureState = (OrderStatus) this.measureState;
			 Date date = (Date) this.date;
			 String text = (String) this.text;
			 d3.s_2 modifier = (d3.s_2) this.modifier;
			 String onClick = (String) this.onClick;
			 Function1 onMeasure = (Function1) this.onMeasure;
			 q2.q_2 composer = (q2.q_2) o;
		((Integer) o2).getClass();
			 int changedFlags = q2.c_2.t(1);
			 OrderHistoryUi.OrderHistorySection(items, measureState, date, text, modifier, onClick, onMeasure, composer, changedFlags, flags);
			 return Unit.INSTANCE; }
		}
	}
}
