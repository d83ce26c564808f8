/*
 * Holds the arguments for one of three row-drawing calls and picks the call by kind when invoked
 * as a Function2. Kind 0 draws HomeSectionsKt.brandsRow, kind 1 HomeSectionsKt.categoriesRow, and
 * kind 2 or any other value CategoriesSection.CategoriesRow, each with the stored items, selection
 * callback, config and expanded flag plus the Composer passed to invoke.
 */
package app.home;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.Modifier2;

import app.compose.Composer;
import app.compose.ComposeUtils;

public final class ListActionInvoker implements Function2 {

    /**
     * Fixed at construction: the first constructor always sets 0, the second takes it from its
     * caller.
     */
    public final int kind;
    public final List items;
    public final Function1 onItemSelected;
    public final Modifier2 config;
    public final boolean expanded;
    /**
     * Used differently per kind: passed as its own last argument to brandsRow, but folded into the
     * flags of the other two calls.
     */
    public final int count;

    public ListActionInvoker(
            List items,
            Function1 onItemSelected,
            Modifier2 config,
            boolean expanded,
            int index,
            int count) {

        // This constructor can only produce the brandsRow variant.
        this.kind = 0;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.config = config;
        this.expanded = expanded;
        this.count = count;
    }

    public ListActionInvoker(
            List items,
            Function1 onItemSelected,
            Modifier2 config,
            boolean expanded,
            int count,
            int kind,
            byte unused) {

        this.kind = kind;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.config = config;
        this.expanded = expanded;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        switch (kind) {

            case 0: {
                Composer c = (Composer) composerArg;
                ((Number) changedArg).intValue();

                // Built from 1 alone, while count travels separately as brandsRow's last argument.
                int flag = ComposeUtils.t(1);

                HomeSectionsKt.brandsRow(
                        items,
                        onItemSelected,
                        config,
                        expanded,
                        c,
                        flag,
                        count
                );

                return Unit.INSTANCE;
            }

            case 1: {
                Composer c = (Composer) composerArg;
                ((Number) changedArg).intValue();

                // Sets the low bit of count before the call: count 4 gives 4 | 1 = 5, while count
                // 5 stays 5.
                int flag = ComposeUtils.t(count | 1);

                HomeSectionsKt.categoriesRow(
                        items,
                        onItemSelected,
                        config,
                        expanded,
                        c,
                        flag
                );

                return Unit.INSTANCE;
            }

            // Kind 2 shares the default branch, so an out-of-range kind such as 7 also draws
            // CategoriesRow instead of failing.
            case 2:
            default: {
                Composer c = (Composer) composerArg;
                ((Number) changedArg).intValue();

                int flag = ComposeUtils.t(count | 1);

                CategoriesSection.CategoriesRow(
                        items,
                        onItemSelected,
                        config,
                        expanded,
                        c,
                        flag
                );

                return Unit.INSTANCE;
            }
        }
    }
}
