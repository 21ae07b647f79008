/*
 * Downloads a file from a URL given in the work input and saves it in the app cache as a PDF,
 * reporting the saved file's URI as the work output. The request URL is resolved against the
 * server URL stored in preferences, so both relative paths and absolute URLs work.
 * InvoicesTabFragment builds the input keys and reads the output key, so the key names on both
 * sides must stay in step.
 */
package com.landeto.mf4411.features.profile.invoices

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.landeto.mf4411.utils.preferences.SharedPrefUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.Logger

/**
 * Downloads an invoice PDF (input "url", relative ones resolved against the server URL) into the
 * cache as "file_name".pdf and returns its location as "file_uri".
 */
class DownloadFileWorkManager(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    private val okHttpClient: OkHttpClient by inject()

    /**
     * The download and file write run on the IO dispatcher, so the blocking execute() call and the
     * stream copy stay off the main thread.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Without a "url" the work fails at once. Result.failure() ends the work without a retry.
        val url = inputData.getString("url") ?: return@withContext Result.failure()
        val fileName = inputData.getString("file_name") ?: "invoice"
        try {
            val serverUrl = SharedPrefUtil.SERVER_URL.getString(applicationContext, "")
            // resolve() treats a relative path as relative to the server URL's last directory, and
            // it returns an absolute URL unchanged. If resolve() yields null, the input is parsed
            // on its own.
            val request = Request.Builder().url(serverUrl.toHttpUrl().resolve(url) ?: url.toHttpUrl()).build()
            // use() closes the response and its body on every path, including the early return.
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return@withContext Result.failure()
                val dir = File(applicationContext.cacheDir, "invoices").apply { mkdirs() }
                // A later download with the same name replaces the earlier file.
                val file = File(dir, "$fileName.pdf")
                response.body?.byteStream()?.use { input -> file.outputStream().use { input.copyTo(it) } }
                Result.success(workDataOf("file_uri" to Uri.fromFile(file).toString()))
            }
        } catch (e: Exception) {
            Logger.log("DownloadFileWorkManager failed: ${e.message}")
            Result.failure()
        }
    }
}
