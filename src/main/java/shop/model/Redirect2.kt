/*
 * Pairs an optional navigation target with its parameters, printing itself as Redirect rather than
 * Redirect2.
 */
package shop.model

data class Redirect2(
  val type: NavigationTarget?,
  val params: RedirectParams) {

  override fun toString(): String = "Redirect(type=$type, params=$params)"
}
