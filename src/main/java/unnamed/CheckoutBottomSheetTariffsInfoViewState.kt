/*
 * Carries an optional title and description that are compared by value, plus a flag saying whether
 * either one has any text.
 */
package unnamed

class CheckoutBottomSheetTariffsInfoViewState(
    val title: String?,
    val description: String?,
) {

    /**
     * Computed once at construction. It is true only when both are null or empty, so a title of ""
     * with a null description counts as empty.
     */
    val isEmpty: Boolean =
        title.isNullOrEmpty() && description.isNullOrEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutBottomSheetTariffsInfoViewState) return false

        if (title != other.title) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckoutBottomSheetTariffsInfoViewState(" +
                "title=$title, " +
                "description=$description" +
                ")"
    }
}
