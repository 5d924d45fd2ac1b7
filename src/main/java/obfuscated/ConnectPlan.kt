/*
 * Opens one connection attempt over a single Route: connect() opens and connects the TCP socket,
 * then connectTunnel() finishes the connection on it, and handleSuccess() hands the finished
 * connection to the pool. connect() chooses between a network-specific socket factory bound to a
 * client IP and the route's own factory, based on flags read from PttApiReflection.
 * connectTunnel() first runs any proxy CONNECT exchange. For TLS addresses it then picks a
 * ConnectionSpec and starts a session through connectFips(); otherwise it picks a plaintext
 * protocol. In both cases it wraps the socket and streams in an Http2Connection. The mutable
 * fields rawSocket, socket, protocol, source, sink and connection are filled in that order, so
 * connect() must succeed before connectTunnel(), and connectTunnel() before handleSuccess().
 * Failures come back inside Planner.PlanResult, sometimes with a follow-up plan built by
 * copyWith().
 */
package obfuscated

import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.ProtocolException
import java.net.Proxy
import java.net.Socket
import java.net.UnknownServiceException
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.SSLSocket
import okhttp3_fips.internal.platform.Platform

/**
 * attempt counts proxy tunnel reconnects, tunnelRequest is the CONNECT request still to send (null
 * when no tunnel is pending), and connectionSpecIndex is the chosen position in the address's
 * connection specs, with -1 meaning none has been chosen yet.
 */
