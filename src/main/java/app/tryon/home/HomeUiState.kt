/*
 * Value holding the recents list and a loading flag, with equality and hashing over both fields.
 */
package app.tryon.home

class HomeUiState(recents: List<*>, loading: Boolean) {

  @JvmField
  val loading: Boolean = loading

  @JvmField
  val recents: List<*> = recents

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is HomeUiState) {
      return false
    }
    if (loading != other.loading) {
      return false
    }
    if (recents != other.recents) {
      return false
    }
    return true
  }

  /**
   * Example: loading true gives 1231 * 31 = 38161, which is added to recents.hashCode().
   */
  override fun hashCode(): Int {
    val loadingHash = loading.hashCode() * 31
    return recents.hashCode() + loadingHash
  }

  override fun toString(): String {
    return "HomeUiState(loading=" + loading + ", recents=" + recents + ")"
  }
}
