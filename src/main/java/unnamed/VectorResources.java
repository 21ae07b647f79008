/*
 * Resources wrapper that loads drawables through DrawableLoader using a weakly held Context, and
 * loads them directly once that Context has been collected.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class VectorResources extends DelegatingResources {
    public static boolean vectorDrawablesEnabled;
    /**
     * A weak reference lets the Context be garbage collected even while this Resources object is
     * still in use.
     */
    public final WeakReference<Context> contextRef;

    public VectorResources(Context context, Resources resources) {
        super(resources);
        this.contextRef = new WeakReference<>(context);
    }

    public static boolean areVectorDrawablesEnabled() {
        return VectorResources.vectorDrawablesEnabled;
    }

    public static boolean shouldUseSystemDrawable() {
        areVectorDrawablesEnabled();
        return false;
    }

    @Override
    public Drawable getDrawable(int i) {
        Context context = this.contextRef.get();
        if (context != null) {
            return DrawableLoader.getInstance().loadFromResources(context, this, i);
        }
        return loadDrawableDirect(i);
    }
}
