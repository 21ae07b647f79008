/*
 * Requests a set of runtime permissions through an activity result and maps each permission to
 * whether it was granted. A synchronous check can skip the request entirely; otherwise the result
 * intent's parallel arrays of names and grant codes are zipped into a map.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * An [ActivityResultContract] to request the permissions needed for your app to function.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"

        fun createIntent(input: Array<String>): Intent =
            Intent(ACTION_REQUEST_PERMISSIONS)
                .putExtra(EXTRA_PERMISSIONS, input)
    }

    override fun createIntent(context: Context, input: Array<String>): Intent =
        createIntent(input)

    /**
     * Empty input yields an empty map at once. If every permission is already granted, each one
     * maps to true without launching. A null return means the request must be launched.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all {
            ContextPermissions.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) {
            SynchronousResult(input.associateWith { true })
        } else null
    }

    /**
     * A non-OK result or a missing extra gives an empty map. zip stops at the shorter array, and a
     * repeated name keeps its last result; for example, [A, B] with [GRANTED, DENIED] gives
     * {A=true, B=false}.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) return emptyMap()

        val permissions = intent?.getStringArrayExtra(EXTRA_PERMISSIONS) ?: return emptyMap()
        val grantResults =
            intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS) ?: return emptyMap()
        return permissions.zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED })
            .toMap()
    }
}
