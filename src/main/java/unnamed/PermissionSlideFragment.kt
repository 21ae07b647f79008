/*
 * A slide that carries a permission name set by its creator.
 */
package unnamed

/**
 * An animated onboarding slide that stands for one runtime permission; the activity asks for it
 * when the user continues from this slide.
 */
class PermissionSlideFragment : AnimatedDescriptionFragment() {

    /**
     * Stays empty until setPermission is called.
     */
    private var permission = ""

    fun setPermission(permission: String) {
        this.permission = permission
    }

    fun getPermission(): String = permission
}
