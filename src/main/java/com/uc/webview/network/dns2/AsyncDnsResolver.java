/*
 * Resolves host names over UDP DNS on a single background worker thread, with callers either
 * blocking for the answer or being notified later. resolve either registers a request in the
 * pending map under a fresh random query id or queues it by priority, then wakes the worker. The
 * worker sends each pending query, selects briefly, and matches each reply to its request by the
 * id in the reply header. finishRequest is the single exit for a request: it removes it and
 * same-host requests, hands them the result, and promotes waiting requests into the freed slots.
 * Every access to the pending map and the waiting lists happens under the pendingRequests lock.
 */
package com.uc.webview.network.dns2;

import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.util.SparseArray;

import org.apache.http.util.ByteArrayBuffer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class AsyncDnsResolver extends DnsResolver
{
    /**
     * Milliseconds each worker select waits for replies before it loops to resend or retry pending
     * queries.
     */
    static int selectTimeout = 30;
    private static final Random random = new SecureRandom();
    /**
     * Requests in flight, keyed by the query id that registerRequest assigns; a reply is matched
     * to its request only through this map.
     */
    SparseArray<DnsRequest> pendingRequests = new SparseArray(6);
    Worker worker = null;
    /**
     * One FIFO queue per priority level, indexed by Priority.getLevel(), for requests held back as
     * duplicates or because the in-flight limit was reached.
     */
    private LinkedList<DnsRequest>[] waitingRequests = new LinkedList[DnsRequest.priorityCount];
    /**
     * In-flight limit per priority level; finishRequest also stops promoting once six requests are
     * pending, whatever the level.
     */
    private int[] maxConcurrent = { 6, 6, 6 };

    /**
     * The worker starts before the queues are filled, but it only touches them when woken by
     * resolve, which needs the finished singleton.
     */
    private AsyncDnsResolver()    {
        this.worker = new Worker();
        this.worker.setName("AsyncDSResolver");
        this.worker.start();
        for (Priority pri : Priority.copyValues())
            this.waitingRequests[pri.getLevel()] = new LinkedList();
    }

    public static AsyncDnsResolver getInstance()    {
        return InstanceHolder.instance;
    }

    private int pendingCount()    {
        synchronized (this.pendingRequests)   {
            return this.pendingRequests.size();
        }
    }

    /**
     * Two requests match when host name, main/sub server choice and custom server are all equal,
     * with two null custom servers counting as equal; a match queues the new request so one query
     * serves both.
     */
    private boolean isDuplicate(DnsRequest pReq)    {
        synchronized (this.pendingRequests)   {
            int len = this.pendingRequests.size();
            for (int i = 0; i < len; i++)
            {
                DnsRequest req = (DnsRequest)this.pendingRequests.valueAt(i);
                if ((req.getHostName().equals(pReq.getHostName())) && (req.isMainServer() == pReq.isMainServer()) && ((req.getCustomServer() == null && pReq.getCustomServer() == null) || ((req.getCustomServer() != null) && (pReq.getCustomServer() != null) && (req.getCustomServer().equals(pReq.getCustomServer())))))
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Picks a random id in 0..65534 until one is free in the pending map, so no two in-flight
     * queries share an id; the id is stored as the request's query flags and doubles as the map
     * key.
     */
    private final void registerRequest(DnsRequest pReq)  {
        synchronized (this.pendingRequests)    {
            int id;
            do
                id = random.nextInt(65535);
            while (this.pendingRequests.get(id) != null);
            pReq.setQueryFlags(id);
            pReq.finishTiming();
            this.pendingRequests.put(id, pReq);
        }
    }

    /**
     * On error only the failed request is removed; on success every pending request with the same
     * host, plus matches among the first ten entries of each waiting queue, is removed and given
     * the same result.
     */
    final void finishRequest(DnsRequest pReq)    {
        List removes = new LinkedList();
        synchronized (this.pendingRequests)
        {
            if (pReq.getError() != null)    {
                removes.add(pReq);
                this.pendingRequests.remove(pReq.getQueryFlags());
            } else {
                // Walks backwards so removing an entry does not shift the indexes still to be
                // visited.
                for (int i = this.pendingRequests.size() - 1; i >= 0; i--) {
                    DnsRequest req = (DnsRequest)this.pendingRequests.valueAt(i);
                    if (req.getHostName().equals(pReq.getHostName())) {
                        removes.add(req);
                        this.pendingRequests.remove(req.getQueryFlags());
                    }
                }
                for (Priority pri : Priority.copyValues())
                {
                    // Only the first ten waiting entries per level are checked, which bounds the
                    // time spent under the lock; later same-host entries stay queued and are sent
                    // normally.
                    int len = this.waitingRequests[pri.getLevel()].size() > 10 ? 10 : this.waitingRequests[pri.getLevel()].size();
                    for (int i = len - 1; i >= 0; i--) {
                        DnsRequest req = (DnsRequest)this.waitingRequests[pri.getLevel()].get(i);
                        if (req.getHostName().equals(pReq.getHostName())) {
                            removes.add(req);
                            this.waitingRequests[pri.getLevel()].remove(i);
                        }
                    }
                }
            }

            for (Priority pri : Priority.copyValues())  {
                int size = this.waitingRequests[pri.getLevel()].size();
                if (size > 0)   {
                    // For example, a limit of 6 with 4 pending and 5 waiting gives min(2, 5) = 2
                    // promotions; a zero or negative count promotes nothing.
                    int takeCount = Math.min(this.maxConcurrent[pri.getLevel()] - this.pendingRequests.size(), size);
                    for (int i = 0; i < takeCount; i++) {
                        registerRequest((DnsRequest)this.waitingRequests[pri.getLevel()].removeFirst());
                    }
                    if (this.pendingRequests.size() >= 6)
                        break;
                }
            }
        }
        // Results are delivered outside the lock so listeners and notifyFinished cannot run while
        // the maps are held.
        for (int i = 0; i < removes.size(); i++)    {
            DnsRequest req = (DnsRequest)removes.get(i);
            // Each removed request takes its outcome from pReq; for pReq itself this copies its
            // own state.
            req.copyFrom(pReq);
            if (!req.isBlocking())  {
                req.recordHistory();
                req.notifyListener();
            }
            notifyFinished(req);
        }
    }

    /**
     * Blocking requests return addresses or throw once answered; other requests return straight
     * after being registered or queued and learn the outcome through their listener.
     */
    @Override
    public final InetAddress[] resolve(DnsRequest pReq) throws DnsError
    {
        synchronized (this.pendingRequests)  {
        }
        if (pReq.isCancelled())
            throw pReq.newError(5, "REQCANCEL");
        synchronized (this.pendingRequests)  {
            // A duplicate, or a full in-flight set for this request's priority, sends the request
            // to the back of its priority queue instead of the network.
            if ((isDuplicate(pReq)) || (pendingCount() >= this.maxConcurrent[pReq.getPriority().getLevel()])) {
                this.waitingRequests[pReq.getPriority().getLevel()].add(pReq);
                new StringBuilder("Add ").append(pReq.getHostName()).append(":").append(pReq.getPriority()).append(" to waiting list, mWaitingRequest size:").append(this.waitingRequests[pReq.getPriority().getLevel()].size());
            } else {
                registerRequest(pReq);
            }
        }
        // Called in both branches, since a queued request is only sent after the worker finishes
        // an earlier one.
        this.worker.wakeUp();
        if (pReq.isBlocking())
            waitForResult(pReq);
        if (pReq.hasError())
            throw pReq.getError();
        return pReq.getAddresses();
    }

    /**
     * The nested holder defers building the resolver, and starting its worker thread, until
     * getInstance is first called.
     */
    private static final class InstanceHolder    {
        private static final AsyncDnsResolver instance = new AsyncDnsResolver();
    }

    class Worker extends Thread {
        private boolean running = false;

        private DatagramChannel channel = null;
        private Selector selector = null;
        private byte[] receiveBuffer = new byte[2048];
        private Stopwatch timer = new Stopwatch();
        /**
         * Incremented by onIdle after every send or receive; a watchdog message carries the value
         * seen when it was posted.
         */
        int errorCount = 0;
        private final DnsMessageTarget callback = new DnsMessageTarget()
        {
            @Override
            public final void onMessage(Message msg)
            {
                // If the count still equals the posted value, no onIdle has run since
                // postWatchdog, so that send or receive has not returned before the timeout: e.g.
                // posted with 7 and still 7 when the timeout fires.
                if (msg.arg1 == Worker.this.errorCount)
                {
                    Log.e("AsyncDNSResolver", "##ERROR## IO is Blocked, try to recover!");

                    AsyncDnsResolver.this.worker.interrupt();
                    Exception lockFail = new Exception("LOCK_FAIL");
                    synchronized (AsyncDnsResolver.this.pendingRequests)
                    {
                        new StringBuilder("onFatalError reason:").append(Integer.toHexString(DnsError.ERR_LOCK_FAIL)).append(" ").append(Log.getStackTraceString(lockFail)).append(" ,mPendingRequest size:").append(AsyncDnsResolver.this.pendingRequests.size());
                        // The loop repeats until the map is empty, so requests that finishRequest
                        // promotes from the waiting queues in the meantime are failed as well.
                        while (AsyncDnsResolver.this.pendingRequests.size() > 0)
                        {
                            DnsRequest requestToKill = (DnsRequest)AsyncDnsResolver.this.pendingRequests.valueAt(0);
                            requestToKill.newError(DnsError.ERR_LOCK_FAIL, lockFail);

                            AsyncDnsResolver.this.finishRequest(requestToKill);
                        }
                    }
                }
            }
        };

        /**
         * Returns true after sending one query packet; when the request needs no resend it may
         * instead hand it to DnsFallback and returns false.
         */
        private boolean sendRequest(DnsRequest pRequest, DatagramChannel channel, InetSocketAddress server) throws IOException
        {
            if (pRequest.shouldSendAgain())
            {
                this.timer.restart();

                try
                {
                    // The watchdog is armed just before the send and cleared in finally, so a send
                    // that never returns is caught by the callback.
                    postWatchdog();
                    ByteArrayBuffer queryPacket = pRequest.buildQueryPacket();
                    channel.send(ByteBuffer.wrap(queryPacket.buffer(), 0, queryPacket.length()), server);
                }
                catch(Exception e)
                {
                    throw e;
                }
                finally
                {
                    onIdle();
                }
                // Records how long this send took, as timed from the restart above.
                pRequest.recordAttempt((int)this.timer.elapsed());
                return true;
            }
            if (pRequest.shouldStartBackup())
            {
                DnsFallback.getInstance();
                DnsFallback.startBackup(pRequest);
            }
            return false;
        }

        /**
         * Sends to each pending request's custom server, or else the main or sub server from
         * DnsResolveCenter according to isMainServer.
         */
        private void processPending() throws IOException
        {
            synchronized (AsyncDnsResolver.this.pendingRequests)
            {
                for (int i = 0; i < AsyncDnsResolver.this.pendingRequests.size(); i++) {
                    DnsRequest pendingRequest = (DnsRequest)AsyncDnsResolver.this.pendingRequests.valueAt(i);

                    try {
                        InetSocketAddress server;

                        if (pendingRequest.getCustomServer() != null)
                            server = pendingRequest.getCustomServer();
                        else {
                            if (pendingRequest.isMainServer())
                                server = DnsResolveCenter.getInstance().getServer(DnsServerType.MAIN);
                            else {
                                server = DnsResolveCenter.getInstance().getServer(DnsServerType.SUB);
                            }
                        }
                        sendRequest(pendingRequest, this.channel, server);
                    } catch (DnsError err) {
                        // finishRequest removes the request and can promote others, which shifts
                        // the map's indexes, so the pass stops here and the rest are sent on the
                        // next loop.
                        AsyncDnsResolver.this.finishRequest(pendingRequest);
                        break;
                    }
                }
            }
        }

        /**
         * Reads one datagram per readable key into the shared 2048-byte buffer and routes it to
         * its request by query id.
         */
        private void readResponses() throws IOException
        {
            Iterator<SelectionKey> i = this.selector.selectedKeys().iterator();
            while (i.hasNext())    {
                SelectionKey key = (SelectionKey)i.next();
                if (key.isReadable())   {
                    this.timer.restart();
                    SocketAddress peer = receivePacket(ByteBuffer.wrap(this.receiveBuffer));
                    // the query id is carried in the first two bytes of the DNS header
                    int id = (this.receiveBuffer[0] & 0xFF) * 256 + (this.receiveBuffer[1] & 0xFF);
                    DnsRequest request;
                    synchronized (AsyncDnsResolver.this.pendingRequests)    {
                        // Replies with an unknown id, such as one whose request has already
                        // finished, are dropped.
                        if (AsyncDnsResolver.this.pendingRequests.get(id) == null)    {
                            continue;
                        }
                        request = (DnsRequest)AsyncDnsResolver.this.pendingRequests.get(id);
                    }

                    // A reply is accepted from the request's custom server, or else only from the
                    // main or sub server the request would have been sent to; a null peer means
                    // nothing was received.
                    if ((peer == null) || ((request.getCustomServer() != null) && (request.getCustomServer().equals(peer)) ? false : request.isMainServer() ? !DnsResolveCenter.getInstance().getServer(DnsServerType.MAIN).equals(peer) : !DnsResolveCenter.getInstance().getServer(DnsServerType.SUB).equals(peer)))
                    {
                        new StringBuilder("peer Is not Valid! peer:").append(peer);
                        continue;
                    }
                    else
                    {
                        // Adds the time measured from the timer restart on this readable key to
                        // the request's running wait total before parsing.
                        request.waitTotal = ((int)this.timer.elapsed() + request.waitTotal);
                        request.parseResponse(this.receiveBuffer);
                        AsyncDnsResolver.this.finishRequest(request);
                    }
                }
                i.remove();
            }
        }

        private SocketAddress receivePacket(ByteBuffer buffer) throws IOException
        {
            try {
                postWatchdog();
                return this.channel.receive(buffer);
            } catch(Exception e) {
                throw e;
            } finally {
                onIdle();
            }
        }

        /**
         * Binds a non-blocking channel to a random local port in 1024..65530 with 8 KB send and
         * receive buffers.
         */
        private DatagramChannel openChannel() throws IOException  {
            int retries = 0;
            DatagramChannel result = null;
            while (retries < 3) {
                try {
                    result = DatagramChannel.open();
                    result.configureBlocking(false);
                    int port = new SecureRandom().nextInt(64507) + 1024;

                    result.socket().setReceiveBufferSize(8192);
                    result.socket().setSendBufferSize(8192);
                    result.socket().setSoTimeout(5000);
                    result.socket().bind(new InetSocketAddress(port));
                    return result;
                } catch (Exception e) {
                    if (retries < 3)    {
                        retries++;
                    } else
                        throw e;
                }
            }
            return result;
        }

        // schedules a timeout that recovers the worker if channel I/O blocks
        private void postWatchdog()   {
            Message msg = DnsResolveCenter.getInstance().obtainMessage();
            msg.arg1 = (errorCount);
            msg.obj = callback;
            DnsResolveCenter.getInstance().scheduleTimeout(msg);
        }

        /**
         * Bumping the count makes any watchdog already posted stale, and the timeouts are
         * cancelled as well.
         */
        private void onIdle()   {
            this.errorCount += 1;
            DnsResolveCenter.getInstance().cancelTimeouts();
        }

        /**
         * Sets running under the Worker.class monitor that run waits on, so a wake-up arriving
         * before the wait is not lost.
         */
        public final void wakeUp()   {
            synchronized (Worker.class)  {
                if (!this.running)   {
                    this.running = true;
                    Worker.class.notify();
                }
            }
        }

        @Override
        public void run()
        {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            new StringBuilder("##Change PRI to").append(Process.getThreadPriority(Process.myTid()));
            Exception lastException = null;
            int reason = 0;
            // Each pass: wait while idle, clean up after a fatal error, reopen the channel if
            // needed, send, select, read replies, and go idle once nothing is pending.
            for (;;) {
                synchronized (Worker.class) {
                    try {
                        if (!this.running) {
                            Worker.class.wait();
                        }
                    } catch (InterruptedException e) {
                        // ignored
                    }
                }
                // A non-zero reason comes from a failure on the previous pass; every pending
                // request is failed with it and the channel is dropped so the next step opens a
                // new one.
                if (reason != 0)   {
                    synchronized (AsyncDnsResolver.this.pendingRequests)
                    {
                        new StringBuilder("onFatalError reason:").append(Integer.toHexString(reason)).append(" ").append(Log.getStackTraceString(lastException)).append(" ,mPendingRequest size:").append(AsyncDnsResolver.this.pendingRequests.size());
                        while (AsyncDnsResolver.this.pendingRequests.size() > 0)
                        {
                            DnsRequest requestToKill = (DnsRequest)AsyncDnsResolver.this.pendingRequests.valueAt(0);
                            requestToKill.newError(reason, lastException);
                            AsyncDnsResolver.this.finishRequest(requestToKill);
                        }
                    }
                    DatagramChannel tmpChan = this.channel;
                    this.channel = null;

                    try {
                        tmpChan.close();
                    } catch (Throwable th){
                        // ignored
                    }

                    lastException = null;
                    reason = 0;
                }

                try {
                    if (this.channel == null) {
                        this.channel = openChannel();
                        // A new selector is opened with each new channel, and the old one is
                        // closed first.
                        if (this.selector != null)    {
                            this.selector.close();
                        }
                        this.selector = Selector.open();
                        this.channel.register(this.selector, SelectionKey.OP_READ);
                    }
                } catch (Exception e) {
                    lastException = e;
                    reason = DnsError.ERR_CREATE_CHANNEL;
                    // Each failure records its reason and restarts the loop, where the fatal-error
                    // branch above handles it.
                    continue;
                }

                try {
                    processPending();
                } catch (IOException e) {
                    lastException = e;
                    reason = DnsError.ERR_SEND_FAIL;
                    continue;
                } catch (Exception e) {
                    lastException = e;
                    reason = DnsError.ERR_UNKNOWN_EXCEP;
                    continue;
                }

                try {
                    this.selector.select(AsyncDnsResolver.selectTimeout);
                } catch (Exception e) {
                    lastException = e;
                    reason = DnsError.ERR_SELECO_FAIL;
                    continue;
                }
                try {
                    readResponses();
                } catch (Exception e) {
                    lastException = e;
                    reason = DnsError.ERR_READ_FAIL;
                    continue;
                }
                synchronized (AsyncDnsResolver.this.pendingRequests)   {
                    // Clearing running here makes the next pass wait until resolve calls wakeUp
                    // again.
                    if (AsyncDnsResolver.this.pendingRequests.size() == 0)
                        this.running = false;
                }
            }
        }
    }
}
