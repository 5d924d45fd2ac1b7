package obfuscated;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A multipart upload. A log upload (the config has a file list) sends the boundary XML as
 * application/xml and each listed log file as an application/zip attachment; any other upload
 * sends the info XML plus the file at filePath/fileName as octet-stream. The body goes with PUT or
 * POST, as the config's method says.
 */
public class MultipartUploadRequest extends HttpRequest {

    public MultipartUploadRequest(HttpClientFactory client, HttpRequestConfig config, HttpRequestCallback callback) {
        super(client, config, callback);
    }

    @Override
    protected RequestBody buildBody() throws IOException {
        return createMultipartBody().build();
    }

    public final MultipartBody.Builder createMultipartBody() throws IOException {
        String boundary = config.getBoundaryName();
        MultipartBody.Builder builder = boundary == null || boundary.isEmpty()
                ? new MultipartBody.Builder() : new MultipartBody.Builder(boundary);
        builder.setType(MultipartBody.FORM);
        String xml = config.getBoundaryXml() == null ? "" : config.getBoundaryXml();
        ArrayList files = config.getParts();
        if (files != null) {
            builder.addPart(RequestBody.create(MediaType.parse("application/xml"), xml));
            MediaType zip = MediaType.parse("application/zip");
            for (Object info : files) {
                File file = logFile(info);
                // Files that don't exist are skipped without notice.
                if (file != null && file.exists()) {
                    builder.addPart(Headers.of("Content-Disposition", "attachment; filename=\"" + file.getName() + "\""),
                            RequestBody.create(zip, file));
                }
            }
        } else {
            builder.addPart(RequestBody.create(MediaType.parse("application/vnd.3gpp.mcdata-info+xml"), xml));
            builder.addPart(RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile(config)));
        }
        return builder;
    }

    static File uploadFile(HttpRequestConfig config) {
        String name = config.getFileName();
        return name == null || name.isEmpty() ? new File(config.getFilePath()) : new File(config.getFilePath(), name);
    }

    /** Directory and name of a LogFileUploadInfo entry joined with "/", e.g. "/logs/a.zip". */
    private static File logFile(Object info) {
        if (info instanceof File) {
            return (File) info;
        }
        try {
            Object dir = info.getClass().getMethod("getFilePath").invoke(info);
            Object name = info.getClass().getMethod("getFileName").invoke(info);
            return new File(dir + "/" + name);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
