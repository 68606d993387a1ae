// Stand-in for OkGo's FileCallback (see com.lzy.okgo.OkGo): streams the body into
// destFileDir/destFileName, creating the folder, and reports progress on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    /**
     * Both arguments are used exactly as given. OkGo's own FileCallback falls back to a default
     * download folder, and to a name taken from the response, when they are empty.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                final Progress progress = new Progress();
                progress.fraction = total > 0 ? (float) written / total : 0f;
                OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
