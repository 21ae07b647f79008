/*
 * Adapts the vehicle list screen to the Activity Result API. An Int mode goes in and a nullable
 * plate comes out.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.landeto.mf4411.domain.LicensePlate
import com.landeto.mf4411.features.profile.licenseplates.EasyLicensePlateListActivity

/**
 * Opens the vehicle list in the given mode to pick a plate; the picked plate comes back as the
 * "licensePlate" extra, nothing when the list is left without a pick.
 */
class PickLicensePlateContract : ActivityResultContract<Int, LicensePlate?>() {

    /**
     * The Int input is passed unchanged as the list's mode.
     */
    override fun createIntent(context: Context, input: Int): Intent =
        EasyLicensePlateListActivity.createIntent(context, input)

    /**
     * Only RESULT_OK can return a plate. Cancelling, or an OK result without the extra, gives
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LicensePlate? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("licensePlate") else null
}
