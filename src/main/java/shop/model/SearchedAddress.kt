/*
 * Holds address fields where street, neighborhood, state code and ibgeCode may be null, with
 * ibgeCode defaulting to null.
 */
package shop.model

data class SearchedAddress(
  val postalCode:String,
  val street: String?,
  val neighborhood:String?,
  val neighborhoodOptions:List<Any>,
  val city:String,
  val state:String,
  val stateCode:String?,
  val ibgeCode:String? = null
)
