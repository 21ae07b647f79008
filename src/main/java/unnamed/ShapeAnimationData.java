/*
 * Pairs each MaskShape with two animations created from it, one from its path and one from its
 * value, held in lists that share the contents' indexes so entry i of each list belongs to
 * contents entry i.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeAnimationData {
    public final List<KeyframeAnimation<ShapePath, android.graphics.Path>> pathAnimations;
    public final List<MaskShape> contents;
    public final List<KeyframeAnimation<Integer, Integer>> intAnimations;

    /**
     * The contents list is stored as given and the getters return the fields themselves, so later
     * changes to contents would leave the animation lists out of step.
     */
    public ShapeAnimationData(List<MaskShape> contents) {
        this.contents = contents;
        this.pathAnimations = new ArrayList<>(contents.size());
        this.intAnimations = new ArrayList<>(contents.size());

        for (int i = 0; i < contents.size(); i++) {
            this.pathAnimations.add(contents.get(i).getPath().createAnimation());
            this.intAnimations.add(contents.get(i).getValue().createAnimation());
        }

    }

    public List<KeyframeAnimation<ShapePath, android.graphics.Path>> getPathAnimations() {
        return this.pathAnimations;
    }

    public List<MaskShape> getContents() {
        return this.contents;
    }

    public List<KeyframeAnimation<Integer, Integer>> getIntAnimations() {
        return this.intAnimations;
    }
}
