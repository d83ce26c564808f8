/*
 * Reads the captured holder's bottom-sheet state in a form chosen by variant. Variant 0 returns
 * whether the sheet is Expanded, 1 the map height as a Dimension, 2 the current value, and any
 * other variant the target value.
 */
package app.shop.ui;

import app.coroutines3.BottomSheetHolder;

import kotlin.jvm.functions.Function0;

import app.coroutines3.w4_2;

import units.Dimension;

public final class SheetStateSupplier implements Function0 {
    public final int variant;
    public final BottomSheetHolder holder;

    public SheetStateSupplier(BottomSheetHolder bottomSheetHolder, int i) {
        this.variant = i;
        this.holder = bottomSheetHolder;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                BottomSheetHolder sheetHolder = holder;
                return Boolean.valueOf(sheetHolder.sheetState.getCurrentValue() == w4_2.Expanded);
            }
            case 1: {
                BottomSheetHolder sheetHolder = holder;
                // Only Hidden gives 0. Every other state, including a partly shown sheet, gives
                // the full map height.
                return new Dimension(sheetHolder.sheetState.getCurrentValue() != w4_2.Hidden ? StoreScreenKtKt.getMapHeight() : 0);
            }
            case 2: {
                BottomSheetHolder it = holder;
                return it.sheetState.getCurrentValue();
            }
            default: {
                // This reads the target value rather than the current one, so mid-transition it
                // gives the state the sheet is heading to.
                return this.holder.sheetState.target.getValue();
            }
        }
    }
}
