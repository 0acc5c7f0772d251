/*
 * Helpers for a book's folder under the app's files dir, the total file size of a path, and a
 * readable size text.
 */
package com.zalratec.hailiangxs.utils

import com.zalratec.hailiangxs.XsApp
import java.io.File
import java.io.IOException

object FileUtils {

    fun getBookDir(bookId: Int) = File(XsApp.getInstance().filesDir, "book/$bookId")

    fun getDirSize(path: String) = File(path).walk().filter { it.isFile }.sumOf { it.length() }

    /**
     * For example, 1536 bytes gives 1.50KB, and 1023 stays 1023B.
     */
    fun formatSize(size: Long) = when {
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> "%.2fKB".format(size / 1024.0)
        else -> "%.2fMB".format(size / 1024.0 / 1024.0)
    }

    fun deleteFile(file: File) {
        if (!file.deleteRecursively()) throw IOException("cannot delete $file")
    }
}
