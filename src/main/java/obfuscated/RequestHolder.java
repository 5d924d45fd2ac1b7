/*
 * Immutable grouping of an ApiRequest with its request code and ResponseCallback, held in final
 * fields exactly as passed in.
 */
package obfuscated;

public final class RequestHolder
{
    public final ApiRequest request;
    public final int        code;
    public final ResponseCallback callback;

    public RequestHolder( ApiRequest request, int requestCode, ResponseCallback callback )
    {
        this.request  = request;
        this.code     = requestCode;
        this.callback = callback;
    }
}
