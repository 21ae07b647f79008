/*
 * Supplies an array of Google Play services Feature objects.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public interface FeatureProvider
{
    Feature[] getFeatures();
}
