/*
 * Downloads a file over HTTP with OkGo into a given directory and name, passing each callback
 * stage to one listener. Callers get a shared instance through
 * DownloadPathHelper.getOrCreateInstance(), register a listener with setDownloadListener() and
 * then call downloadFile(). The listener must be set first because every callback uses it
 * directly. The helper and the companion object share static state: the singleton, and the current
 * download directory that prepareDir() records and getCurrentDir() returns.
 */
package app.download

import android.content.Context
import android.os.Environment
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.request.base.Request
import java.io.File

class DownloadFileUtils {

    /**
     * Matches OkGo's FileCallback stages one to one, with progress given as a fraction.
     */
    interface DownloadListener {
        fun onStart()
        fun onProgress(progress: Float)
        fun onSuccess()
        fun onError()
        fun onFinish()
    }

    /**
     * lateinit: reading it before assignDownloadListener() has run throws, so each callback in
     * downloadFile() depends on an earlier registration.
     */
    private lateinit var downloadListener: DownloadListener

    fun downloadFile(
        context: Context,
        fileUrl: String,
        destFileDir: String,
        destFileName: String
    ) {
        OkGo.get<File>(fileUrl)
            .tag(context)
            .execute(
                object : FileCallback(destFileDir, destFileName) {
                    override fun onSuccess(response: Response<File>) {
                        downloadListener.onSuccess()
                    }

                    override fun onStart(request: Request<File, out Request<*, *>>) {
                        super.onStart(request)
                        downloadListener.onStart()
                    }

                    override fun downloadProgress(progress: Progress) {
                        super.downloadProgress(progress)
                        // fraction is the share of bytes received so far, for example 0.25 after a
                        // quarter of the file.
                        downloadListener.onProgress(progress.fraction)
                    }


                    override fun onError(response: Response<File>) {
                        super.onError(response)
                        downloadListener.onError()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        downloadListener.onFinish()
                    }
                }
            )
    }


    /**
     * Delegates to assignDownloadListener(). Both replace any earlier listener, so only the latest
     * one gets events.
     */
    fun setDownloadListener(downloadListener: DownloadListener) {
        this.assignDownloadListener(downloadListener)
    }

    fun assignDownloadListener(downloadListener: DownloadListener) {
        this.downloadListener = downloadListener
    }

    fun extractFileName(videoPath: String): String {
        // Removes everything up to and including the last slash: "a/b/c.mp4" gives "c.mp4". With
        // no slash, lastIndexOf returns -1, delete(0, 0) removes nothing, and the input comes back
        // unchanged.
        val buffer = StringBuffer(videoPath)
        buffer.delete(0, buffer.lastIndexOf("/") + 1)
        return buffer.toString()
    }

    class DownloadPathHelper {
        /**
         * Records filesDir + "/" + differentName + "/" as the shared current directory and returns
         * it. For example, differentName "video" gives a path ending in "/video/".
         */
        fun prepareDir(context: Context, differentName: String): String {
            val appFilesDir =
                context.applicationContext.filesDir
            val dir = File(appFilesDir.absolutePath)

            setCurrentDir(appFilesDir.absolutePath + "/" + differentName + "/")
            if (!dir.exists()) {
                dir.mkdirs()
            }

            // The !! holds because currentDir was set to a non-null string just above.
            return getCurrentDir()!!
        }

        fun getInstance(): DownloadFileUtils? {
            return instance
        }

        /**
         * Creates the shared instance on the first call and returns that same object afterwards,
         * until setInstance() replaces or clears it.
         */
        fun getOrCreateInstance(): DownloadFileUtils {
            if (getInstance() == null) {
                setInstance(DownloadFileUtils())
            }
            return getInstance()!!
        }

        fun setInstance(fileUtils: DownloadFileUtils?) {
            instance = fileUtils
        }

    }

    companion object {
        val pathHelper = DownloadPathHelper()
        /**
         * Static, so every DownloadPathHelper and every caller see the same instance.
         */
        private var instance: DownloadFileUtils? = null
        val externalStoragePath: String =
            Environment.getExternalStorageDirectory().path
        /**
         * Stays null until prepareDir() or setCurrentDir() sets it.
         */
        private var currentDir: String? = null

        fun getInstance(): DownloadFileUtils? {
            return instance
        }

        fun getCurrentDir(): String? {
            return currentDir
        }

        fun setInstance(fileUtils: DownloadFileUtils?) {
            DownloadFileUtils.instance = fileUtils
        }

        fun setCurrentDir(currentDir: String?) {
            DownloadFileUtils.currentDir = currentDir
        }

    }

}
