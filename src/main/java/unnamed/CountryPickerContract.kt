/*
 * Launches the country picker activity with a service type and turns its result into an optional
 * country, for use with the Activity Result API.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

import com.landeto.mf4411.domain.Country
import com.landeto.mf4411.features.search.countrypicker.CountryPickerActivity

internal class CountryPickerContract : ActivityResultContract<CountryDataSet.ServiceType, Country?>() {

    override fun createIntent(context: Context, input: CountryDataSet.ServiceType): Intent =
        Intent(context, CountryPickerActivity::class.java).also {
            it.putExtra("DATA_SET", input)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Country? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Reads the picked country under the "country" key; a cancelled result or a missing
            // intent gives null.
            intent.getParcelableExtra("country")
        } else {
            null
        }
}
