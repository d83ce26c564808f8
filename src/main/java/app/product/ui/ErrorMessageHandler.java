/*
 * Reports a string message through the view model's wishlist delegate, then runs the dismiss
 * callback.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorMessageHandler implements Function1 {
    public final Function0 onDismissError;
    public final ProductDetailViewModel viewModel;
    public final int errorKind;

    public ErrorMessageHandler(ProductDetailViewModel viewModel, Function0 onDismissError, int errorKind) {
        this.errorKind = errorKind;
        this.viewModel = viewModel;
        this.onDismissError = onDismissError;
    }

        @Override
        public final Object invoke(Object obj) {
            // A non-String argument throws ClassCastException before anything is shown.
            String message = (String) obj;
            switch (this.errorKind) {
                // Both kinds run the same two calls. showError always precedes onDismissError, so
                // if showError throws, the dismiss callback is skipped.
                case 0:
                    viewModel.getWishlistDelegate().showError(message);
                    onDismissError.invoke();
                    break;
                default:
                    viewModel.getWishlistDelegate().showError(message);
                    onDismissError.invoke();
                    break;
            }
            return Unit.INSTANCE;
        }
    }
