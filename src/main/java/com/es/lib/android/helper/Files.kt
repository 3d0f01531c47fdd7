/*
 * Saves byte arrays into a subfolder of the shared Downloads directory, checks whether a named
 * file is already there, and writes bytes to app storage so they can be shared through a
 * FileProvider content URI. Both save and isExist take one of two routes chosen by
 * Build.VERSION.SDK_INT: from Q on they go through MediaStore.Downloads with a relative path, and
 * before Q they use the public external directory as a java.io.File. Each file name passes through
 * normalizedFilename first, so save and isExist compare the same sanitized name. The Context
 * overloads pass context.contentResolver to the ContentResolver overloads, and save reports its
 * outcome through callbacks instead of a return value.
 */
package com.es.lib.android.helper

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class Files {

    companion object {
        /**
         * Delegates to the ContentResolver overload, which does the work and reports through the
         * same callbacks.
         */
        fun save(
            context: Context, dirName: String, fileName: String,
            data: ByteArray, mimeType: String?,
            onSuccess: String.() -> Unit, onError: Throwable.() -> Unit
        ) {
            try {
                save(context.contentResolver, dirName, fileName, data, mimeType, onSuccess, onError)
            } catch (e: Exception) {
                onError(e)
                e.printStackTrace()
            }
        }

        /**
         * onSuccess receives the folder path built from DIRECTORY_DOWNLOADS and dirName, not the
         * full file path; for dirName "reports" it is DIRECTORY_DOWNLOADS followed by "/reports".
         */
        fun save(
            contentResolver: ContentResolver, dirName: String, fileName: String,
            data: ByteArray, mimeType: String?,
            onSuccess: String.() -> Unit, onError: Throwable.() -> Unit
        ) {
            try {
                val path = "${Environment.DIRECTORY_DOWNLOADS}${File.separator}$dirName"
                val normalizedFileName = fileName.normalizedFilename()
                val fileOutputStream: OutputStream
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, normalizedFileName)
                        mimeType?.let { put(MediaStore.MediaColumns.MIME_TYPE, it) }
                        put(MediaStore.MediaColumns.RELATIVE_PATH, path)
                    }
                    val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    val uri = contentResolver.insert(contentUri, values)
                        ?: throw IOException("Failed to create new MediaStore record")
                    // When the resolver gives no stream, the method returns without calling
                    // onSuccess or onError, and the inserted MediaStore record stays.
                    fileOutputStream = contentResolver.openOutputStream(uri) ?: return
                    // use closes the stream on success and when the write throws.
                    fileOutputStream.use {
                        it.write(data)
                        it.flush()
                    }
                    path.onSuccess()
                } else {
                    // Before Q each folder level must exist before FileOutputStream can create the
                    // file, so the path is built level by level first.
                    path.pathExistMk()
                    val dir = Environment.getExternalStoragePublicDirectory(path)
                    FileOutputStream(File(dir, normalizedFileName)).use {
                        it.write(data)
                        // onSuccess runs inside use, before the stream is closed; an exception it
                        // throws reaches the catch below and becomes onError.
                        path.onSuccess()
                    }
                }
            } catch (e: Exception) {
                // Any exception from either branch, including one from onSuccess, is handed to
                // onError.
                onError(e)
                e.printStackTrace()
            }
        }

        /**
         * Writes data to the app-specific external files directory, replacing any file with the
         * same normalized name, and wraps an ACTION_SEND intent for it in a chooser. The URI comes
         * from uriForFile with the default authority, so a FileProvider with that authority must
         * cover this directory, or getUriForFile throws.
         */
        fun intentShare(context: Context, fileName: String, data: ByteArray, mimeType: String): Intent {
            val outputFileName = fileName.normalizedFilename()
            val outputFile = File(context.getExternalFilesDir(null), outputFileName)
            FileOutputStream(outputFile).use { output ->
                output.write(data)
            }

            val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uriForFile(context, outputFile))
                type = mimeType
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }

            // A null title leaves the chooser with the system's default heading.
            return Intent.createChooser(sharingIntent, null)
        }

        fun share(context: Context, fileName: String, data: ByteArray, mimeType: String) = context.startActivity(intentShare(context, fileName, data, mimeType))

        fun isExist(context: Context, dirName: String, fileName: String, mimeType: String? = null): Boolean {
            return try {
                isExist(context.contentResolver, dirName, fileName, mimeType)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Any exception is printed and turned into false, so a failed check reads the same as a
         * missing file.
         */
        fun isExist(contentResolver: ContentResolver, dirName: String, fileName: String, mimeType: String? = null): Boolean {
            return try {
                val path = "${Environment.DIRECTORY_DOWNLOADS}${File.separator}$dirName"
                val checkingFileName = fileName.normalizedFilename()
                // The exact name is checked in dirName: before Q in the public directory, from Q on
                // among the Downloads entries whose relative path is dirName's.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val dir = Environment.getExternalStoragePublicDirectory(path)
                    val checkingFile = File(dir, checkingFileName)
                    checkingFile.exists()
                } else {
                    val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
                    val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    val cursor = contentResolver.query(
                        contentUri, projection, "${MediaStore.MediaColumns.RELATIVE_PATH}=?",
                        arrayOf("$path${File.separator}"), null
                    )
                    cursor.use {
                        if (it == null) return false
                        it.moveToFirst()
                        do {
                            // The comparison is exact and case-sensitive against the normalized
                            // name.
                            if (it.getString(0) == checkingFileName) {
                                return true
                            }
                        } while (it.moveToNext())
                        return false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }


        /**
         * createTempFile creates an empty file in the cache directory named from prefix, a random
         * part and extension, so extension needs its dot, for example ".jpg". The returned content
         * URI only resolves if a FileProvider with the given authority covers the cache directory.
         */
        fun temporaryFileUri(context: Context, extension: String, prefix: String = "tmp_file",
                             authority: String = "${context.applicationInfo.packageName}.provider"): Uri {
            val file = File.createTempFile(prefix, extension, context.cacheDir)
            file.createNewFile()
            file.deleteOnExit()
            return uriForFile(context, file, authority)
        }

        private fun uriForFile(context: Context, file: File, authority: String = "${context.applicationInfo.packageName}.provider") = FileProvider.getUriForFile(context, authority, file)

        /**
         * Reads the whole stream into memory, and returns null when the resolver gives no stream.
         */
        fun readBytes(context: Context, uri: Uri): ByteArray? = context.contentResolver.openInputStream(uri)?.buffered()?.use { it.readBytes() }

        // With more than two dot-separated parts all parts are joined without dots, otherwise the part before the first dot is kept
        fun String.noExtensionFile(): String {
            val result = StringBuilder("")
            val array: List<String> = split(".")
            // For example "a.b.c" becomes "abc", "report.pdf" becomes "report" and "notes" stays
            // "notes".
            if (array.size > 2) {
                array.forEach { result.append(it) }
            } else {
                result.append(array[0])
            }
            return result.toString()
        }

        /**
         * Each of / | \ < > " : ? * becomes an underscore, so "a/b:c.txt" becomes "a_b_c.txt".
         */
        fun String.normalizedFilename() = replace("[/|\\\\<>\":?*]".toRegex(), "_")

        /**
         * Builds growing prefixes such as "/Download" then "/Download/reports", resolves each one
         * under public external storage and creates it if absent, so each parent exists before its
         * child is made.
         */
        fun String.pathExistMk() {
            val pathArray: List<String> = split("/")
            val sb = StringBuilder("")
            pathArray.forEach {
                sb.append(File.separator + it)
                val path = Environment.getExternalStoragePublicDirectory(sb.toString())
                if (!path.exists()) {
                    path.mkdir()
                }
            }
        }
    }
}
