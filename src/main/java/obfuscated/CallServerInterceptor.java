/*
 * Sends one HTTP request over an exchange that is already set up, and builds the response from
 * what that exchange reads back. intercept writes the headers, then does one of four things with
 * the body: skips it, waits for an answer to Expect: 100-continue, streams a duplex body, or
 * writes and closes a plain one. It then reads response headers, passing over 100 and 102–199
 * responses, and adds timing and handshake data. A send failure that the exchange has already
 * recorded is held back so that the response can still be read.
 */
package obfuscated;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Writes the request through the exchange and reads the response from it.
 */
public final class CallServerInterceptor implements Interceptor {
    /**
     * When true, a 101 response is returned with its body stripped instead of having a body opened
     * from the exchange.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }
    
    /**
     * True for 100 and for 102 through 199. Code 101 is excluded, so a 101 ends the interim loop
     * and becomes the final response.
     */
    public final boolean isInformational(int i, Exchange interceptorExchange) {
        if (i == 100) {
            return true;
        }
        return 102 <= i && i < 200;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            // Fails with ClassCastException for any chain that is not a RealInterceptorChain, and
            // fails the null check when the chain carries no exchange.
            RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
            Exchange interceptorExchange = realInterceptorChain.getExchange();
            Intrinsics.checkNotNull(interceptorExchange);
            Request request = realInterceptorChain.request();
            RequestBody requestBody = request.body();
            // Taken before the headers are written, and used as sentRequestAtMillis on every
            // response built below, including interim ones.
            long currentTimeMillis = System.currentTimeMillis();
            Response.Builder responseBuilder = null;
            IOException sendException = null;
            boolean notifyHeadersStart = true;
            try {
                interceptorExchange.writeRequestHeaders(request);
                if (!HttpMethod.permitsRequestBody(request.method()) || requestBody == null) {
                    interceptorExchange.noRequestBody();
                } else {
                    // With Expect: 100-continue, the headers are flushed and the server's answer
                    // is read before any body is sent. A non-null builder is used as the response,
                    // and the body is then never written.
                    if (StringUtils.equalsIgnoreCase("100-continue", request.header("Expect"), true)) {
                        interceptorExchange.flushRequest();
                        responseBuilder = interceptorExchange.readResponseHeaders(true);
                        interceptorExchange.responseHeadersStart();
                        notifyHeadersStart = false;
                    }
                    if (responseBuilder == null) {
                        // A duplex body is written after a flush and its sink is left open, so it
                        // can keep streaming while the response is read; finishRequest is skipped
                        // for it below.
                        if (requestBody.isDuplex()) {
                            interceptorExchange.flushRequest();
                            requestBody.writeTo(Okio.buffer(interceptorExchange.createRequestBody(request, true)));
                        } else {
                            BufferedSink buffer = Okio.buffer(interceptorExchange.createRequestBody(request, false));
                            requestBody.writeTo(buffer);
                            buffer.close();
                        }
                    } else {
                        interceptorExchange.noRequestBody();
                        // The headers announced a body that was never sent, so a connection that
                        // is not multiplexed takes no further exchanges.
                        if (!interceptorExchange.connection().isMultiplexed()) {
                            interceptorExchange.noNewExchangesOnConnection();
                        }
                    }
                }
                if (requestBody == null || !requestBody.isDuplex()) {
                    interceptorExchange.finishRequest();
                }
            } catch (IOException e) {
                // Retryable failures, and failures the exchange has not marked through hasFailure,
                // propagate at once.
                if (e instanceof RetryableException) {
                    throw e;
                }
                if (!interceptorExchange.hasFailure()) {
                    throw e;
                }
                // The response is still read; this failure is rethrown if that fails as well.
                sendException = e;
            }
            try {
                if (responseBuilder == null) {
                    responseBuilder = interceptorExchange.readResponseHeaders(false);
                    Intrinsics.checkNotNull(responseBuilder);
                    if (notifyHeadersStart) {
                        interceptorExchange.responseHeadersStart();
                        notifyHeadersStart = false;
                    }
                }
                Response.Builder requestBuilder = responseBuilder.request(request);
                interceptorExchange.connection().handshake();
                // Example: headers written at t=1000 and read at t=1250 give sentRequestAtMillis
                // 1000 and receivedResponseAtMillis 1250.
                Response response = requestBuilder.handshake(interceptorExchange.connection().handshake()).sentRequestAtMillis(currentTimeMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
                int code = response.code();
                // Example: a 103 followed by a 200 makes one pass of the loop; the 103 is dropped
                // and the 200 headers are built into response.
                while (isInformational(code, interceptorExchange)) {
                    Response.Builder nextBuilder = interceptorExchange.readResponseHeaders(false);
                    Intrinsics.checkNotNull(nextBuilder);
                    if (notifyHeadersStart) {
                        interceptorExchange.responseHeadersStart();
                    }
                    Response.Builder nextRequestBuilder = nextBuilder.request(request);
                    interceptorExchange.connection().handshake();
                    response = nextRequestBuilder.handshake(interceptorExchange.connection().handshake()).sentRequestAtMillis(currentTimeMillis).receivedResponseAtMillis(System.currentTimeMillis()).build();
                    code = response.code();
                }
                interceptorExchange.responseHeadersEnd(response);
                Response result;
                if (this.forWebSocket && code == 101) {
                    result = Util.stripBody(response);
                } else {
                    ResponseBody body = interceptorExchange.openResponseBody(response);
                    // The opened body is also wrapped in an ExchangeCloser that holds both the
                    // exchange and the body.
                    result = response.newBuilder().body(body).wrapBody(new ExchangeCloser(interceptorExchange, body)).build();
                }
                // Connection: close on either the request or the response, compared
                // case-insensitively, stops the connection from carrying further exchanges.
                if (StringUtils.equalsIgnoreCase("close", result.request().header("Connection"), true) || StringUtils.equalsIgnoreCase("close", Response.header$default(result, "Connection", null, 2, null), true)) {
                    interceptorExchange.noNewExchangesOnConnection();
                }
                // A 204 or 205 must carry no body. For example, a 204 reporting Content-Length 12
                // throws ProtocolException, while a length of zero or below passes.
                if ((code == 204 || code == 205) && result.body().contentLength() > 0L) {
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + result.body().contentLength());
                }
                return result;
            } catch (IOException e) {
                // When sending already failed, that first failure is thrown, with this read
                // failure attached to it as suppressed.
                if (sendException != null) {
                    ExceptionUtil.addSuppressed(sendException, e);
                    throw sendException;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Every throwable is rethrown unchanged, so callers see the original IOException even
            // though intercept declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is. The return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
