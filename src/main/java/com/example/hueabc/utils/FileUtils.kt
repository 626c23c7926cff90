/*
 * File extension helpers for renaming, copying, moving, deleting, sharing, opening, reading and
 * writing files on Android. Helpers that change files pass the old and new paths to
 * MediaScannerConnection. Copy and move recurse into directories by calling themselves on each
 * child, and they return false if any child fails. Context.moveFile handles a single file and
 * reports completion through a callback. Sharing and opening build a FileProvider content URI
 * under the caller's authority and grant access to each app that resolves the chooser.
 */
package com.example.hueabc.utils

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils

fun File.mimeType(): String? {
    // The lookup uses only the extension, so a file with no extension or an unknown one gives
    // null.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.extension)
}

/**
 * Returns the renamed File, or null when the target exists, the rename returns false or an
 * exception is thrown.
 */
fun File.renameTo(context: Context, newName: String): File? {
    try {
        // A directory takes just the new name, while a file keeps its extension: renaming
        // photo.jpg to beach gives beach.jpg in the same folder. With no parent, the path starts
        // at the root "/".
        val newFile = if (this.isDirectory)
            File("${this.parentFile?.path ?: ""}/$newName")
        else
            File("${this.parentFile?.path ?: ""}/$newName.${this.extension}")
        // Never overwrites: an existing target yields null.
        if (newFile.exists()) return null
        if (this.renameTo(newFile)) {
            // Both the old and new paths are scanned, so the media index sees the removal and the
            // addition.
            MediaScannerConnection.scanFile(context, arrayOf(this.path, newFile.path), null, null)
            return newFile
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

fun File.copyTo(
    context: Context,
    dest: File,
    overwrite: Boolean = false,
    bufferSize: Int = DEFAULT_BUFFER_SIZE
): Boolean {
    // Acts only when the source exists and dest is an existing directory, and the copy lands at
    // dest/name: /a/x.png copied into /b becomes /b/x.png.
    if (this.exists() && dest.isDirectory) {
        val newPath = "${dest.path}/${this.name}"
        if (this.isDirectory) {
            val newDir = File(newPath)
            // An existing target directory stops the copy instead of merging into it.
            if (newDir.exists()) return false
            else newDir.mkdirs()
            // listFiles is null when the directory cannot be listed, which counts as failure even
            // though the target directory was already created.
            if (this.listFiles() == null) return false
            var result = true
            // Every child is tried even after one fails; result only records whether any copy
            // failed.
            this.listFiles()?.iterator()?.forEach {
                if (!it.copyTo(context, newDir, overwrite, bufferSize)) result = false
            }
            return result
        } else {
            try {
                // With no Context argument, this resolves to the standard library's File.copyTo,
                // which throws FileAlreadyExistsException when the target exists and overwrite is
                // false.
                this.copyTo(File(newPath), overwrite, bufferSize)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            MediaScannerConnection.scanFile(context, arrayOf(newPath), null, null)
            return true
        }
    }
    return false
}


/**
 * Moves a single file; dest is either a directory, in which case the file keeps its name, or a
 * full target path. onCompleted receives the new file after scanning.
 */
fun Context.moveFile(
    file: File,
    dest: File,
    overwrite: Boolean = false,
    bufferSize: Int = DEFAULT_BUFFER_SIZE,
    onCompleted: (File) -> Unit
): Boolean {
    Log.d("TAG", "moveFile: ---> ${dest.absolutePath}, ${dest.isDirectory}, ----> file: ${file.path}")

    // Creates the destination's parent directories first, so the copy below can create the file.
    val parentFile = File(dest.absolutePath).parentFile
    parentFile?.let {
        Log.d("TAG", "moveFile: ---> parentFile: ${it.absolutePath}")
        if (!it.exists()) it.mkdirs()
    }

    // Xây dựng đường dẫn đích; nếu dest là thư mục thì giữ tên tệp gốc
    val newPath = if (dest.isDirectory) "${dest.path}/${file.name}" else dest.path

    // Any exception from the copy or the delete returns false before any scan starts; with
    // overwrite false, an existing target throws here.
    try {
        // Thực hiện sao chép tệp
        file.copyTo(File(newPath), overwrite, bufferSize)
        // Xóa tệp gốc sau khi sao chép
        file.delete()
    } catch (e: Exception) {
        Log.e("TAG", "moveFile: ---------------> failure: ${e.message}")
        e.printStackTrace()
        return false
    }

    // Counts scan callbacks, one per path, so onCompleted runs only once both the old and the new
    // path have reported.
    var index = 0

    // Quét MediaStore sau khi hoàn thành thao tác di chuyển
    MediaScannerConnection.scanFile(this, arrayOf(file.path, newPath), null) { _, _ ->
        index++
        Log.d("TAG", "moveFile: ---------------> index: $index")
        if (index == 2) {
            onCompleted.invoke(File(newPath))
        }
    }

    // true only means the copy and delete finished; the scan and onCompleted follow
    // asynchronously.
    return true
}

fun File.moveTo(
    context: Context,
    dest: File,
    overwrite: Boolean = false,
    bufferSize: Int = DEFAULT_BUFFER_SIZE
): Boolean {
    // Same shape as copyTo, except that each source file is deleted once its copy succeeds.
    if (this.exists() && dest.isDirectory) {
        val newPath = "${dest.path}/${this.name}"
        if (this.isDirectory) {
            val newDir = File(newPath)
            if (newDir.exists()) return false
            else newDir.mkdirs()
            if (this.listFiles() == null) return false
            var result = true
            this.listFiles()?.iterator()?.forEach {
                if (!it.moveTo(context, newDir, overwrite, bufferSize)) result = false
            }
            // File.delete removes only an empty directory, so the source directory remains if any
            // child was left in it.
            this.delete()
            return result
        } else {
            try {
                // Resolves to the standard library copy; an existing target with overwrite false
                // throws, and the source is kept.
                this.copyTo(File(newPath), overwrite, bufferSize)
                this.delete()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            MediaScannerConnection.scanFile(
                context,
                arrayOf(this.path, newPath),
                null,
                null
            )
            return true
        }
    }
    return false
}

fun File.delete(context: Context): Boolean {
    try {
        // deleteRecursively reports a partial failure through its Boolean result, not an
        // exception, so only a thrown exception makes this return false.
        this.deleteRecursively()
    }catch (e: Exception){
        e.printStackTrace()
        return false
    }
    MediaScannerConnection.scanFile(
        context,
        arrayOf(this.path),
        null,
        null
    )
    return true
}

fun File.share(context: Context, authority: String) {
    // A missing file returns without any feedback.
    if (!this.exists()) return
    val uri = FileProvider.getUriForFile(
        context,
        authority,
        this
    )
    val shareTitle = name

    val chooserIntent = Intent(ACTION_SEND).apply {
        // Null for an unknown extension, which leaves the intent without a type.
        type = mimeType()
        putExtra(EXTRA_STREAM, uri)
        addFlags(FLAG_GRANT_READ_URI_PERMISSION)
    }

    val intent = Intent.createChooser(chooserIntent, shareTitle)

    // The ResolveInfoFlags overload exists from Android 13 (TIRAMISU); older versions use the
    // int-flag form.
    val resInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.queryIntentActivities(
            intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }

    // Grants read and write access on the URI to each package the query returns, so whichever app
    // is picked can open the content URI.
    for (resolveInfo in resInfoList) {
        val packageName = resolveInfo.activityInfo.packageName
        context.grantUriPermission(
            packageName, uri, FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_READ_URI_PERMISSION
        )
    }

    context.startActivity(intent)
}



/**
 *  packageName: com.facebook.katana => facebook
 * */
fun File.shareToApp(
    context: Context,
    authority: String,
    packageApp: String,
    error: ((String?) -> Unit)? = null
) {
    try {
        // The single URI is wrapped in an ArrayList because ACTION_SEND_MULTIPLE takes
        // EXTRA_STREAM as a list.
        val imageUris = arrayListOf(
            FileProvider.getUriForFile(
                context,
                authority,
                this@shareToApp
            )
        )
        Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            type = mimeType()
            // setPackage sends straight to one app with no chooser. If that app is missing,
            // startActivity throws ActivityNotFoundException, which is caught and passed to error.
            setPackage(packageApp)
            context.startActivity(this)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        error?.invoke(e.message)
    }
}

/**
 * Same flow as share, but views the file through ACTION_VIEW with the URI set as the intent's
 * data.
 */
fun File.open(context: Context, authority: String) {
    if (!this.exists()) return
    val uri = FileProvider.getUriForFile(
        context,
        authority,
        this
    )
    val shareTitle = name

    val chooserIntent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, mimeType())
        addFlags(FLAG_GRANT_READ_URI_PERMISSION)
    }

    val intent = Intent.createChooser(chooserIntent, shareTitle)

    val resInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.packageManager.queryIntentActivities(
            intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }

    for (resolveInfo in resInfoList) {
        val packageName = resolveInfo.activityInfo.packageName
        context.grantUriPermission(
            packageName, uri, FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_READ_URI_PERMISSION
        )
    }

    context.startActivity(intent)
}



@Throws(IOException::class)
fun File.readToString(): String {
    val fileInputStream = FileInputStream(this)
    // use closes the reader and the stream beneath it even when reading fails; Kotlin's
    // bufferedReader decodes the text as UTF-8.
    return fileInputStream.bufferedReader().use { it.readText() }
}


@Throws(IOException::class)
fun File.writeToFile(text : String) {
    val fileOutputStream = FileOutputStream(this)
    // FileOutputStream truncates any existing content, so append writes the file from the start.
    fileOutputStream.bufferedWriter().use { it.append(text) }
}

fun File.writeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    // outputStream() also truncates the file. quality goes straight to compress, which takes 0 to
    // 100 and ignores it for lossless formats such as PNG.
    outputStream().use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}
