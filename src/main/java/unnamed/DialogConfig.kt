package unnamed

/** How the app's Compose dialogs are laid out. */
object DialogConfig {

    /** Dialogs take the full width on phone-sized screens, where the platform width is too narrow. */
    val isFullWidth: Boolean
        get() = PhoneFeatures.isEnabled()
}
