package obfuscated;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mutable request holder. Every field is public, so a direct write and its setter have the same
 * effect. No field is checked, so callers must set whatever a request needs.
 * (The request description that HttpRequest sends; JNIBridge fills it for the native engine.)
 */
public class HttpRequestConfig {
    public String body;
    public String title;
    public String subject;
    public int timeout;
    public ArrayList parts;
    /**
     * headers and params stay null until their setters run, so readers must handle null rather
     * than an empty map.
     */
    public HashMap headers = null;
    public HashMap params = null;
    public HashMap authHeaders = null;
    public String requestUrl;
    public MethodKind method;
    public String filePath;
    public String mimeType;
    public String fileName;
    public String boundaryName;
    public String boundaryXml;
    public String boundaryFilePath;
    public int requestType;

    /**
     * Stays null until setRequestKind is called.
     */
    public RequestKind requestKind = null;

    public RequestKind getRequestKind() {
        return requestKind;
    }

    public void setRequestKind(RequestKind requestKind) {
        this.requestKind = requestKind;
    }

    public String getTitle() {
        return title;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParts(ArrayList parts) {
        this.parts = parts;
    }

    /** The log files of a log upload (LogFileUploadInfo entries). */
    public void setFileInfoList(ArrayList<Object> fileInfoList) {
        this.parts = fileInfoList;
    }

    public void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    public void setRequestHeaders(HashMap headers) {
        this.headers = headers;
    }

    public HashMap getRequestHeaders() {
        return headers;
    }

    public void setAuthHeaders(HashMap authHeaders) {
        this.authHeaders = authHeaders;
    }

    public HashMap getAuthHeaders() {
        return authHeaders;
    }

    /** The JNIBridge.HttpRequestType ordinal of the request (DATA, UPLOAD, DOWNLOAD, LOG_UPLOAD). */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setMethod(MethodKind method) {
        this.method = method;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setParams(HashMap params) {
        this.params = params;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public MethodKind getMethod() {
        return method;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setUrl(String url) {
        this.requestUrl = url;
    }

    public ArrayList getParts() {
        return parts;
    }

    public HashMap getParams() {
        return params;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getBoundaryName() {
        return boundaryName;
    }

    public void setBoundaryName(String boundaryName) {
        this.boundaryName = boundaryName;
    }

    public String getBoundaryXml() {
        return boundaryXml;
    }

    public void setBoundaryXml(String boundaryXml) {
        this.boundaryXml = boundaryXml;
    }

    public String getBoundaryFilePath() {
        return boundaryFilePath;
    }

    public void setBoundaryFilePath(String boundaryFilePath) {
        this.boundaryFilePath = boundaryFilePath;
    }

    public enum MethodKind {
        KN_PLT_HTTP_PUT,/**< PUT Operation             */
        KN_PLT_HTTP_GET,/**< GET Operation             */
        KN_PLT_HTTP_POST,/**< POST Operation            */
        KN_PLT_HTTP_DELETE;/**< DELETE Operation          */

        /**
         * Maps 0..3 to PUT, GET, POST, DELETE in declaration order. Any other value, negative ones
         * included, returns null rather than throwing.
         */
        public static MethodKind fromValue(int val) {
            switch (val) {
                case 0:
                    return MethodKind.KN_PLT_HTTP_PUT;
                case 1:
                    return MethodKind.KN_PLT_HTTP_GET;
                case 2:
                    return MethodKind.KN_PLT_HTTP_POST;
                case 3:
                    return MethodKind.KN_PLT_HTTP_DELETE;
            }

            return null;
        }
    }

    public enum RequestKind {
        REMOTE_REQUEST,
        REMOTE_MULTIPART_REQUEST,/**< remote multi part */
        REMOTE_MULTIPART_DOWNLOADER_REQUEST/**< For download request flow */
    }
}
