/*
 * Runs a blocking OkHttp GET on a new thread, streams a successful body into a file named filename
 * in the app's download directory, and reports the outcome on the activity's UI thread.
 */
package com.quamedex.niuqbembf.wswv.util

import android.app.Activity
import com.quamedex.niuqbembf.wswv.App
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Downloads a URL into App.getDownloadPath(); the callback runs on the main thread. */
class DownloadUtils {
    companion object {
        fun download(activity: Activity, url: String, filename: String, callback: DownloadCallback) {
            Thread {
                val file = File(App.getInstance().downloadPath, filename)
                val ok = try {
                    // use closes the response on every path; any exception, including a null body
                    // or an unreachable host, makes ok false.
                    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (response.isSuccessful) file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                        response.isSuccessful
                    }
                } catch (e: Exception) {
                    false
                }
                // Success hands over the file path; a non-2xx status or a thrown exception calls
                // onFailure.
                activity.runOnUiThread { if (ok) callback.onSuccess(file.path) else callback.onFailure() }
            }.start()
        }
    }
}
