/*
 * Builds a diagnostics archive in the app's private files directory and shares it through a mail
 * chooser. sendDiagnostics calls createDiagnosticsZip, which writes a temporary settings file and
 * zips the log directory into logfiles.zip. It then zips both into app_diagnosis.zip, so the log
 * archive is nested inside. The device text and mail body are built once, when the object is first
 * used, and are shared by the settings file and the mail text. The archive is then exposed through
 * a FileProvider URI.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.preference.PreferenceManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.DateFormat
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal object DiagnosticsMailer {
    private val deviceInfo: String
    private val emailBody: String

    /**
     * Runs once, at first access, so the Date line records when the object was first used, not
     * when each report is sent.
     */
    init {
        val deviceInformation = DeviceInfo

        deviceInfo = "App version: 7.40.0 (7853) \n" +
                "Android version: " + deviceInformation.androidVersion() + " \n" +
                "Device model: " + deviceInformation.deviceModel() + " \n" +
                "Date: " + DateFormat.getDateTimeInstance().format(Date()) + " \n"

        emailBody = "Hi ParkApp, \n \n" +
                "I'm sending this file because: \n \n" +
                "This happened around (approximate date and time): \n \n" +
                "I'm sending you data that contains privacy sensitive information " +
                "including (but not excluding) location data in the past 10 days, information " +
                "about my travelling actions in the past 10 days and information about my device. " +
                "To analyse these problems, this data may be used and shared by you with third " +
                "parties if necessary. \n \n" +
                deviceInfo
    }

    /**
     * Size of each read chunk and of the input stream's buffer while copying files into an
     * archive.
     */
    private const val MAX_BUFFER_SIZE = 1024
    private const val LOG_FILE_PREFIX = "log."
    private const val DIAGNOSTIC_FILENAME = "app_diagnosis.zip"
    private const val LOG_FILENAME = "logfiles.zip"

    /**
     * Returns false only when the final archive fails; a missing log archive just leaves it out.
     * The settings file is added even if writing it failed.
     */
    internal fun createDiagnosticsZip(context: Context): Boolean {
        val filesToUpload = ArrayList<File>()

        // Settings
        filesToUpload.add(createSettingsFile(context))

        // (last) Logs
        val logsFile = zipLogFiles(context, LOG_FILE_PREFIX, LOG_FILENAME)
        if (logsFile != null) {
            filesToUpload.add(logsFile)
        }

        return zipFiles(context, DIAGNOSTIC_FILENAME, filesToUpload)
    }

    private fun createSettingsFile(context: Context): File {
        // Created in the JVM temp directory with a generated name, which then becomes the entry
        // name inside the archive.
        val tmpSettingsFile = File.createTempFile("settings", ".txt")

        try {
            val fw = FileWriter(tmpSettingsFile)
            PrintWriter(fw).use { out ->
                out.println("============================")
                out.print(deviceInfo)
                out.println("============================")

                // Every default shared preference is written as one key=value line, with the
                // value's toString form.
                val allPrefs = PreferenceManager.getDefaultSharedPreferences(context).all

                allPrefs.entries.forEach {
                    out.println("${it.key}=${it.value}")
                }

                out.close()
                fw.close()
            }
        } catch (e: Exception) {
            // Failures are only logged; the caller still receives the file, possibly empty or
            // partly written.
            Logger.error(e.message.toString())
        }

        return tmpSettingsFile
    }

    // Shares the diagnosis archive through a mail client chooser
    internal fun sendDiagnostics(context: Context) {
        if (createDiagnosticsZip(context)) {
            // Same name and directory that zipFiles wrote through openFileOutput.
            val diagnosisFile = File(context.filesDir, DIAGNOSTIC_FILENAME)
            // The authority must match a FileProvider declared for this package with the
            // ".fileprovider" suffix, and that provider must cover filesDir, or getUriForFile
            // throws.
            val diagnosisUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                diagnosisFile
            )

            val diagnosisIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                // The grant flags let the chosen mail app open the content URI without file access
                // of its own.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                type = "vnd.android.cursor.dir/email"
                putExtra(Intent.EXTRA_EMAIL, arrayOf("help@parkapp.example"))

                val extraStream = arrayListOf<Uri>()
                extraStream.add(diagnosisUri)

                putParcelableArrayListExtra(Intent.EXTRA_STREAM, extraStream)
                putExtra(Intent.EXTRA_SUBJECT, "Diagnosis files from ParkApp-Android")
                putExtra(Intent.EXTRA_TEXT, emailBody)
            }

            context.startActivity(Intent.createChooser(diagnosisIntent, "Send diagnosis"))
        }
    }

    private fun zipFiles(
        context: Context,
        zipFileName: String,
        filesToZip: List<File>
    ): Boolean {
        try {
            // MODE_PRIVATE replaces any earlier file of that name, so each run overwrites the
            // previous archive.
            val zipFile = ZipOutputStream(BufferedOutputStream(context.openFileOutput(zipFileName, Context.MODE_PRIVATE)))
            val bytes = ByteArray(MAX_BUFFER_SIZE)
            for (fileToZip in filesToZip) {
                val origin = BufferedInputStream(fileToZip.inputStream(), MAX_BUFFER_SIZE)
                // Entries use only the bare file name; two inputs with the same name make
                // putNextEntry throw, which ends in false.
                zipFile.putNextEntry(ZipEntry(fileToZip.name))

                origin.use {
                    while (true) {
                        // Copies up to 1024 bytes at a time; -1 marks the end of the input.
                        val readBytes = origin.read(bytes, 0, MAX_BUFFER_SIZE)
                        if (readBytes != -1) {
                            zipFile.write(bytes, 0, readBytes)
                        } else {
                            break
                        }
                    }
                }
            }

            // Closing writes the zip central directory; without it the archive cannot be read.
            zipFile.close()

            return true
        } catch (e: Exception) {
            // Any exception during zipping is logged, and the method reports false.
            Logger.error("Exception zipping files: $e")
        }
        return false
    }

    private fun zipLogFiles(
        context: Context,
        logFilePrefix: String,
        zipFileName: String
    ): File? {
        // Creates filesDir/log if it is absent before listing it.
        val logDir = File(context.filesDir.toString() + "/log")
        if (!logDir.exists()) {
            logDir.mkdir()
        }

        val logFiles = File(context.filesDir.toString() + "/log").listFilesWithPrefix(logFilePrefix)
        // A null listing skips zipping and returns null. An empty list still produces logfiles.zip
        // with no entries, because zipFiles succeeds on an empty list.
        val fileToZip = logFiles?.toList()

        fileToZip?.let {
            if (zipFiles(context, zipFileName, it)) {
                return File(context.filesDir, zipFileName)
            }
        }

        return null
    }
}
