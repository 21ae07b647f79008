/*
 * Navigation arguments read from a Bundle into a map that holds two boolean flags,
 * suppressOnboarding and goToMap. fromBundle always stores both keys and defaults each to false
 * when the bundle lacks it, so the getters unbox a value that is present. Equality, hash code and
 * string form all come from those two flags.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;

public class OffstreetFragmentArgs implements androidx.navigation.NavArgs
{
    public final HashMap values = new HashMap<>();
    
    public static OffstreetFragmentArgs fromBundle(final Bundle bundle) {
        final OffstreetFragmentArgs ib = new OffstreetFragmentArgs();
        bundle.setClassLoader(OffstreetFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("suppressOnboarding")) {
            ib.values.put("suppressOnboarding", bundle.getBoolean("suppressOnboarding"));
        }
        else {
            ib.values.put("suppressOnboarding", false);
        }
        if (bundle.containsKey("goToMap")) {
            ib.values.put("goToMap", bundle.getBoolean("goToMap"));
        }
        else {
            ib.values.put("goToMap", false);
        }
        return ib;
    }
    
    public boolean getGoToMap() {
        return (boolean)this.values.get("goToMap");
    }
    
    public boolean getSuppressOnboarding() {
        return (boolean)this.values.get("suppressOnboarding");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (this.getClass() == o.getClass()) {
                final OffstreetFragmentArgs ib = (OffstreetFragmentArgs)o;
                // Because fromBundle stores both keys, the containsKey checks agree for instances
                // built that way, and equality rests on the two flag values.
                return this.values.containsKey("suppressOnboarding") == ib.values.containsKey("suppressOnboarding") && this.getSuppressOnboarding() == ib.getSuppressOnboarding() && this.values.containsKey("goToMap") == ib.values.containsKey("goToMap") && this.getGoToMap() == ib.getGoToMap();
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Example: suppressOnboarding true and goToMap false give (31 + 1) * 31 + 0 = 992.
        return ((31 + (this.getSuppressOnboarding() ? 1 : 0)) * 31 + (this.getGoToMap() ? 1 : 0));
    }
    
    @Override
    public String toString() {
        return "OffstreetFragmentArgs{suppressOnboarding=" + this.getSuppressOnboarding() + ", goToMap=" + this.getGoToMap() + "}";
    }
}
