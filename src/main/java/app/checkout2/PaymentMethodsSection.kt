/*
 * Composables and helpers for the checkout payment section. paymentMethodsContent collects the
 * view model's state, takes its loading flag and section UI state, and passes both to
 * paymentMethodsLayout along with references to the view model's handler methods.
 * paymentMethodsLayout then draws the surface that holds the section. Smaller composables draw
 * per-method instructions, a selectable option card, and a wallet button with logo images. The
 * top-level lists build PaymentOption values from PaymentMethodType by enum name, and
 * getPaymentMethodIcon maps the same types to drawables.
 */
package app.checkout2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.basket2.CheckoutViewModel
import app.basket2.PaymentSectionUiState
import app.button.PayPalButton
import app.ui.components.SelectableCard
import app.dimensions.Dimensions
import app.image.LabeledImage as LogoImage
import latam.valnodor.R
import app.basket3.PaymentMethodType
import shop.model.PaymentOption
import app.ui.spacing.VerticalSpacer as SectionSpacer
import app.model.Dimens
import app.model.Elevations
import app.model.PaddingValues
import surfaces.AppSurface
import app.ui.text.BodyText
import app.ui.text.LabelText
import app.ui.theme.ColorTokens
import app.ui.theme.LayoutSpec
import app.units.Dimension

/**
 * Used as the size of the upper logo image in payPalInstructions, with a height of 60 units.
 */
val  fastAnimationSpec=Dimensions(height=Dimension(60))
/**
 * Used as the size of the small logo beside the label in payPalInstructions, with a height of 12
 * units.
 */
val  slowAnimationSpec=Dimensions(height=Dimension(12))
/**
 * Computed once, when the file is first loaded, as the large padding plus the raw value of the
 * shared spacing token.
 */
val totalSpacing:Float=PaddingValues.largePadding+Dimens.spacing.value
/**
 * Built eagerly through toPaymentOption, so each type name must also be a constant of
 * shop.model.PaymentMethod. Otherwise valueOf throws while this property is being initialized. The
 * list order is OXXO_CASH, PAYPAL, CREDIT_CARD.
 */
val  defaultPaymentMethods=listOf(
      toPaymentOption(PaymentMethodType.OXXO_CASH),
      toPaymentOption(PaymentMethodType.PAYPAL),
      toPaymentOption(PaymentMethodType.CREDIT_CARD)
)

/**
 * Built the same way as the default list, and CREDIT_CARD appears in both lists.
 */
val alternatePaymentMethods = listOf(
      toPaymentOption(PaymentMethodType.PIX),
      toPaymentOption(PaymentMethodType.CREDIT_CARD)
)


/**
 * A large spacer is always drawn first. Only OXXO_CASH and PIX add body text, so any other type
 * leaves just the spacer.
 */
@Composable
fun paymentMethodInstructions(method:PaymentMethodType,text:String?){
      Column {
           SectionSpacer(large = true)
           when (method) {
                PaymentMethodType.OXXO_CASH -> {
                   // Text supplied by the caller wins, and only null falls back to the resource
                   // string. An empty string is not null, so it is shown as is.
                   val instructions = text ?: stringResource(id = R.string.oxxo_instructions_text)

                   BodyText(instructions)
                }

                // PIX always uses its resource description and ignores the text parameter.
                PaymentMethodType.PIX -> {
                     BodyText(stringResource(id = R.string.osc_payment_pix_description))
                }

                else -> {}
           }

      }
}


@Composable
fun payPalInstructions(
      onClick: () -> Unit,
      enabled: Boolean,
      modifier: Modifier = Modifier,
){

     Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally)
     {
          // Forwards the caller's onClick and enabled; the second and fourth arguments are fixed.
          PayPalButton(onClick, null, enabled, true)
          SectionSpacer()
                  LogoImage(R.drawable.img_paypal_logo_placeholder,
                       stringResource(id = R.string.paypal_instructions_cards),
                       size = fastAnimationSpec
                  )
          SectionSpacer()
          // Bottom alignment lines up the label's bottom edge with the bottom of the small logo.
          Row(verticalAlignment = Alignment.Bottom) {
               LabelText(stringResource(id = R.string.paypal_instructions_developed))
               LogoImage(  R.drawable.img_paypal_logo,
                       stringResource(id = R.string.paypal_instructions_paypal),

                     size = slowAnimationSpec
                 )
          }
      }

}

/**
 * The card is enabled exactly when unavailable is false, and its content is the option's name.
 */
@Composable
fun paymentMethodOption(option: PaymentOption,
                             selected:Boolean,
                             visible:Boolean,
                            onClick: () -> Unit,
                                onRemove:()->Unit,
                                unavailable:Boolean,
                                modifier: Modifier = Modifier,)

      {val enabled=!unavailable

            // Merging descendants makes accessibility services read the card and its text as one
            // node, whose selected state mirrors the selected parameter.
            SelectableCard(
                 selected,
                 onClick,
                 modifier.fillMaxWidth().semantics(mergeDescendants = true) { this.selected = selected },
                 enabled,
            ) {
                  Row {

                        BodyText(option.name)


                  }
            }
     }

