/*
 * Builds multipart form request bodies from an HttpRequestConfig. applyBody attaches a body only
 * when the config's MIME-type value is set and the method is PUT or POST. The body comes from
 * createMultipartBody, which picks one of two layouts by comparing the config's timeout value with
 * the ordinal of the LOG_UPLOAD request type.
 */
package obfuscated;

import com.fenmezo.jni.JNIBridge;
import com.fenmezo.ui.util.logger.LogFileUploadInfo;

import java.io.File;
import java.util.ArrayList;

public class MultipartHttpRequest extends HttpRequestTask {

    public MultipartHttpRequest(ErrorLogger errorLogger, HttpRequestConfig httpRequest, HttpResultListener resultListener) {
        super(errorLogger, httpRequest, resultListener);
    }

    @Override
    public OutgoingRequest.Builder buildRequest(OutgoingRequest.Builder requestBuilder) {
        return prepareRequest(requestBuilder);
    }

    @Override
    public OutgoingRequest.Builder applyBody(OutgoingRequest.Builder requestBuilder) {
        if (httpRequest.getMimeType() != null) {
            MultipartPayload body = createMultipartBody().build();
            // Any other method leaves the builder unchanged, with no body attached.
            if (httpRequest.getMethod() == HttpRequestConfig.MethodKind.KN_PLT_HTTP_PUT)
                requestBuilder.put(body);
            else if (httpRequest.getMethod() == HttpRequestConfig.MethodKind.KN_PLT_HTTP_POST)
                requestBuilder.post(body);
        }
        return requestBuilder;
    }

    public final MultipartPayload.Builder createMultipartBody() {
        // On a match the body is an XML part plus one attachment per log file found on disk;
        // otherwise it is an info part plus a single file part.
        if (httpRequest.getTimeout() == JNIBridge.HttpRequestType.LOG_UPLOAD.ordinal()) {
            try {
                ContentType textPlainType = ContentType.parse("application/zip");
                MultipartPayload.Builder builder = new MultipartPayload.Builder(httpRequest.getBody());
                builder.setType(MultipartPayload.FORM);
                // fromText takes the content first and the type second, while ofText below takes
                // the type first.
                builder.addBody(RequestPayload.fromText(httpRequest.getMimeType(), ContentType.parse("application/xml")));
                ArrayList objectArrayList = httpRequest.getParts();
                if (objectArrayList != null) {
                    LogHelper.logInfo("HttpRequest", "createMultipartBody: objectArrayList size = " + objectArrayList.size());
                    // Entries that are not LogFileUploadInfo are skipped, and a null list yields a
                    // body with only the XML part.
                    for (Object obj : objectArrayList) {
                        if (obj instanceof LogFileUploadInfo) {
                            LogFileUploadInfo info = (LogFileUploadInfo) obj;
                            File file = new File(info.getFilePath() + "/" + info.getFileName());
                            // A missing file is left out without error; for example three entries
                            // with one deleted file give two attachments, each typed
                            // application/zip.
                            if (file.exists()) {
                                LogHelper.logInfo("HttpRequest", "createMultipartBody: file = " + file.getName());
                                builder.addPart(MultipartPayload.Part.create(HeaderSet.of("Content-Disposition",
                                        "attachment; filename=\"" + file.getName() + "\""), RequestPayload.fromFile(file, textPlainType)));
                            }
                        }
                    }
                }
                // The built payload is discarded here; applyBody builds the returned builder
                // again.
                builder.build();
                return builder;
            } catch (Exception e) {
                LogHelper.logInfo("HttpRequest", "createMultipartBody: Exception = " + e.getMessage());
                return null;
            }
        } else {
            MultipartPayload.Builder builder = new MultipartPayload.Builder(httpRequest.getBody());
            builder.setType(MultipartPayload.FORM);
            builder.addBody(RequestPayload.ofText(ContentType.parse("application/vnd.3gpp.mcdata-info+xml"),
                    httpRequest.getMimeType()));
            // Unlike the log branch, this file is added without checking that it exists.
            builder.addBody(RequestPayload.ofFile(ContentType.parse("application/octet-stream"),
                    new File(httpRequest.getTitle())));
            builder.build();
            return builder;
        }
    }

}
