/*
 * Accumulates float samples per string key while enabled and pushes each sample recorded under
 * "__container" to the registered listeners. Until setEnabled(true) is called, record returns at
 * once and nothing is stored.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PerfMonitor {
    public final Set<ValueListener> listeners = new ListenerSet<ValueListener>();
    public final Map<String,Accumulator> samplesByKey = new HashMap<String,Accumulator>();
    public final Comparator<SampleEntry<String,Float>> valueComparator =
            new Comparator<SampleEntry<String, Float>>()  {

            @Override
            public int compare(SampleEntry<String, Float> e1, SampleEntry<String, Float> e2) {
                float f1 = e1.value;
                float f2 = e2.value;
                // Sorts by value in descending order, so 3.0 comes before 1.5; equal values, and
                // any pair involving NaN, compare as 0.
                return f2>f1 ? 1 : f1>f2 ? -1 : 0;
            }
    };

    public boolean enabled = false;

    public void record(String key, float value) {
        if (!enabled)
            return;

        Accumulator acc = samplesByKey.get(key);
        // The first sample for a key creates its Accumulator; later samples add to the same one.
        if (acc == null) {
            acc = new Accumulator();
            samplesByKey.put(key, acc);
        }

        acc.add(value);

        // Only this one key notifies listeners, and it does so after the sample has been
        // accumulated.
        if (key.equals("__container")) {
            for (ValueListener listener : listeners) {
                listener.onValue(value);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface ValueListener {
        void onValue(float value);
    }
}
