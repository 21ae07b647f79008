/*
 * Answers one question from a feature flag; @JvmStatic lets Java call isCompactBadge() directly on
 * the object.
 */
package unnamed

/**
 * Which "new" badge the session buttons show: the compact dot with the new UI, the worded tag
 * otherwise (the rule of custom_view/sessionbutton/NewAnprSessionButtonView).
 */
object BadgeSettings {
    @JvmStatic
    fun isCompactBadge(): Boolean = FeatureFlag.NEW_UI.isEnabled()
}
