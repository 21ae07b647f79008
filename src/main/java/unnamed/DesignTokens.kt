/*
 * Collects named design values in one object: color roles that point at ColorRole members, dp
 * sizes for buttons and icons, a button border built with qG1.c, and spacing. Most entries under
 * UNCATEGORIZED are alias chains that end at the same few ColorRole members, or repeated literal
 * dp values.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Design tokens.
 * These tokens are aliases that reference design system values.
 */
object DesignTokens {

    // ====================
    // COLOR ROLES
    // ====================

    /** Primary color */
    val PrimaryRole: ColorRole = ColorRole.Primary

    /** Error color */
    val ErrorRole: ColorRole = ColorRole.Error

    /** Color for content placed on primary colored surfaces */
    val OnPrimaryRole: ColorRole = ColorRole.OnPrimary

    /** Color for content on variant surfaces */
    val OnSurfaceVariantRole: ColorRole = ColorRole.OnSurfaceVariant

    /**
     * Resolves to ColorRole.Error, the same role as ErrorRole, not to a role of its own.
     */
    val ErrorContainerRole = ErrorRole
    val OnErrorRole = ColorRole.OnError

    // ====================
    // SIZING
    // ====================


    val ButtonHeight: Dp = 40.dp

    val IconSize: Dp = 18.dp

    // ====================
    // SHAPES
    // ====================

    val ButtonBorder: pG1 = qG1.c(2.dp)


    // ====================
    // SPACING
    // ====================

    val buttonPaddingVertical = 18.dp
    val buttonPaddingHorizontal = 18.dp

    // ====================
    // UNCATEGORIZED
    // ====================

    val PrimaryRole2 = ColorRole.Primary

    val OnSurfaceRole = ColorRole.OnSurface

    /**
     * Object properties initialize from top to bottom, so each alias in a chain must stay below
     * the one it reads; moved above it, a reference alias would read null.
     */
    val OnSurfaceRole2 = OnSurfaceRole

    val OnPrimaryRole2 = OnPrimaryRole

    val OnSurfaceRole3 = OnSurfaceRole2

    val OnPrimaryRole3 = OnPrimaryRole2

    val SurfaceRole = ColorRole.Surface

    val ErrorRole2 = ErrorRole

    val OnPrimaryRole4 = OnPrimaryRole3

    val ErrorRole3 = ErrorRole2

    val CornerFull = CornerType.CornerFull

    val OnSurfaceRole4 = OnSurfaceRole3

    val OnSurfaceRole5 = OnSurfaceRole4

    val PrimaryRole3 = PrimaryRole2

    val PrimaryRole4 = PrimaryRole3

    val ErrorRole4 = ErrorRole3

    val ErrorRole5 = ErrorRole4

    val ErrorRole6 = ErrorRole5

    /**
     * Follows six links back to ColorRole.Error.
     */
    val ErrorRole7 = ErrorRole6

    val OnErrorRole2 = OnErrorRole

    val OnErrorRole3 = OnErrorRole2

    val OnErrorRole4 = OnErrorRole3

    /**
     * Each ZeroSize and SmallSize entry is its own literal, so changing one leaves the others as
     * they are.
     */
    val ZeroSize = 0.dp

    val ZeroSize2 = 0.dp

    val ZeroSize3 = 0.dp

    val ZeroSize4 = 0.dp

    val ZeroSize5 = 0.dp

    val ZeroSize6 = 0.dp

    val ZeroSize7 = 0.dp

    val ZeroSize8 = 0.dp

    val SmallSize = 2.dp

    val SmallSize2 = 2.dp

    val SmallSize3 = 2.dp

    val SmallSize4 = 2.dp

    val SmallSize5 = 2.dp

    val SmallSize6 = 2.dp

    val SmallSize7 = 2.dp

    val SmallSize8 = 2.dp
}
