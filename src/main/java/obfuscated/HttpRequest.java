package obfuscated;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mutable request holder. Every field is public, so a direct write and its setter have the same
 * effect. No field is checked, so callers must set whatever a request needs.
 */
public class HttpRequest {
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
    public String requestUrl;
    public HttpMethod method;
    public String filePath;
    public String mimeType;
    public String fileName;

    public RequestType getRequestType() {
        return requestType;
    }

    /**
     * Stays null until setRequestType is called.
     */
    public RequestType requestType = null;
    public String getTitle(){
        return title;
    }
    public void setTimeout(int timeout){
        this.timeout = timeout;
    }
    public void setTitle(String title){
        this.title =  title;
    }
    public void setParts(ArrayList parts){
        this.parts =  parts;
    }
    public void setHeaders(HashMap headers){
        this.headers = headers;
    }
    public void setRequestType(RequestType requestType){
        this.requestType = requestType;
    }
    public void setMethod(HttpMethod method){
        this.method = method;
    }
    public String getBody(){
        return body;
    }
    public void setBody(String body){
        this.body = body;
    }
    public void setParams(HashMap params){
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
    public String getFilePath(){
        return filePath;
    }
    public void setSubject(String subject){
        this.subject = subject;
    }
    public HttpMethod getMethod(){
            return method;
    }
    public void setFilePath(String filePath){
        this.filePath = filePath;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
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


    public enum HttpMethod{
        KN_PLT_HTTP_PUT,/**< PUT Operation             */
        KN_PLT_HTTP_GET,/**< GET Operation             */
        KN_PLT_HTTP_POST,/**< POST Operation            */
        KN_PLT_HTTP_DELETE;/**< DELETE Operation          */

        /**
         * Maps 0..3 to PUT, GET, POST, DELETE in declaration order. Any other value, negative ones
         * included, returns null rather than throwing.
         */
        public static HttpMethod fromValue(int val) {
            switch (val) {
                case 0:
                    return HttpMethod.KN_PLT_HTTP_PUT;
                case 1:
                    return HttpMethod.KN_PLT_HTTP_GET;
                case 2:
                    return HttpMethod.KN_PLT_HTTP_POST;
                case 3:
                    return HttpMethod.KN_PLT_HTTP_DELETE;
            }

            return null;
        }
    }
    public enum RequestType {
            REMOTE_REQUEST,
            REMOTE_MULTIPART_REQUEST,/**< remote multi part */
            REMOTE_MULTIPART_DOWNLOADER_REQUEST/**< For download request flow */
    }
}
