/*
 * Abstract base that holds a frame, a target, a type, a regex match pattern and a map of custom
 * attributes; subclasses supply value collection, XML loading and cloning. The to* helpers convert
 * loosely typed values.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class MotionKey {
    public static int UNSET_VALUE = -1;
    public HashMap<String, ConstraintAttribute> customAttributes;
    public String matchPattern = null;
    public int type;
    /**
     * frame and target start at UNSET_VALUE, which is -1, until they are set.
     */
    public int frame = UNSET_VALUE;
    public int target = UNSET_VALUE;

    public abstract void addValues(HashMap<String, CustomVariable> attributes);

    public abstract void getAttributeNames(HashSet<String> attributes);

    public abstract void loadFromXml(Context context, AttributeSet attrs);

    @Override
    public abstract MotionKey clone();

    public MotionKey copyFrom(MotionKey src) {
        this.frame = src.frame;
        this.target = src.target;
        this.matchPattern = src.matchPattern;
        this.type = src.type;
        // The map reference is shared, not copied, so later changes to it are seen by both keys.
        this.customAttributes = src.customAttributes;
        return this;
    }

    public boolean matchesTarget(String target) {
        if (this.matchPattern == null || target == null) {
            return false;
        }
        // String.matches requires the whole target to fit the pattern, and a null pattern or null
        // target never matches.
        return target.matches(this.matchPattern);
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void addIntAttributes(HashMap<String, Integer> attributes) {
    }

    public MotionKey setTarget(int target) {
        this.target = target;
        return this;
    }

    public int toInt(Object val) {
        if (val instanceof Integer) {
            return ((Integer) val).intValue();
        }
        // Anything that isn't already an Integer is parsed from its toString, so "12" gives 12 and
        // "1.5" throws NumberFormatException.
        return Integer.parseInt(val.toString());
    }

    public float toFloat(Object val) {
        if (val instanceof Float) {
            return ((Float) val).floatValue();
        }
        return Float.parseFloat(val.toString());
    }

    public boolean toBoolean(Object val) {
        if (val instanceof Boolean) {
            return ((Boolean) val).booleanValue();
        }
        // Boolean.parseBoolean returns true only for "true" in any letter case.
        return Boolean.parseBoolean(val.toString());
    }
}
