/*
 * Pairs an exchange with the response body opened from it, so the two are kept together.
 */
package obfuscated;

public final class ExchangeCloser implements Source {
    public final Exchange exchange;
    public final ResponseBody responseBody;

    public ExchangeCloser(Exchange exchange, ResponseBody responseBody) {
        this.exchange = exchange;
        this.responseBody = responseBody;
    }
}
