/*
 * Acts as a two-argument composable callback. Each of the three constructors fixes kind and parks
 * its arguments in the shared generic fields, and invoke casts them back and forwards them, with
 * the composer, to PickerField (kind 0), UiHelpers.ClickableCard (kind 1) or
 * TextFieldsKt.textField (kind 2 and any other value). The constructors write the same fields in
 * different orders, so each invoke branch must read them in the order its own constructor stored
 * them. The second invoke argument must be a non-null Integer, and its value is not otherwise
 * read.
 */
package app.content;

import app.format2.TextFieldsKt;
import app.util.UiHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda shared by three call sites; {@code kind} selects the composable that is invoked.
 */
public final class ContentLambda implements Function2 {

	/**
	 * Set only by the constructors, to 0, 1 or 2; invoke sends every value other than 0 and 1 to
	 * the text-field branch.
	 */
	public final int kind;

	public final Object first;

	public final Object second;

	public final Object third;

	public final Object fourth;

	public final d3.s_2 modifier;

	public final boolean iter;

	public final boolean loggingNull;

	/**
	 * In kinds 0 and 1 this is ORed with 1 and passed through q2.c_2.t as the composer flags; in
	 * kind 2 it is forwarded as the third argument of textField instead.
	 */
	public final int param;

	/**
	 * Passed unchanged as the last argument of whichever composable is called.
	 */
	public final int paramKey;

	public ContentLambda(Object firstArg, List paramNotVarDataSources_, Function1 paramNotVarGrid_, d3.s_2 showLoading, boolean paramIsViewModel, String displayEmpty, boolean allDataAreNull, int paramDisplayEmpty, int paramAllDataAreNull_){
		first = firstArg;
		second = paramNotVarDataSources_;
		third = paramNotVarGrid_;
		modifier = showLoading;
		iter = paramIsViewModel;
		fourth = displayEmpty;
		loggingNull = allDataAreNull;
		param = paramDisplayEmpty;
		paramKey = paramAllDataAreNull_;
		kind = 0;
	}

	public ContentLambda(boolean paramIsViewModel, boolean displayEmpty, Function0 paramLoadingIndicatorParent, d3.s_2 showLoading, r1.p0_2 screenChanged, d3.i_2 allDataAreNull, y2.b_2 viewModelContent, int screenChangedFactory, int paramChanged) {
		kind = 1;
		iter = paramIsViewModel;
		loggingNull = displayEmpty;
		first = paramLoadingIndicatorParent;
		modifier = showLoading;
		second = screenChanged;
		third = allDataAreNull;
		fourth = viewModelContent;
		param = screenChangedFactory;
		paramKey = paramChanged;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		switch (kind) {
		case 0:
			{
				List list = (List) second;
				Function1 function1 = (Function1) third;
				String paramStr1 = (String) fourth;
				q2.q_2 composer1 = (q2.q_2) composer;
				((Integer) changed).getClass();
				int i = q2.c_2.t(param | 1);
				PickerFieldKt.PickerField(first, list, function1, modifier, iter, paramStr1, loggingNull, composer1, i, paramKey);
				return Unit.INSTANCE;
			}
		case 1:
			{
				Function0 fn0 = (Function0) first;
				r1.p0_2 imState = (r1.p0_2) second;
				d3.i_2 paramStr2 = (d3.i_2) third;
				y2.b_2 composable = (y2.b_2) fourth;
				q2.q_2 composer1 = (q2.q_2) composer;
				((Integer) changed).getClass();
				int changedFlags = q2.c_2.t(param | 1);
				UiHelpers.ClickableCard(iter, loggingNull, fn0, modifier, imState, paramStr2, composable, composer1, changedFlags, paramKey);
				return Unit.INSTANCE;
			}
		default:
			{
				String param1Key = (String) fourth;
				Function1 InputKey = (Function1) third;
				String param2Str = (String) first;
				Function1 function12 = (Function1) second;
				q2.q_2 composer1 = (q2.q_2) composer;
				((Integer) changed).getClass();
				// Kind 2 builds its flags from a fixed value, since param is already forwarded as
				// an ordinary textField argument.
				int changedFlags = q2.c_2.t(199681);
				TextFieldsKt.textField(param1Key, InputKey, param, modifier, iter, loggingNull, param2Str, function12, composer1, changedFlags, paramKey);
				return Unit.INSTANCE;
			}
		}
	}

	/**
	 * The first String lands in fourth and the later String in first, so the branch reads fourth
	 * as textField's first argument; the ninth parameter is not stored.
	 */
	public ContentLambda(String paramStr, Function1 paramF1, int paramChanged1, d3.s_2 showLoading, boolean paramIsViewModel, boolean allDataAreNull, String screenChangedFactory, Function1 paramF2, int unusedFlags, int defaultFlags){
		kind = 2;
		fourth = paramStr;
		third = paramF1;
		param = paramChanged1;
		modifier = showLoading;
		iter = paramIsViewModel;
		loggingNull = allDataAreNull;
		first = screenChangedFactory;
		second = paramF2;
		paramKey = defaultFlags;
	}
}
