/*
 * Captures the arguments for one of three screen composables and calls it later as a Function2.
 * Each constructor fixes delegateKind and fills the same Object-typed fields with different types.
 * Kind 0 stores a ProductStamp, ProductVariant, Boolean and d3.e_2 for
 * ProductSections.WishlistItemCell. Kind 1 stores a UiState and Function1/Function3 callbacks for
 * AddressScreensKt.AddressManagementScreen. Kind 2 stores a String, a List and a StoresViewModel
 * for StoreLocationScreensKt.SelectStoreLocationScreen. invoke casts every field back according to
 * delegateKind, so what a field means depends on which constructor ran.
 */
package app.product.ui;

import java.util.List;

import app.address.AddressScreensKt;
import app.scroll.UiState;
import app.stores.StoreLocationScreensKt;
import app.shop.ui.StoresViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import shop.model.ProductStamp;
import shop.model.ProductVariant;

/**
 * The Object-typed fields hold a different type per delegateKind; check the cast in the matching
 * invoke branch before reusing one.
 */
public final class DelegatingContentInvoker implements Function2 {
    public final Object appResult;
    public final Object bannerState;
    public final String emptyMessage;
    public final String text1;
    public final Object onSearch;
    public final Function0 onClearClick;
    public final Object items;
    public final Object onItemLongClick;
    public final d3.s_2 modifier;
    public final int flagsC;
    public final int defaultFlagsB;

    /**
     * Only the values 0, 1 and 2 are set, one per constructor. invoke treats any value other than
     * 0 and 1 as kind 2.
     */
    public final int delegateKind;

    /**
     * Sets kind 0. Here onSearch holds a Boolean, onItemLongClick a Function0 and items a d3.e_2
     * value that invoke names alignment.
     */
    public DelegatingContentInvoker(String text1, String emptyMessage, ProductStamp appResult, ProductVariant bannerState, Boolean onSearch, Function0 onClearClick, Function0 onItemLongClick, d3.s_2 modifier, d3.e_2 items, int flagsC, int defaultFlagsB) {
        this.delegateKind = 0;
        this.text1 = text1;
        this.emptyMessage = emptyMessage;
        this.appResult = appResult;
        this.bannerState = bannerState;
        this.onSearch = onSearch;
        this.onClearClick = onClearClick;
        this.onItemLongClick = onItemLongClick;
        this.modifier = modifier;
        this.items = items;
        this.flagsC = flagsC;
        this.defaultFlagsB = defaultFlagsB;
    }

        /**
         * Sets kind 2, though it is the second constructor. appResult holds the selection String,
         * onItemLongClick the List of stores and items the StoresViewModel.
         */
        public DelegatingContentInvoker(String text1, String emptyMessage, String appResult, Function1 bannerState, Function1 onSearch, d3.s_2 modifier, List onItemLongClick, Function0 onClearClick, StoresViewModel items, int flagsC, int defaultFlagsB) {
            this.delegateKind = 2;
            this.text1 = text1;
            this.emptyMessage = emptyMessage;
            this.appResult = appResult;
            this.bannerState = bannerState;
            this.onSearch = onSearch;
            this.modifier = modifier;
            this.onItemLongClick = onItemLongClick;
            this.onClearClick = onClearClick;
            this.items = items;
            this.flagsC = flagsC;
            this.defaultFlagsB = defaultFlagsB;
        }

        /**
         * Sets kind 1. appResult holds the UiState, bannerState and onSearch are Function1
         * callbacks, onItemLongClick is a Function1 and items is the Function3 item content.
         */
        public DelegatingContentInvoker(UiState appResult, Function0 onClearClick, Function1 bannerState, Function1 onSearch, d3.s_2 modifier, String text1, String emptyMessage, Function1 onItemLongClick, Function3 items, int flagsC, int defaultFlagsB) {
            this.delegateKind = 1;
            this.appResult = appResult;
            this.onClearClick = onClearClick;
            this.bannerState = bannerState;
            this.onSearch = onSearch;
            this.modifier = modifier;
            this.text1 = text1;
            this.emptyMessage = emptyMessage;
            this.onItemLongClick = onItemLongClick;
            this.items = items;
            this.flagsC = flagsC;
            this.defaultFlagsB = defaultFlagsB;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            switch (this.delegateKind) {
                case 0: {
                    ProductStamp stamp = (ProductStamp) this.appResult;
                    ProductVariant variant = (ProductVariant) this.bannerState;
                    Boolean showSearch = (Boolean) this.onSearch;
                    Function0 onLongClick = (Function0) this.onItemLongClick;
                    d3.e_2 alignment = (d3.e_2) this.items;
                    q2.q_2 composer = (q2.q_2) obj;
                    // Bit 0 of flagsC is set before q2.c_2.t, so 4 becomes 5, while defaultFlagsB
                    // is passed unchanged. Branches 1 and 2 do the same.
                    int changedFlags = q2.c_2.t(this.flagsC | 1);
                    ProductSections.WishlistItemCell(this.text1, this.emptyMessage, stamp, variant, showSearch, this.onClearClick, onLongClick, this.modifier, alignment, composer, changedFlags, this.defaultFlagsB);
                    break;
                }
                case 1: {
                    UiState uiState = (UiState) this.appResult;
                    Function1 onFirstAction = (Function1) this.bannerState;
                    Function1 onSecondAction = (Function1) this.onSearch;
                    Function1 onLongClick = (Function1) this.onItemLongClick;
                    Function3 itemContent = (Function3) this.items;
                    q2.q_2 composer = (q2.q_2) obj;
                    int changedFlags = q2.c_2.t(this.flagsC | 1);
                    // onClearClick, a Function0, goes second here, and the two Function1 fields go
                    // third and fourth, matching the third constructor's parameter order.
                    AddressScreensKt.AddressManagementScreen(uiState, this.onClearClick, onFirstAction, onSecondAction, this.modifier, this.text1, this.emptyMessage, onLongClick, itemContent, composer, changedFlags, this.defaultFlagsB);
                    break;
                }
                default: {
                    String selection = (String) this.appResult;
                    Function1 onFirstAction = (Function1) this.bannerState;
                    Function1 onSecondAction = (Function1) this.onSearch;
                    List stores = (List) this.onItemLongClick;
                    StoresViewModel storesViewModel = (StoresViewModel) this.items;
                    q2.q_2 composer = (q2.q_2) obj;
                    int changedFlags = q2.c_2.t(this.flagsC | 1);
                    // text1 and emptyMessage lead here, matching the second constructor, unlike
                    // branch 1 where they follow modifier. stores and storesViewModel come from
                    // onItemLongClick and items.
                    StoreLocationScreensKt.SelectStoreLocationScreen(this.text1, this.emptyMessage, selection, onFirstAction, onSecondAction, this.modifier, stores, this.onClearClick, storesViewModel, composer, changedFlags, this.defaultFlagsB);
                    break;
                }
            }
            return Unit.INSTANCE;
        }
    }