class ConnectPlan(
    val taskRunner: TaskRunner,
    val connectionPool: RealConnectionPool,
    val connectTimeout: Int,
    val writeTimeout: Int,
    val socketConnectTimeout: Int,
    val readTimeout: Int,
    val pingIntervalMillis: Int,
    val isFallback: Boolean,
    val user: ConnectionUser,
    val routePlanner: RoutePlanner,
    val route: Route,
    val routeModels: List<Route>?,
    val attempt: Int,
    val tunnelRequest: Request?,
    val connectionSpecIndex: Int,
    val isTlsFallback: Boolean,
) : Planner.Plan, Codec.PlanWithTcpConnection {
    /**
     * Written by cancel() on another thread. connectDefaultSocket reads it right after storing
     * rawSocket, because a cancel that ran before the socket existed had nothing to close.
     */
    @Volatile
    var canceled = false

    /**
     * The TCP socket opened by connect(). cancel() and the failure paths close it, and it is left
     * open only when the plan succeeds.
     */
    var rawSocket: Socket? = null
    /**
     * The socket used for application traffic. Both the TLS path (connectFips) and the plaintext
     * path set it to the same object as rawSocket.
     */
    var socket: Socket? = null
    /**
     * Stays null until connectTunnel or connectFips picks a protocol; isReady() treats a non-null
     * value as fully connected.
     */
    var protocol: Protocol? = null
    /**
     * First built over the raw socket in connect(), then replaced in connectFips with a
     * session-backed stream. Reading it before connect() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: BufferedSource
    lateinit var sink: BufferedSink
    /**
     * Set only when connectTunnel succeeds; handleSuccess dereferences it with !!.
     */
    var connection: Http2Connection? = null

    /**
     * Builds a fresh plan with the same route and settings but none of this plan's socket state,
     * so the copy must go through connect() again. It serves plain retries, proxy-auth reconnects
     * and TLS fallbacks.
     */
    fun copyWith(
        attempt: Int = this.attempt,
        tunnelRequest: Request? = this.tunnelRequest,
        connectionSpecIndex: Int = this.connectionSpecIndex,
        isTlsFallback: Boolean = this.isTlsFallback,
    ): ConnectPlan {
        return ConnectPlan(
            taskRunner,
            connectionPool,
            connectTimeout,
            writeTimeout,
            socketConnectTimeout,
            readTimeout,
            pingIntervalMillis,
            isFallback,
            user,
            routePlanner,
            route,
            routeModels,
            attempt,
            tunnelRequest,
            connectionSpecIndex,
            isTlsFallback,
        )
    }

    /**
     * Returns a copy with identical parameters. Because socket fields are not copied, the retry
     * opens a brand-new TCP connection.
     */
    override fun retry(): Planner.Plan = copyWith()

    override fun connect(): Planner.PlanResult {
        // A plan connects its TCP socket only once; a second call throws IllegalStateException.
        check(rawSocket == null) { "TCP already connected" }

        // Registering the plan lets the user cancel it while the socket connect blocks. The
        // finally block always unregisters it.
        user.addPlanToCancel(this)

        var success = false
        try {
            var result =
                try {
                    user.connectStart(route)
                    connectFipsSocket()
                    PttApiReflection.instance.logMessage(
                        "Sync ConnectPlan",
                        "connectSocket returned rawSocket: $rawSocket",
                    )
                    // Set only after connectFipsSocket returned, meaning the socket is connected
                    // and source and sink exist.
                    success = true

                    Planner.PlanResult(this)
                } catch (e: IOException) {
                    // The proxy selector is told about the failure only when the address has no
                    // fixed proxy and the route used a non-direct proxy, that is, when the
                    // selector itself chose that proxy.
                    if (route.address().proxy() == null &&
                        route.proxy().type() != java.net.Proxy.Type.DIRECT
                    ) {
                        route.address().proxySelector().connectFailed(
                            route.address().url().uri(),
                            route.proxy().address(),
                            e,
                        )
                    }

                    user.connectFailed(route, null, e)

                    // An IO failure is returned, not thrown, so the planner can decide what to try
                    // next.
                    Planner.PlanResult(this, throwable = e)
                }

            return result
        } finally {
            PttApiReflection.instance.logMessage(
                "Sync ConnectPlan",
                "connectSocket returned succss: $success",
            )
            user.removePlanToCancel(this)

            // Don't close the socket if we're finished with it.
            if (!success) {
                // On success the socket stays open for connectTunnel; on any failure, including
                // exceptions that are not IOException, it is closed.
                rawSocket?.let { Util.closeQuietly(it) }
            }
        }
    }

    override fun isReady(): Boolean = protocol != null

    /**
     * Closing rawSocket makes a blocked connect or read fail with an IOException; the flag covers
     * a socket that has not been created yet.
     */
    override fun cancel() {
        canceled = true
        rawSocket?.let { Util.closeQuietly(it) }
    }

    override fun releaseResources() {}

    override fun connectTunnel(): Planner.PlanResult {
        // Precondition: connect() succeeded (rawSocket set) and connectTunnel has not already
        // picked a protocol.
        val localSocket = requireNotNull(rawSocket) { "TCP not connected" }
        check(!isReady()) { "already connected" }

        val routeAddress = route.address()
        val connectionSpecs = routeAddress.connectionSpecs()

        user.addPlanToCancel(this)
        // Declared outside the try so that a handshake failure in the catch block can still return
        // the fallback plan computed before the handshake.
        var retryTlsFallbackPlan: ConnectPlan? = null
        var success = false
        try {
            // A tunnel is present, we are still tunneling, need to create a request to continue the
            // tunnel.
            if (tunnelRequest != null) {
                val nextPlan = nextTunnelPlan()
                // A result with neither a next plan nor an error means the tunnel is up and setup
                // continues on this socket; anything else goes straight back to the caller.
                if (nextPlan.nextPlan != null || nextPlan.throwable != null) return nextPlan
            }

            val sslSocketFactory = routeAddress.sslSocketFactory()
            if (sslSocketFactory != null) {
                // Bytes still buffered from the proxy exchange would be lost once TLS takes over
                // the socket, so leftover data is treated as an error.
                if (!source.buffer().exhausted() || !sink.buffer().exhausted()) {
                    throw IOException("TLS tunnel buffered too many bytes!")
                }

                user.secureConnectStart()

                // Create the wrapper over the connected socket.
                val sslSocket =
                    sslSocketFactory.createSocket(
                        localSocket,
                        route.address().url().host(),
                        route.address().url().port(),
                        true,
                    ) as SSLSocket

                // Pick the first connection spec that works.
                val connectionSpec = selectConnectionSpec(connectionSpecs, sslSocket)
                // Called on the selected plan so the scan starts after the chosen index. Example:
                // specs [A, B, C] with index -1 and A compatible gives a selected plan at 0 with
                // isTlsFallback false, and a fallback candidate at 1 (if compatible) with
                // isTlsFallback true.
                retryTlsFallbackPlan = connectionSpec.nextConnectionSpec(connectionSpecs, sslSocket)

                // Configure the socket's ciphers, TLS versions, and extensions.
                connectionSpecs[connectionSpec.connectionSpecIndex].applyTo(sslSocket, connectionSpec.isTlsFallback)

                // Force handshake. This can throw!
                connectFips()

                user.secureConnectEnd(null)
            } else {
                // Without TLS, HTTP/2 is used only when the address lists H2_PRIOR_KNOWLEDGE;
                // otherwise HTTP/1.1.
                protocol = if (Protocol.H2_PRIOR_KNOWLEDGE in routeAddress.protocols()) {
                    Protocol.H2_PRIOR_KNOWLEDGE
                } else {
                    Protocol.HTTP_1_1
                }
                // Sets socket so that the socket!! below holds on the plaintext path as well.
                socket = localSocket
            }

            // Both branches above have set socket and protocol, which the !! operators rely on.
            // source and sink are whichever streams were current after the TLS step.
            val connection =
                Http2Connection(
                    taskRunner,
                    connectionPool,
                    route,
                    localSocket,
                    socket!!,
                    null,
                    protocol!!,
                    source,
                    sink,
                    pingIntervalMillis,
                    connectionPool.connectionListener(),
                )

            // Success! Use this connection.
            this.connection = connection

            // Start the connection.
            connection.start()

            user.connectEnd(route, protocol)
            // Marks the socket as owned by the connection so the finally block does not close it.
            success = true
            return Planner.PlanResult(this)
        } catch (e: IOException) {
            user.connectFailed(route, null, e)

            val nextPlan =
                if (isFallback && TlsRetry.shouldRetry(e)) {
                    retryTlsFallbackPlan
                } else {
                    null
                }

            return Planner.PlanResult(this, nextPlan, e)
        } finally {
            user.removePlanToCancel(this)
            if (!success) {
                // localSocket is rawSocket, so both the wrapped socket and the TCP socket are
                // closed on failure.
                socket?.let { Util.closeQuietly(it) }
                Util.closeQuietly(localSocket)
            }
        }
    }

    override fun route(): Route = route

    /**
     * No failure bookkeeping happens here.
     */
    override fun onFailure(
        call: Call,
        e: IOException?,
    ) {
    }

    /** Closes the connected socket. */
    fun closeSocket() {
        socket?.let { Util.closeQuietly(it) }
    }

    /**
     * Only valid after connectTunnel succeeded; otherwise connection!! throws
     * NullPointerException.
     */
    override fun handleSuccess(): Http2Connection {
        user.routeSucceeded(route)

        val localConnection = connection!!
        user.connectionConnectEnd(localConnection, route)

        // Use a pooled connection instead if the route planner returns one.
        val warmNewConnection = routePlanner.reusePooledConnection(this, routeModels)
        // If the planner returns an already pooled connection, that one is returned and the new
        // connection is not put into the pool here.
        if (warmNewConnection != null) return warmNewConnection.connection()

        // Pool the connection.
        synchronized(localConnection) {
            // Pool insertion and the acquisition callback run while holding the connection's
            // monitor, so code that locks the same connection sees both steps happen together.
            connectionPool.put(localConnection)
            user.connectionAcquired(localConnection)
        }

        // The user attaches the new connection only when it was not replaced by a pooled one.
        user.acquireConnection(localConnection)
        user.connectionAttached(localConnection)
        return localConnection
    }

    @Throws(IOException::class)
    fun connectFips() {
        PttApiReflection.instance.logMessage("Sync ConnectPlan", "connectFips start")
        val session = PttApiReflection.instance.startFipsSession(rawSocket)
        PttApiReflection.instance.logMessage("Sync ConnectPlan", " FIPS sessionStart WolfSSLSession :" + session)
        // A missing session becomes an IOException, which connectTunnel catches and may answer
        // with a TLS fallback plan.
        if (session == null) {
            throw IOException("FIPS CONNECT FAILED:")
        }
        // socket and rawSocket are the same object from here on, so closing either one closes the
        // connection.
        this.socket = rawSocket

        PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectFips SSL socket: " + this.socket)
        PttApiReflection.instance.logMessage(
            "Sync ConnectPlan",
            "CBL connectFips SSL isConnected: " + this.socket!!.isConnected,
        )
        PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectFips SSL isBound: " + this.socket!!.isBound)
        PttApiReflection.instance.logMessage(
            "Sync ConnectPlan",
            "CBL connectFips SSL isInputShutdown: " + this.socket!!.isInputShutdown,
        )
        PttApiReflection.instance.logMessage(
            "Sync ConnectPlan",
            "CBL connectFips SSL isInputShutdown: " + this.socket!!.isOutputShutdown,
        )
        PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectFips SSL getSoTimeout: " + this.socket!!.soTimeout)
        PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectFips SSL socket: " + this.socket!!.localAddress)
        PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectFips rawSocket: " + this.rawSocket!!.localAddress)
        // Replaces the raw-socket streams made in connect(); connectTunnel has already checked
        // that they held no buffered bytes.
        this.source = SocketStreams.bufferedSource(SocketStreams.fipsSource(this.socket!!, session))
        this.sink = SocketStreams.bufferedSink(SocketStreams.fipsSink(this.socket!!, session))

        PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectFips SSL socket source :" + this.source)
        PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectFips SSL socket sink :" + this.sink)

        // Set after the streams exist; this is what makes isReady() true on the TLS path.
        protocol = Protocol.HTTP_1_1
        PttApiReflection.instance.addWolfSslSession(session, this.socket!!)
        PttApiReflection.instance.logMessage("Sync ConnectPlan", "connectFips end")
    }

    /**
     * Takes the network-specific path only when a CDE notification is needed and either PTX
     * traffic is dedicated or only PTT traffic is. Every other case falls through to
     * connectDefaultSocket.
     */
    fun connectFipsSocket() {
        PttApiReflection.instance.logMessage("Sync ConnectPlan", "connectFipsSocket connectSocket start")

        val proxy = route.proxy()
        val address = route.address()
        PttApiReflection.instance.socketFactory

        if (PttApiReflection.instance.isCdeNotificationNeeded &&
            (
                PttApiReflection.instance.isPtxTrafficDedicated ||
                    PttApiReflection.instance.isPttTrafficDedicated &&
                    !PttApiReflection.instance.isPtxTrafficDedicated
            )
        ) {
            var logStr = "CBS(PTX) over dedicated and IMS(PTX) over default"

            PttApiReflection.instance.logMessage("Sync ConnectPlan", "connectFipsSocket $logStr")
            // ----------  Socket based on Dedicated network  -------------
            var currentRawSocketFactory: SocketFactory? = PttApiReflection.instance.socketFactory

            logStr = "CBS/IMS"
            // Switches to the default network's factory only when PTT traffic is dedicated, PTX
            // traffic is not, and a default network exists; logStr only changes the log text.
            if (PttApiReflection.instance.isPttTrafficDedicated &&
                !PttApiReflection.instance.isPtxTrafficDedicated &&
                PttApiReflection.instance.defaultNetwork != null
            ) {
                PttApiReflection.instance.logMessage("Sync ConnectPlan", "connectFipsSocket IMS(PTX)/CBS(PTX) over default")
                currentRawSocketFactory = PttApiReflection.instance.defaultSocketFactory
                logStr = "INET"
            }
            // This condition reduces to "Wi-Fi use enabled and Wi-Fi up, or no factory chosen".
            // Example: enabled but Wi-Fi down with a non-null factory takes the else branch and
            // uses the network factory.
            val rawSocket =
                if (PttApiReflection.instance.isUseWifiEnabled &&
                    (
                        !PttApiReflection.instance.isUseWifiEnabled ||
                            PttApiReflection.instance.isWifiUp
                    ) ||
                    currentRawSocketFactory == null
                ) {
                    PttApiReflection.instance.logMessage("Sync ConnectPlan", " User on wifi normal factory")
                    // Non-HTTP proxies such as SOCKS get a socket built directly on the proxy, in
                    // either branch.
                    if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.HTTP) {
                        address.socketFactory().createSocket()
                    } else {
                        Socket(proxy)
                    }
                } else {
                    PttApiReflection.instance.logMessage("Sync ConnectPlan", "User on LTE $logStr) factory")
                    if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.HTTP) {
                        currentRawSocketFactory.createSocket()
                    } else {
                        Socket(proxy)
                    }
                }
            // A factory may return null, which is reported as a ConnectException naming the
            // route's socket address.
            if (rawSocket == null) {
                PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectSocket rawSocket is null, no socketFactory?")
                throw ConnectException("Failed to connect to ${route.socketAddress()} - no socketFactory?")
            }
            PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL connectSocket readTimeout :" + rawSocket.soTimeout)
            try {
                PttApiReflection.instance.logMessage(
                    "Sync ConnectPlan",
                    "CBL Socket ipAddress: rawSocket before bind :" + rawSocket.localAddress,
                )
                // Get socket IP address and bind it
                var activePocIP = PttApiReflection.instance.clientIpAddress
                PttApiReflection.instance.logMessage("Sync ConnectPlan", "activePocIP : $activePocIP")
                // This exception is thrown inside the try, so the catch below rewraps it. The
                // caller sees the binding message followed by this text.
                if (activePocIP == null) {
                    throw ConnectException("Failed to connect to :NO IPv6/Ipv4 IP in device?")
                }
                PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL Device ipAddress: $activePocIP")
                // Port 0 binds the chosen local IP with an ephemeral port, so outgoing traffic
                // leaves from that address.
                rawSocket.bind(InetSocketAddress(activePocIP, 0))
                PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL Socket bound address: " + rawSocket.localAddress)
            } catch (ex: Exception) {
                PttApiReflection.instance.logMessage("Sync ConnectPlan", "CBL error in IPV6 binding?: " + ex.message)
                throw ConnectException("Failed to connect to :CBL Error in IPV6 binding? NO IPv6 IP in device?:" + ex.message)
            }
            PttApiReflection.instance.logMessage("Sync ConnectPlan", "Plain socket rawSocket before bind: " + rawSocket.localAddress)
            // From here on, cancel() and connect's failure cleanup can close this socket.
            this.rawSocket = rawSocket
            rawSocket.soTimeout = readTimeout
            PttApiReflection.instance.logMessage("Sync ConnectPlan", "rawSocket via Default socketFactory rawSocket: $rawSocket")
            try {
                // This path passes readTimeout as the connect timeout.
                Platform.get()
                    .connectSocket(rawSocket, route.socketAddress(), readTimeout)
            } catch (e: ConnectException) {
                // Rewraps the exception so the message names the route's address while keeping the
                // original as the cause.
                val ce = ConnectException("Failed to connect to ${route.socketAddress()}")
                ce.initCause(e)
                throw ce
            }

            try {
                source = SocketStreams.bufferedSource(SocketStreams.source(rawSocket))
                sink = SocketStreams.bufferedSink(SocketStreams.sink(rawSocket))
            } catch (npe: NullPointerException) {
                // Only a NullPointerException carrying exactly this message becomes an
                // IOException.
                if (npe.message == "throw with null exception") {
                    throw IOException(npe)
                }
            }
        } else {
            PttApiReflection.instance.logMessage("Sync ConnectPlan", "connectFipsSocket start default socketFactory")
            connectDefaultSocket()
        }
    }

    /**
     * Plain path: DIRECT and HTTP proxies use the address's socket factory (the !! throws if it
     * returns null), any other proxy type gets Socket(proxy). No local bind is done here, and the
     * connect timeout is socketConnectTimeout.
     */
    fun connectDefaultSocket() {
        val address = route.address()
        val proxy = route.proxy()
        val rawSocket =
            when (proxy.type()) {
                Proxy.Type.DIRECT, Proxy.Type.HTTP ->
                    address
                        .socketFactory()
                        .createSocket()!!

                else -> Socket(proxy)
            }
        this.rawSocket = rawSocket

        // Catches a cancel that arrived before rawSocket was assigned; the finally in connect()
        // then closes the new socket.
        if (canceled) {
            throw IOException("canceled")
        }

        rawSocket.soTimeout = readTimeout
        try {
            Platform.get()
                .connectSocket(rawSocket, route.socketAddress(), socketConnectTimeout)
        } catch (e: ConnectException) {
            val ce = ConnectException("Failed to connect to ${route.socketAddress()}")
            ce.initCause(e)
            throw ce
        }

        try {
            source = SocketStreams.bufferedSource(SocketStreams.source(rawSocket))
            sink = SocketStreams.bufferedSink(SocketStreams.sink(rawSocket))
        } catch (npe: NullPointerException) {
            if (npe.message == "throw with null exception") {
                throw IOException(npe)
            }
        }
    }

    @Throws(IOException::class)
    fun nextTunnelPlan(): Planner.PlanResult {
        // A null request means the proxy answered 200, and the returned result carries neither a
        // next plan nor an error.
        val nextRequest = establishTunnel()

        if (nextRequest == null) return Planner.PlanResult(this)
        // The proxy decided to close the connection after an auth challenge. We need to create a new
        // connection, but this time with the auth credentials.
        rawSocket?.let { Util.closeQuietly(it) }

        val nextAttempt = attempt + 1
        // Example: attempt 0 gives 1 and a new plan is returned; attempt 20 gives 21 and the
        // attempt fails with ProtocolException.
        if (nextAttempt < 21) {
            // Reports this connection as ended without a protocol before the follow-up plan takes
            // over.
            user.connectEnd(route, null)
            return Planner.PlanResult(
                this,
                nextPlan = copyWith(attempt = nextAttempt, tunnelRequest = nextRequest),
            )
        }

        val exception =
            ProtocolException(
                "Too many tunnel connections attempted: $MAX_TUNNEL_ATTEMPTS",
            )
        user.connectFailed(route, null, exception)
        return Planner.PlanResult(this, throwable = exception)
    }

    @Throws(IOException::class)
    fun establishTunnel(): Request? {
        // Make an SSL Tunnel on the first message pair of each SSL + proxy connection.
        val url = route.address().url()
        var tunnelRequest = tunnelRequest!!
        val requestLine =
            "CONNECT ${Util.toHostHeader(url, true)} HTTP/1.1"
        while (true) {
            val tunnelSocketCodec =
                Http1Codec(null, this, source, sink)
            // Timeouts are set again on each pass because every loop iteration is a new request
            // and response on the same streams.
            this.source.timeout().timeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            sink.timeout().timeout(writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            tunnelSocketCodec.writeRequest(tunnelRequest.headers(), requestLine)
            tunnelSocketCodec.finishRequest()

            val response = tunnelSocketCodec.readResponseHeaders(false)!!.request(tunnelRequest).build()
            // Consumes any response body so the next CONNECT reply, or the TLS handshake, starts
            // on a clean stream.
            tunnelSocketCodec.skipConnectBody(response)

            return when (response.code()) {
                HttpURLConnection.HTTP_OK -> null

                HttpURLConnection.HTTP_PROXY_AUTH -> {
                    // A null from the authenticator ends the tunnel attempt with an IOException.
                    tunnelRequest =
                        route.address().proxyAuthenticator().authenticate(route, response)
                            ?: throw IOException(
                                "Failed to authenticate with proxy",
                            )

                    if ("close".equals(
                            response.header("Connection"),
                            ignoreCase = true,
                        )
                    ) {
                        tunnelRequest
                    } else {
                        continue
                    }
                }
                else -> {
                    // Any status other than 200 or 407 fails the tunnel.
                    throw IOException("Unexpected response code for CONNECT: ${response.code()}")
                }
            }
        }
    }

    fun nextConnectionSpec(
        connectionSpecs: List<ConnectionSpec?>,
        sslSocket: SSLSocket,
    ): ConnectPlan? {
        // Scans only specs after the current index and returns a copy of this plan for the first
        // compatible one, or null if none is compatible. Null entries would throw at the !!.
        for (i in connectionSpecIndex + 1 until connectionSpecs.size) {
            if (connectionSpecs[i]!!.isCompatible(sslSocket)) {
                return copyWith(
                    connectionSpecIndex = i,
                    // The next plan is a TLS fallback unless no spec had been chosen yet.
                    isTlsFallback = connectionSpecIndex != -1,
                )
            }
        }
        return null
    }

    /**
     * Returns a [ConnectPlan] to attempt with the specified `sslSocket`, or throws
     * [UnknownServiceException] if none of the specs in [connectionSpecs] are compatible with
     * [sslSocket].
     */
    @Throws(UnknownServiceException::class)
    fun selectConnectionSpec(
        connectionSpecs: List<ConnectionSpec>,
        sslSocket: SSLSocket,
    ): ConnectPlan {
        // If no spec has been chosen yet, use the next compatible one.
        if (connectionSpecIndex == -1) {
            // An index of -1 means no spec has been chosen yet, so the first compatible spec is
            // used. If none is compatible, the error lists the socket's enabled protocols.
            return nextConnectionSpec(connectionSpecs, sslSocket)
                ?: throw UnknownServiceException(
                    "Unable to find acceptable protocols. isFallback=$isTlsFallback," +
                        " modes=$connectionSpecs, supported protocols=" +
                        "${
                            sslSocket.enabledProtocols!!.contentToString()
                        }",
                )
        }
        // A plan that already carries an index, such as a fallback plan, keeps its own spec.
        return this
    }

    companion object {
        /**
         * Used in the error message for too many tunnel attempts; it equals the 21 checked in
         * nextTunnelPlan.
         */
        private const val MAX_TUNNEL_ATTEMPTS = 21
    }
}
