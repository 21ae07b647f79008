/*
 * Draws and outlines an ActionBarContainer by delegating to drawables stored on that container.
 * The container's flag E picks the mode: when it is set, only D is drawn and outlined; otherwise B
 * is drawn, with C painted over it when F is also set, and only B supplies the outline. Alpha and
 * color filter calls are accepted but change nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public void draw(Canvas canvas) {
        // Null drawables are skipped, so either mode can end up drawing nothing at all.
        if (this.container.E) {
            if (this.container.D != null) {
                this.container.D.draw(canvas);
            }
        } else {
            if (this.container.B != null) {
                this.container.B.draw(canvas);
            }
            if (this.container.C != null && this.container.F) {
                this.container.C.draw(canvas);
            }
        }
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void getOutline(Outline outline) {
        if (this.container.E) {
            if (this.container.D != null) {
                ActionBarBackgroundDrawable.OutlineHelper.applyOutline(this.container.D, outline);
            }
        } else if (this.container.B != null) {
            ActionBarBackgroundDrawable.OutlineHelper.applyOutline(this.container.B, outline);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    public static class OutlineHelper {
        public static void applyOutline(Drawable drawable, Outline outline) {
            drawable.getOutline(outline);
        }
    }
}
