package obfuscated;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A download: the response body of a successful request is written to filePath/fileName (the
 * directory is created when missing). The callback gets no body text.
 */
public class MultipartDownloadRequest extends HttpRequest {

    public MultipartDownloadRequest(HttpClientFactory client, HttpRequestConfig config, HttpRequestCallback callback) {
        super(client, config, callback);
    }

    @Override
    protected String readResult(HttpResponse response) throws IOException {
        if (response.getBody() == null) {
            return null;
        }
        File target = MultipartUploadRequest.uploadFile(config);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = response.getBody().byteStream();
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
        return null;
    }
}
