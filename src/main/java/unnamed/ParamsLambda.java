/*
 * Captures fifteen arguments and, when invoked with a composer and changed-flags, forwards them in
 * the same order to ContentButtons.ContentButton, returning whatever that call returns.
 */
package unnamed;

public final class ParamsLambda implements ComposeFunction2 {
    public final androidx.compose.ui.d modifier;
    public final CombineFunction leadingContent;
    public final CombineFunction trailingContent;
    public final CombineFunction bottomBar;
    public final Function0 shape;
    public final OutlineFactory colors;
    public final long containerColor;
    public final boolean clipContent;
    public final boolean visible;
    public final float elevation;
    public final float tonalElevation;
    public final ButtonShape border;
    public final int minHeight;
    public final int maxWidth;
    public final int index;

    /**
     * Stores every argument as given, with no checks. The values are final, so each invoke calls
     * ContentButton with identical parameters apart from the composer and flags.
     */
    public ParamsLambda(
            androidx.compose.ui.d modifier,
            CombineFunction leadingContent,
            CombineFunction trailingContent,
            CombineFunction bottomBar,
            Function0 shape,
            OutlineFactory colors,
            long containerColor,
            boolean clipContent,
            boolean visible,
            float elevation,
            float tonalElevation,
            ButtonShape border,
            int minHeight,
            int maxWidth,
            int index) {
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.bottomBar = bottomBar;
        this.shape = shape;
        this.colors = colors;
        this.containerColor = containerColor;
        this.clipContent = clipContent;
        this.visible = visible;
        this.elevation = elevation;
        this.tonalElevation = tonalElevation;
        this.border = border;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The composer is cast to Composer and the flags to Integer, so other types throw
        // ClassCastException. Arguments are passed by position, so swapping same-typed ones, such
        // as elevation and tonalElevation or minHeight and maxWidth, would compile but pass
        // different values.
        return ContentButtons.ContentButton(
                this.modifier,
                this.leadingContent,
                this.trailingContent,
                this.bottomBar,
                this.shape,
                this.colors,
                this.containerColor,
                this.clipContent,
                this.visible,
                this.elevation,
                this.tonalElevation,
                this.border,
                this.minHeight,
                this.maxWidth,
                this.index,
                (Composer) composer,
                (Integer) changedFlags);
    }
}
