package usecase

/** A use case the shipping view model takes and does not call (its constructor's parameter only). In no file: written from its callers. */
class ResolveSelectedShippingMethodUseCase