@Composable
fun paymentMethodsContent(
      modifier: Modifier = Modifier,
      onItemSelected: () -> Unit,
      onEditClick:()->Unit,
      showDivider: Boolean,
      viewModel: CheckoutViewModel,
) {
     // collectAsState subscribes to the state flow, so any new checkout state recomposes this
     // function and recomputes isLoading.
     val state = viewModel.state.collectAsState()
     // Evaluated in the composable body, so it runs again on each recomposition.
     val uiState = viewModel.paymentSectionUiState()

     // The checkout state puts the section into its loading state
     val isLoading =state.value.isLoading


           // The layout's onItemSelected is the view model's onOptionSelected, while this
           // function's own onItemSelected parameter is passed as onItemSelectedAlt.
           paymentMethodsLayout(
                uiState = uiState,
                onItemSelected = viewModel::onOptionSelected,

                onSavedCardSelected = viewModel::onSavedCardSelected,
                onNewCardSelected =  viewModel::onNewCardSelected ,
                onCvvChange = viewModel::onCvvChange,
                onInstallmentSelected = viewModel::onInstallmentSelected,
                onRetrySavedCardInstallments = viewModel::retrySavedCardInstallments,
                onAddVoucher = viewModel::onAddVoucher,
                onRemoveVoucher = viewModel::onRemoveVoucher,
                onAddGiftCard = viewModel::onAddGiftCard,
                onClearGiftCardAddState = viewModel::clearGiftCardAddState,
                onRemoveGiftCard = viewModel::onRemoveGiftCard,
                onClearGiftCardRemoveState = viewModel::clearGiftCardRemoveState,
                onGiftCardSheetOpen = viewModel::onGiftCardSheetOpen,
                onGiftCardSheetClose = viewModel::onGiftCardSheetClose,
                onRetryPaymentOptions = viewModel::retryPaymentOptions,
                onRetrySavedCards = viewModel::retrySavedCards,
                onEditClick = onEditClick,
                onItemSelectedAlt = onItemSelected,

                isLoading = isLoading,
                modifier = modifier

           )
}

/**
 * Wraps the section in a full-width surface with the theme's medium shape, surface color and
 * surface elevation.
 */
@Composable
 fun paymentMethodsLayout(
      uiState: PaymentSectionUiState,
      onItemSelected: (PaymentMethodType) -> Unit,
      onSavedCardSelected: (String) -> Unit,
      onNewCardSelected: () -> Unit,
      onAddVoucher: (String) -> Unit,
      onRemoveVoucher: () -> Unit,
      onAddGiftCard: (String, String) -> Unit,
      onClearGiftCardAddState: () -> Unit,
      onRemoveGiftCard: (String) -> Unit,
      onClearGiftCardRemoveState: () -> Unit,
      onGiftCardSheetOpen: () -> Unit,
       onGiftCardSheetClose:  () -> Unit,
      onRetryPaymentOptions: () -> Unit,
       onRetrySavedCards:()->Unit,
      onItemSelectedAlt: () -> Unit,
      onEditClick:()->Unit,
      onCvvChange: (String) -> Unit,
      onInstallmentSelected: (String) -> Unit,
      onRetrySavedCardInstallments: () -> Unit,
       modifier:Modifier,
      isLoading: Boolean,
) {
     AppSurface(
           modifier = modifier.fillMaxWidth(),
           shape = LayoutSpec.shapes.medium,
           color = ColorTokens.surface,
           elevation = Elevations.surface,
     )
     {
           Column{
                 // Shows the string form of paymentOptions as a single body text.
                 BodyText(uiState.paymentOptions.toString())
           }

     }
}


/**
 * Returns a drawable resource id for the four listed types and null for any other type.
 */
@DrawableRes
internal fun getPaymentMethodIcon(type:PaymentMethodType): Int?{
     return when(type){
         PaymentMethodType.OXXO_CASH-> R.drawable.ic_oxxo_logo
          PaymentMethodType.PIX->R.drawable.ic_pix_logo
          PaymentMethodType.CREDIT_CARD->R.drawable.ic_credit_card
          PaymentMethodType.PAYPAL->R.drawable.ic_paypal_logo
          else->null
     }
}
/**
 * Both id and name are the enum constant's name. The type is found with valueOf on that same name,
 * which throws IllegalArgumentException if there is no match. cards and context start as null.
 */
private fun toPaymentOption(paymentMethod: PaymentMethodType): PaymentOption{
     return PaymentOption(
          id=paymentMethod.name,
          name=paymentMethod.name,
          type = shop.model.PaymentMethod.valueOf(paymentMethod.name),
          cards=null, context = null
          )
}
