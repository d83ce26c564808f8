package app.formfield.validation

import validation.LengthValidator
import validation.TextValidator
import validation.ValidatorType

/** The kit's required-text rule ([TextValidator] of type REQUIRED) under the name the payment forms call. */
fun RequiredValidator(errorMessage: String) = TextValidator(errorMessage, ValidatorType.REQUIRED)

/** Digits only: [TextValidator]'s numbers rule (the type the add card form's number takes). */
fun OnlyNumbersValidator(errorMessage: String) = TextValidator(errorMessage, 9)

/** At most [maxLength] characters: [LengthValidator]'s upper bound (type 2). */
fun MaxLengthValidator(errorMessage: String, maxLength: Int) = LengthValidator(errorMessage, maxLength, 2)
