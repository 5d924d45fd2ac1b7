/*
 * Runs a Bluetooth RFCOMM server that accepts one accessory connection at a time, reads its text
 * events and sends text messages back. An AcceptThread listens and hands each accepted socket to
 * onConnected, which starts a ConnectedThread to read events and enqueue them on
 * KapAccessoryApiManager. When a read fails after a connection, the reader marks the link as
 * dropped and calls startServer to listen again. Both threads and two 30-second timers share the
 * integer connectionState, whose values 0 to 4 are named by the log texts in setConnectionState.
 * The server must be started with startServer before any write can reach the accessory.
 */
package obfuscated;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class KapAccessoryBluetoothServer {
    /**
     * Service UUID for the insecure listener; appUuid below is used instead when
     * AppState.useSecureRfcomm() is true.
     */
    private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final UUID appUuid = UUID.fromString("40ef2fa0-befc-11e3-90ef-0002a5d5c51b");
    /**
     * The current listening thread, or null; startServer creates it, while onConnected, stopServer
     * and the drop path in ConnectedThread.run cancel and clear it.
     */
    private AcceptThread acceptThread;
    private final BluetoothAdapter adapter;
    /**
     * The reader for the live connection, or null; write(byte[]) sends through it only while
     * connectionState is 3.
     */
    private ConnectedThread connectedThread;
    /**
     * Last socket returned by accept(), written by the accept thread and read by SocketTimerTask;
     * if accept() throws, the previous value is kept.
     */
    private BluetoothSocket socket;
    private int state = 0;
    /**
     * 0 not started, 1 listening, 2 outgoing, 3 connected, 4 dropped, as named in
     * setConnectionState; volatile so the unsynchronized readState calls from the worker and timer
     * threads see the latest write.
     */
    private volatile int connectionState;
    /**
     * Lazily created shared instance, built in getInstance under a lock on the class.
     */
    private static KapAccessoryBluetoothServer instance = null;
    /**
     * One-shot timer started before each accept(); when it fires with no socket accepted it closes
     * the listening socket.
     */
    private Timer socketTimer = null;
    private TimerTask socketTimerTask = null;

    /**
     * One-shot timer that, if no connection is up 30 seconds after startConnectionTimer, resets
     * the state and asks KapAccessoryApiManager to start the connection again; onConnected cancels
     * it.
     */
    private Timer socketConnectionTimer = null;
    private TimerTask socketConnectionTimerTask = null;

    /**
     * Owns one connected socket: run reads events until the socket fails, and write sends bytes on
     * the same socket from caller threads.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        /**
         * If either stream getter throws, the field stays null and the first read in run throws,
         * which is handled the same way as a dropped connection.
         */
        public ConnectedThread(BluetoothSocket bluetoothSocket) {
            InputStream tmpIn;
            OutputStream tmpOut;
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:ConnectedThread() -----");
            this.socket = bluetoothSocket;
            tmpIn = null;
            tmpOut = null;
            try {
                tmpIn = bluetoothSocket.getInputStream();
                tmpOut = bluetoothSocket.getOutputStream();
            } catch (IOException e) {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:ConnectedThread() >> Error! while creating input/output stream associated with BT socket----" + e.getMessage());
            }
            this.inputStream = tmpIn;
            this.outputStream = tmpOut;
        }

        /**
         * Loops until a read fails; each successful read becomes one or more events for
         * KapAccessoryApiManager, and a failure either ends the thread quietly or restarts the
         * server.
         */
        public void run() {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:run() >> Begin mConnectedThread -----");
            Thread.currentThread().setName("ConnectedThread");
            while (true) {
                int bytesCount;
                String str;
                try {

                    // Each read takes at most 100 bytes, so a longer burst is delivered over
                    // several loop passes and may be split across them.
                    byte[] buffer = new byte[100];
                    bytesCount = inputStream.read(buffer);
                    // At end of stream read returns -1, and the String constructor throws on a
                    // negative length, so a closed stream also ends up in the catch below.
                    str = new String(buffer, 0, bytesCount);
                } catch (Exception e) {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:run() >> Error! while reading buffer -----" + e.getMessage());
                    // States 0 and 1 mean the server was stopped or never connected, for example
                    // because stopServer set 0 before closing this socket; the thread then just
                    // exits without a restart.
                    if (KapAccessoryBluetoothServer.this.readState() != 0 && KapAccessoryBluetoothServer.this.readState() != 1) {
                        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:run() >> Restarting KAP BT server as is Connection Dropped--------");
                        // State 4 is set before startServer so that startServer does not overwrite
                        // it with 1, and the next onConnected sends value 3 instead of 1.
                        KapAccessoryBluetoothServer.this.setConnectionState(4);
                        AudioController.getInstance().resetDataOnBtDisconnect();
                        if (CallManager.getInstance().isInitEventFromBt()) {
                            KapAccessoryApiManager.getInstance().onReceiveBtEvent(1, KapAccessoryApiManager.getInstance().getHandle(), 2);
                        } else
                            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:run() >> other than BT is inited--------");
                        try {
                            // Calling cancel on the connected thread here closes this thread's own
                            // socket, which is already unusable; both references are cleared so
                            // startServer builds a fresh AcceptThread.
                            if (KapAccessoryBluetoothServer.this.readAcceptThread() != null) {
                                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:run() >> mAcceptThread is null, closing mAcceptThread");
                                KapAccessoryBluetoothServer.this.readAcceptThread().cancel();
                                KapAccessoryBluetoothServer.this.setAcceptThread(null);
                            }
                            if (KapAccessoryBluetoothServer.this.readConnectedThread() != null) {
                                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:run() >> mConnectedThread is null, closing the mConnectedThread ");
                                KapAccessoryBluetoothServer.this.readConnectedThread().cancel();
                                KapAccessoryBluetoothServer.this.setConnectedThread(null);
                            }
                        } catch (Exception ep) {
                            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:run() >> mConnectedThread is null, closing the mConnectedThread exception " + ep.getMessage());
                        }

                        // Starts listening again from this reader thread; the return after it ends
                        // the old reader, since a new one is created on the next accept.
                        KapAccessoryBluetoothServer.this.startServer();
                        return;
                    }

                    return;
                }

                // Treats a read as batched when it is longer than 30 bytes and holds an "ET" after
                // the first character; for example a 40-byte read "ET..AT=3..ET.." takes this
                // path, while a 20-byte read always goes to the else branch.
                if (bytesCount > 30 && str.lastIndexOf("ET") > 0) {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "bytesCount more than 30 ? " + bytesCount);

                    // Only sets the BT flags when they are not set yet; the else branch below sets
                    // them on every matching read.
                    if (str.contains("AT=3") && !CallManager.getInstance().isInitEventFromBt()) {
                        CallManager.getInstance().setInitEventFromBt(true);
                        CallManager.getInstance().setIntentFromUsb(false);
                    }
                    try {
                        // several events may arrive in one read; split before each "ET" marker
                        String splitArr[] = str.split("(?=(ET))");
                        int j = 0;
                        // The lookahead keeps each "ET" at the start of its part, e.g. "ETaaETbb"
                        // gives "ETaa" and "ETbb"; every part is enqueued with the byte count of
                        // the whole read, not its own length.
                        for (String s : splitArr) {
                            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "---parts--[" + j + "]" + s);
                            KapAccessoryApiManager.getInstance().enqueueBtEvent(3, s, bytesCount, KapAccessoryApiManager.Transport.BT);
                            j++;
                        }
                    } catch (Exception e) {
                        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "Exception while spliting str" + str + "exception :- " + e.getMessage());
                    }

                } else {
                    // Short or single-event reads are enqueued unchanged; a read containing "AT=3"
                    // marks BT as the source and clears the USB flag first.
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----onReceiveKapEvent()---" + str);
                    if (str.contains("AT=3")) {
                        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----onReceiveKapEvent()--- setting BT connected");
                        CallManager.getInstance().setInitEventFromBt(true);
                        CallManager.getInstance().setIntentFromUsb(false);

                    }

                    KapAccessoryApiManager.getInstance().enqueueBtEvent(3, str, bytesCount, KapAccessoryApiManager.Transport.BT);
                }
            }
        }

        /**
         * Called from write(byte[]) on the caller's thread; an I/O failure is only logged, so
         * callers are not told the message was lost.
         */
        public void write(byte[] buffer) {
            try {
                this.outputStream.write(buffer);
                this.outputStream.flush();
            } catch (IOException e) {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:write() >> Error! during write/flush -----" + e.getMessage());
            }
        }

        /**
         * Closing the socket makes a blocked read in run throw, which is how this thread is
         * stopped.
         */
        public void cancel() {
            try {
                this.socket.close();
            } catch (IOException e) {
                LogHelper.logFormattedP3("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- ConnectedThread:cancel() >> Error! while closing BT socket ----" + e.getMessage());
            }
        }
    }

    /**
     * Listens for one incoming connection at a time and passes each accepted socket to onConnected
     * while the state is 1, 2 or 4.
     */
    private class AcceptThread extends Thread {
        private final BluetoothServerSocket serverSocket;

        /**
         * Picks the secure listener with appUuid when AppState.useSecureRfcomm() is true,
         * otherwise the insecure one with sppUuid; a failure leaves serverSocket null and sets
         * state 0.
         */
        public AcceptThread() {
            BluetoothServerSocket tmp;
            try {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:AcceptThread() >> Using insecure BT connection -----");
                if (AppState.useSecureRfcomm()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionHelper.checkSelfPermission(AppContext2.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "BT permission not granted in AcceptThread()");
                    }
                    tmp = readAdapter().listenUsingRfcommWithServiceRecord("ExamplePoCCstdTool", getAppUuid());
                } else {
                    tmp = readAdapter().listenUsingInsecureRfcommWithServiceRecord("ExamplePoCApplication", getSppUuid());
                }
            } catch (IOException | SecurityException e) {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:AcceptThread() >> Error! listen for secure RFCOMM Bluetooth socket  failed--- " + e.getMessage());
                // A null serverSocket makes accept() in run throw NullPointerException, which is
                // caught there and ends the thread with state 0.
                tmp = null;
                KapAccessoryBluetoothServer.this.setConnectionState(0);
            }
            if (tmp == null) {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:AcceptThread() >> Warning! KAP BT ServerSocket is null -----");
            }
            this.serverSocket = tmp;
        }

        public void run() {
            setName("AcceptThread");
            // Runs until onConnected sets state 3; in state 0 an accepted socket is closed and the
            // loop accepts again.
            while (KapAccessoryBluetoothServer.this.readState() != 3) {
                try {
                    // The skip flag in AppState suppresses the 30-second accept timer for one pass
                    // only and is cleared here, so the next pass starts the timer again.
                    if (!AppState.getInstance().shouldSkipSocketTimer()) {
                        startSocketTimer();
                    } else {
                        AppState.getInstance().setSkipSocketTimer(false);
                    }
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> Establishing BT connection -----");
                    // accept() blocks; closing the server socket through cancel, including from
                    // SocketTimerTask, makes it throw IOException, which sets state 0 and ends the
                    // thread.
                    KapAccessoryBluetoothServer.this.socket = this.serverSocket.accept();
                } catch (IOException e) {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> Error! accept() failed ----" + e.getMessage());
                    KapAccessoryBluetoothServer.this.setConnectionState(0);
                    e.printStackTrace();
                    return;
                } catch (NullPointerException ec) {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> Error! server socket is null ----" + ec.getMessage());
                    KapAccessoryBluetoothServer.this.setConnectionState(0);
                    ec.printStackTrace();
                    return;
                } catch (Exception er) {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> Error! ----" + er.getMessage());
                    KapAccessoryBluetoothServer.this.setConnectionState(0);
                    er.printStackTrace();
                    return;
                }
                if (KapAccessoryBluetoothServer.this.socket != null) {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> BT Connection established -----");

                    // Holding the server's lock keeps the state check and onConnected together so
                    // that startServer, stopServer and onConnected cannot change the threads in
                    // between.
                    synchronized (KapAccessoryBluetoothServer.this) {
                        // onConnected closes this thread's own server socket and sets state 3, so
                        // the while condition ends the loop after this pass.
                        switch (KapAccessoryBluetoothServer.this.readState()) {
                            case 1:
                            case 2:
                            case 4:

                                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> Starting connected thread -----");
                                try {
                                    KapAccessoryBluetoothServer.this.onConnected(KapAccessoryBluetoothServer.this.socket, KapAccessoryBluetoothServer.this.socket.getRemoteDevice());
                                } catch (Exception e) {
                                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> Error! while starting connected thread -----" + e.getMessage());
                                    e.printStackTrace();
                                    break;
                                }
                                break;
                            // In state 0 or 3 a new socket is not wanted and is closed at once;
                            // state 0 keeps the loop accepting, state 3 ends it.
                            case 0:
                            case 3:
                                try {
                                    KapAccessoryBluetoothServer.this.socket.close();
                                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> New unwanted socket closed -----");
                                    break;
                                } catch (IOException e) {
                                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> Could not close unwanted socket" + e.getMessage());
                                    break;
                                }
                        }
                    }
                } else {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:run() >> Warning! Not starting Connected thread; KAP BT Socket is null------");
                }
            }
        }

        /**
         * Closing the listening socket unblocks accept() in run; a null socket from a failed
         * constructor is skipped.
         */
        public void cancel() {
            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:cancel() >> Currently connected KAP BT server socket closed -----");
            } catch (IOException e) {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- AcceptThread:cancel() >> Error! while closing of KAP BT server socket ----" + e.getMessage());
            }
        }
    }

    /**
     * Takes the adapter from BluetoothHeadsetHandler; a null adapter is only logged here, and
     * state starts at 0.
     */
    public KapAccessoryBluetoothServer() {
        this.adapter = BluetoothHeadsetHandler.getInstance(AppContext2.getContext()).getBluetoothAdapter();
        if (this.adapter == null) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- KapAccessoryBluetoothServer() >> Warning! Adapter is NULL; BT not supported -----");
        }
        this.connectionState = 0;
    }

    /**
     * Double-checked creation under the class lock; the first call builds the server, later calls
     * return the same object and log it.
     */
    public static KapAccessoryBluetoothServer getInstance() {
        if (instance == null) {
            synchronized (KapAccessoryBluetoothServer.class) {
                if (instance == null) {
                    instance = new KapAccessoryBluetoothServer();
                }
            }
        }
        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "KapAccessoryBluetoothServer : getSingletonObject " + instance);
        return instance;
    }

    private void setAcceptThread(AcceptThread acceptthreadId) {
        this.acceptThread = acceptthreadId;
    }

    private void setConnectedThread(ConnectedThread connectedThread) {
        this.connectedThread = connectedThread;
    }

    private BluetoothAdapter readAdapter() {
        return this.adapter;
    }

    private AcceptThread readAcceptThread() {
        return this.acceptThread;
    }

    private ConnectedThread readConnectedThread() {
        return this.connectedThread;
    }

    private static UUID getAppUuid() {
        return appUuid;
    }

    private static UUID getSppUuid() {
        return sppUuid;
    }

    /**
     * Synchronized read that also logs the state name; the worker threads use readState instead,
     * which neither locks nor logs.
     */
    public synchronized int getConnectionState() {
        switch (this.connectionState) {
            case 0:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- getState() >> BT SERVER NOT YET STARTED -----");
                break;
            case 1:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- getState() >> LISTENING FOR INCOMMING CONNECTION -----");
                break;
            case 2:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- getState() >> INITIATING OUTGOING CONNECTION -----");
                break;
            case 3:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- getState() >> CONNECTED TO REMOTE DEVICE -----");
                break;
            case 4:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- getState() >> CONNECTION TO REMOTE DEVICE DROPPED -----");
                break;
            default:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- getState() >> KAP BT server connection state is  UNDEFINED -----");
                break;
        }
        return this.connectionState;
    }

    /**
     * Plain volatile read with no lock, used by the worker threads inside their loops.
     */
    public int readState() {
        return this.connectionState;
    }

    /**
     * Any integer is stored; values outside 0 to 4 are logged as undefined but still kept.
     */
    public synchronized void setConnectionState(int state) {
        switch (state) {
            case 0:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- setState() >> BT SERVER NOT YET STARTED -----");
                break;
            case 1:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- setState() >> LISTENING FOR INCOMMING CONNECTION -----");
                break;
            case 2:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- setState() >> INITIATING OUTGOING CONNECTION -----");
                break;
            case 3:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- setState() >> CONNECTED TO REMOTE DEVICE -----");
                break;
            case 4:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- setState() >> CONNECTION TO REMOTE DEVICE DROPPED -----");
                break;
            default:
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- setState() >> KAP BT server connection state is  UNDEFINED -----");
                break;
        }
        this.connectionState = state;
    }

    /**
     * Closes any live connection, keeps an accept thread that is still running, and otherwise
     * starts a new one; it is called by users and by ConnectedThread.run after a drop.
     */
    public synchronized void startServer() {
        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- startKapBTServer() ----- ");
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        // Only a finished accept thread is replaced, so calling startServer twice does not open a
        // second listener.
        if (this.acceptThread != null && !this.acceptThread.isAlive()) {
            this.acceptThread.cancel();
            this.acceptThread = null;
        }
        if (this.acceptThread == null) {
            this.acceptThread = new AcceptThread();
            this.acceptThread.start();
        } else {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- startKapBTServer() >> Accept thread is not NULL; Not starting it ----- ");
        }
        // State 4 is kept so that onConnected can tell a reconnection after a drop from a first
        // connection.
        if (this.connectionState != 4) {
            setConnectionState(1);
        }
    }

    /**
     * Called from the accept thread with its socket: it closes the old reader and the listener,
     * starts a reader on the new socket, notifies KapAccessoryApiManager, then sets state 3 and
     * updates AudioController.
     */
    public synchronized void onConnected(BluetoothSocket socket, BluetoothDevice device) {
        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- connected() -----");
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        if (this.acceptThread != null) {
            this.acceptThread.cancel();
            this.acceptThread = null;
        }
        this.connectedThread = new ConnectedThread(socket);
        this.connectedThread.start();
        // Sends value 3 after a drop (only when CallManager says BT started the session) and value
        // 1 on a first connection; the state check must come before setConnectionState(3) below.
        if (this.connectionState == 4) {
            if (CallManager.getInstance().isInitEventFromBt()) {
                KapAccessoryApiManager.getInstance().onReceiveBtEvent(1, KapAccessoryApiManager.getInstance().getHandle(), 3);
            } else
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- connected () >> not giving disconnect to CDE -----");
        } else {
            KapAccessoryApiManager.getInstance().onReceiveBtEvent(1, KapAccessoryApiManager.getInstance().getHandle(), 1);
        }
        setConnectionState(3);
        AudioController.getInstance().onBluetoothConnectionStateChanged(BtConnectionState.ENUM_CONNECTED);

        AudioController.getInstance().setBtConnectionState(BtConnectionState.ENUM_CONNECTED);

        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "-----socket connected () >> cancelSocketConnectionTimer");
        // A connection has arrived, so the 30-second connection timer must not reset the state to
        // 0.
        cancelConnectionTimer();
    }

    /**
     * Stops both threads, resets audio data and, if BT started the session, clears that flag and
     * sends value 0 to KapAccessoryApiManager.
     */
    public synchronized void stopServer() {
        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- stopKapBtServer() >> Stoping KAP BT server -----");
        // State 0 is set before the reader's socket is closed so the reader's failed read sees 0
        // and exits instead of restarting the server.
        setConnectionState(0);
        AudioController.getInstance().resetDataOnBtDisconnect();
        if (this.connectedThread != null) {
            this.connectedThread.cancel();
            this.connectedThread = null;
        }
        if (this.acceptThread != null) {
            this.acceptThread.cancel();
            this.acceptThread = null;
        }
        if (CallManager.getInstance().isInitEventFromBt()){
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- releaseBtRfcommConnection()-------- event is from  BT:");
             CallManager.getInstance().setInitEventFromBt(false);
            KapAccessoryApiManager.getInstance().onReceiveBtEvent(1, KapAccessoryApiManager.getInstance().getHandle(), 0);
        }
        else
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- releaseBtRfcommConnection()-------- event is not from  BT:");
    }

    /**
     * Calls stopServer and sets state 0 again; with acceptThread null the next startServer builds
     * a fresh listener.
     */
    public void reset2() {
        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- reset() -----");
        stopServer();
        this.acceptThread = null;
        setConnectionState(0);
    }

    /**
     * Null or empty messages are dropped with a log; others are encoded with the platform default
     * charset and sent only while connected.
     */
    public void write(String message) {
        if (message == null || message.length() <= 0) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeBtMsgGeneric() >> Warning! Message not sent; either it is NULL or of length zero -----");
            return;
        }
        try {
            write(message.getBytes());
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeBtMsgGeneric() >> KAP bt message sent: " + message);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeBtMsgGeneric() >> Error! while sending message to KAP accessory ----- " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the ACK text with AccessoryManager.buildAck; a null or empty result sends nothing.
     */
    public void writeAck(AccessoryEventType eventId, AccessoryEventStatus status) {

        String message = AccessoryManager.getInstance().buildAck( eventId, status);
        if (message == null || message.length() <= 0) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeAck() >> Warning! ACK not sent; either ACK is NULL or of length zero -----");
            return;
        }
        try {
            write(message.getBytes());
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeAck() >> Ack has been sent = " + message);
        } catch (Exception ac) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeAck() >> Error! while sending ACK to KAP BT accessory-----" + ac.getMessage());
            ac.printStackTrace();
        }
    }

    /**
     * Builds the request text with AccessoryManager.buildRequest; a null or empty result sends
     * nothing.
     */
    public void writeRequest(EventRequest request) {
        String message = AccessoryManager.getInstance().buildRequest(request);
        if (message == null || message.length() <= 0) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeRequest() >> Warning! KAP event not sent; either event is NULL or of length zero -----");
            return;
        }
        try {
            write(message.getBytes());
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeRequest() >> Request has been sent = " + message);
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- writeRequest() >> Error! while sending KAP event to KAP accessory ----- " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Checks state 3 and takes the reader under the lock, then writes outside it so a slow socket
     * write does not block threads that need the lock.
     */
    private void write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (this.connectionState != 3) {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "----- write() >> Warning! KAP BT server is not connected; Aborting -----");
                return;
            }
            r = this.connectedThread;
        }
        r.write(out);
    }

    /**
     * Cancels only the pending task; the old Timer object is left as it is, and startSocketTimer
     * always creates a new one.
     */
    public void cancelSocketTimer() {
        if (this.socketTimer != null && this.socketTimerTask != null) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "cancelSocketTimer socketTimer is not null socketTimerTask canceled");
            this.socketTimerTask.cancel();
            return;
        }
        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "socketTimer is null");
    }
    /**
     * Same as cancelSocketTimer for the connection timer, but logs nothing when no task exists.
     */
    public void cancelConnectionTimer() {
        if (this.socketConnectionTimer != null && this.socketConnectionTimerTask != null) {
            LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "cancelSocketConnectionTimer socketTimer is not null socketTimerTask canceled");
            this.socketConnectionTimerTask.cancel();
            return;
        }
    }

    /**
     * Replaces any pending accept timer with a new one-shot Timer that fires once after 30000 ms,
     * 30 seconds.
     */
    public void startSocketTimer() {

        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "invoking cancelSocketTimer on previous timers");
        cancelSocketTimer();
        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "new socketTimer started...");
        this.socketTimer = new Timer();
        SocketTimerTask socketTimerTask2 =  new SocketTimerTask();
        this.socketTimerTask = socketTimerTask2;
        long durationInMillis = 30000 ;
        this.socketTimer.schedule(socketTimerTask2, durationInMillis);
    }
    /**
     * Like startSocketTimer, but the task checks for a connection after 30 seconds instead of
     * closing the listener.
     */
    public void startConnectionTimer() {

        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "invoking cancelSocketConnectionTimer on previous timers");
        cancelConnectionTimer();
        LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "new setSocketConnectionTimer started...");
        this.socketConnectionTimer = new Timer();
        SocketTimerConnectionTask socketTimerConnectionTask =  new SocketTimerConnectionTask();
        this.socketConnectionTimerTask = socketTimerConnectionTask;
        long durationInMillis = 30000 ;
        this.socketConnectionTimer.schedule(socketTimerConnectionTask, durationInMillis);
    }
    /**
     * Runs on the Timer's thread; if a listener exists and no socket has been accepted, it closes
     * the listener, which ends the accept loop with state 0.
     */
    public class SocketTimerTask extends TimerTask {

        SocketTimerTask() {
        }
        @Override
        public void run() {
            try {

                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "SocketTimerTask :: expired...");

                if (readAcceptThread() != null && socket == null) {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "Cancel Accept Thread...");
                    readAcceptThread().cancel();
                    return;
                }
            } catch (Exception e) {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "CountDownTimer :: SocketTimer Exception...");
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs on the connection Timer's thread; getConnectionState takes the server's lock, so it
     * waits for any running onConnected or stopServer to finish.
     */
    public class SocketTimerConnectionTask extends TimerTask {

        SocketTimerConnectionTask() {
        }
        @Override
        public void run() {
            try {

                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "SocketTimerConnectionTask :: expired... with KapAccessoryBluetoothServer "+getConnectionState());
                // If the state is not 3 it stops the accept timer, sets state 0 and asks
                // KapAccessoryApiManager.initiateBtConnection(1) to start the connection again; in
                // state 3 it only logs.
                if (KapAccessoryBluetoothServer.this.getConnectionState() != 3) {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "SocketTimerConnectionTask :: cancelSocketTimer >> setting kap state as none to re-invoke the initiateBtRfcommConnection");
                    KapAccessoryBluetoothServer.this.cancelSocketTimer();
                    KapAccessoryBluetoothServer.this.setConnectionState(0);
                    KapAccessoryApiManager.getInstance().initiateBtConnection(1);
                }else {
                    LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "SocketTimerConnectionTask :: KapAccessoryBluetoothServer is already connected state");
                }
            } catch (Exception e) {
                LogHelper.logFormatted("com.fenmezo.kap.accessory.KapAccessoryBluetoothServer", "CountDownTimer :: SocketTimerConnectionTask Exception...");
                e.printStackTrace();
            }
        }
    }

}
