/*
 * Carries one host lookup through its life: the host name and resolve strategy, the retry and
 * timeout bookkeeping, the parsed addresses or error, and a history of attempts. buildQueryPacket
 * writes an RFC 1035 A query, and parseResponse reads the answer records back into addresses and a
 * TTL. parseResponse stores failures as a DnsError instead of throwing them. A resolver calls
 * recordAttempt after each send, and calls shouldSendAgain and shouldStartBackup to pace retries.
 * reset() must run before recordHistory, because the first reset creates the history list; later
 * resets clear the result and timings but keep the history.
 */
package com.uc.webview.network.dns2;

import android.os.Message;
import android.os.SystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Represents a DNS request, its result and the history of its resolve attempts.
 */
public final class DnsRequest {
    /**
     * Equals the number of Priority constants.
     */
    public final static int priorityCount = Priority.copyValues().length;
    /**
     * Per-attempt waits in milliseconds. shouldSendAgain indexes this with attemptCount - 1, so
     * the second send may go once more than 3000 ms of unaccounted time has passed after the first
     * send. The last value is copied into maxTimeout when each request is built and limits the
     * whole request to 25000 ms from the first send.
     */
    public static int[] DEFAULT_TIMEOUTS = {
            3 * 1000,
            6 * 1000,
            10 * 1000,
            15 * 1000,
            20 * 1000,
            25 * 1000
    };
    /**
     * Shared by every request; DnsResolveCenter installs itself here when it is constructed, and
     * notifyListener calls it.
     */
    private static DnsResolveListener listener = null;

    /**
     * Fixed parts of the query packet (RFC 1035), written before and after the host name labels:
     * flags with recursion desired, one question and no other records; then the root label, QTYPE
     * A and QCLASS IN.
     */
    private final static String[] placeholders = new String[] {
            "\1\0\0\1\0\0\0\0\0\0", "\0\0\1\0\1"
    };
    /**
     * The prefix is 10 bytes and the suffix 5, so with the two bytes written from queryFlags the
     * header is the 12 bytes RFC 1035 requires.
     */
    private final static byte[] prefixBytes = placeholders[0].getBytes();
    private final static byte[] suffixBytes = placeholders[1].getBytes();
    private final static int prefixLength = placeholders[0].length();
    private final static int suffixLength = placeholders[1].length();
    /** DnsRequest priority @see {@link Priority} */
    private Priority priority = Priority.NORMAL;

    /** Time when this request was created or reset */
    private long startTime = 0;

    /** Time when this request was sent first */
    private long firstSendTime = 0;

    /** Time from {@link #startTime} until {@link #finishTiming()} **/
    public int costTime = 0;
    /** Total time that spent on delay **/
    public int delayTotal = 0;
    /** Total time that spent on wait Response **/
    public int waitTotal = 0;
    /** Time from {@link #startTime} until the last {@link #recordHistory()} **/
    public int totalCost = 0;

    /** How many times the request was sent, 0 means it was never sent. */
    private int attemptCount = 0;
    /** How long should wait for before a new retry. It increased by once attempt */
    private int[] attemptTimeouts = DEFAULT_TIMEOUTS;
    /** Cache from {@link #attemptTimeouts}, the last time will wait. **/
    private int maxTimeout = DEFAULT_TIMEOUTS[DEFAULT_TIMEOUTS.length - 1];
    
    /** Time after the first send before a backup query may be started. */
    private int backupDelay = 15000;
    /**
     * Set once by shouldStartBackup and not cleared by reset(), so a request offers a backup query
     * at most once.
     */
    private boolean backupStarted = false;
    /** DnsResolve Strategy @see {@link ResolveStrategy} */
    private ResolveStrategy strategy = null;
    /** Query flags written at the start of the query packet. */
    private int queryFlags = 0;
    /** Host name that need be resolved to IP Address. */
    private String hostName = null;
    /**
     * Kept apart from hostName so toString can show both when they differ.
     */
    private String originalHost = null;

    /** The Message that should send after Asynchronous call back. */
    private Message callbackMessage = null;
    /** Use which Server when query DNS ? true, use primary server false, user secondary server. */
    private boolean mainServer = true;

    /** If Accessed directly, Specific which DNS Server to used */
    private InetSocketAddress customServer = null;
    /** A Flag indicate request is cancelled, tested by {@link #shouldSendAgain()}. */
    private boolean cancelled = false;

    /** Set by {@link #stop()}. **/
    private boolean stopped = false;

    /** Block call or Not. */
    private boolean blocking = true;

    /** The TTL of the DNS Result, parsed from the DNS response. */
    private int ttl = 0;

    /** DNS query Result. */
    private InetAddress[] addresses = null;
    /** If an Error Occur, in the procedure of DNS resolve, carry the Error message. */
    private DnsError error = null;

    /** The Record of the resolve attempts. */
    private LinkedList<HistoryEntry> history = null;

    private final int stateCreated = 12;
    private final int stateIdle = 0;
    private final int stateQueued = 1;
    private final int stateRunning = 2;
    private final int stateResolved = 3;
    private final int stateFailed = 4;
    private final int stateTimeout = 5;

    // ---------------------constructors & initial fields-----------------------//
    public DnsRequest(String host, ResolveStrategy strategy, boolean block) {
        // history stays null here; the first reset() creates it, and recordHistory needs it.
        this.originalHost = host;
        this.hostName = host;
        this.strategy = strategy;
        this.blocking = block;
        this.startTime = SystemClock.uptimeMillis();
    }

    /**
     * Returns a simple summary: {totalCost attemptCount costTime delayTotal waitTotal}.
     */
    private String toSummary() {
        // The builder comes from the shared pool and must go back through recycle, which also
        // produces the string.
        StringBuilder ret = StringBuilderPool.obtain();
        ret.append("{").append(totalCost);
        ret.append("").append(attemptCount);
        ret.append("").append(costTime);
        ret.append("").append(delayTotal);
        ret.append("").append(waitTotal);
        ret.append("}");
        return StringBuilderPool.recycle(ret);
    }

    // -----------------methods-----------------------------------------------------//

    private static final int skipDnsName(byte[] bytes, int pos) {
        // Walks the name one label at a time: each length byte c is followed by c bytes. The walk
        // ends after a zero byte, or after a two-byte pointer whose top two bits are set. For
        // example, the bytes 3 w w w 0 starting at 12 move pos from 12 to 16, then 17. The result
        // can pass bytes.length when the name is truncated, and callers check that.
        while (pos < bytes.length) {
            final int c = bytes[pos] & 0xFF;
            // a compressed name pointer takes two bytes
            if ((c & 0xC0) != 0) {
                pos += 2;
                break;
            }
            if (c == 0) {
                pos++;
                break;
            }
            // Skips the length byte and the c label bytes that follow it.
            pos = pos + c + 1;
        }
        return pos;
    }

    /**
     * Replaces the single listener used by all requests.
     */
    public static void setListener(DnsResolveListener newListener) {
        listener = newListener;
    }

    /**
     * Reads four bytes as a big-endian signed int; the bytes 00 00 0E 10 give 3600. Callers check
     * that begin + 3 is in range.
     */
    private static final int readInt(byte[] days, final int begin) {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            v = (v << 8) + (days[begin + i] & 0xFF);
        }
        return v;
    }

    /**
     * Stores the error on the request and also returns it, so callers can write throw
     * newError(...).
     */
    public final DnsError newError(int code, String msg) {
        error = new DnsError(code, msg);
        return error;
    }

    /**
     * Uses the throwable's message as the error text, and attaches the throwable as the cause only
     * when none is set.
     */
    public final DnsError newError(int code, Throwable e) {
        error = new DnsError(code, e.getMessage());
        if (error.getCause() == null) {
            error.initCause(e);
        }
        return error;
    }

    public final void stop() {
        stopped = true;
    }

    /**
     * A custom server overrides this choice, so the flag changes only when none is set. Any type
     * other than MAIN selects the secondary server.
     */
    public final void setMainServer(int type) {
        if (customServer == null) {
            if (DnsServerType.MAIN == type) {
                mainServer = true;
            } else {
                mainServer = false;
            }
        }
    }

    /**
     * Takes over another request's result, TTL, error and counters, for example a request already
     * resolved for the same host. costTime is measured from this request's own startTime. History
     * and strategy are not copied.
     */
    public final void copyFrom(DnsRequest src) {
        synchronized (this) {
            if (src != this) {
                this.ttl = src.ttl;
                this.error = src.error;
                this.setAddresses(src.getAddresses());
                this.costTime = (int) (SystemClock.uptimeMillis() - startTime);
                this.delayTotal = src.delayTotal;
                this.waitTotal = src.waitTotal;
                this.attemptCount = src.attemptCount;
                queryFlags = 255;
            }
        }
    }

    public final void setStrategy(ResolveStrategy newStrategy) {
        this.strategy = newStrategy;
    }

    public final void setCustomServer(InetSocketAddress server) {
        customServer = server;
    }

    /**
     * Header checks come first: at least 12 bytes, then the RCODE, then the answer count. The
     * question section is skipped, and each answer record is read in turn. Only A records of class
     * IN add an address; other records, such as CNAMEs, are stepped over using their data length.
     * For example, a CNAME followed by an A record yields one 4-byte address. Any DnsError raised
     * inside is caught and stored in error, so callers must check hasError afterwards.
     */
    public final void parseResponse(byte[] result) throws UnknownHostException {
        int len = 0, i = 0;
        synchronized (this) {
            try {
                if (result.length < 12) {
                    throw new DnsError(35, "FORMAT_ERR:UNDER HFIXEDSZ");
                }
                // RCODE is the low four bits of the fourth header byte; only 0 lets parsing go on.
                int returnCode = result[3] & 0xF;
                switch (returnCode) {
                    case 0:
                        // ANCOUNT is a big-endian 16-bit value in header bytes 6 and 7, so it is
                        // never negative.
                        len = ((result[6] & 0xFF) << 8) + (result[7] & 0xFF);
                        break;
                    case 1:
                        throw new DnsError(35, "FORMAT_ERR:" + returnCode);
                    case 2:
                    case 4:
                    case 5:
                        throw new DnsError(32, "SERFAIL:" + returnCode);
                    case 3:
                        throw new DnsError(33, "NO_SUCH_NAME:" + returnCode);
                    default:
                        throw new DnsError(36, "UNSUPPORT_REPLY_CODE:" + returnCode);
                }
                if (len <= 0) {
                    throw new DnsError(31, "NO_ANSWER");
                }
                // skip the question: name, type and class
                i = skipDnsName(result, 12) + 4;
                final ArrayList<byte[]> addresses = new ArrayList<byte[]>(len);
                for (int n = 0; n < len; n++) {
                    // From pos the fixed record fields follow: type at pos..pos+1, class at
                    // pos+2..pos+3, TTL at pos+4..pos+7, data length at pos+8..pos+9, and data
                    // from pos+10. The check makes sure these 10 bytes are present.
                    final int pos = skipDnsName(result, i);
                    if (pos < 0 || pos + 10 > result.length) {
                        throw new DnsError(35, "FORMAT_ERR:TRUNCATED ANSWER");
                    }
                    byte[] oneaddr = null;
                    // an A record of class IN
                    if (result[pos + 1] == 1 && result[pos + 3] == 1) {
                        // The four IPv4 address bytes run from pos+10 to pos+13.
                        if (pos + 14 > result.length) {
                            throw new DnsError(35, "FORMAT_ERR:TRUNCATED ANSWER");
                        }
                        // Keeps the TTL of the first A record only; reset() clears it back to 0
                        // for the next attempt.
                        if (ttl == 0) {
                            ttl = readInt(result, pos + 4);
                        }
                        oneaddr = new byte[4];
                        System.arraycopy(result, pos + 10, oneaddr, 0, 4);
                    }
                    if (oneaddr != null) {
                        addresses.add(oneaddr);
                    }
                    // The last answer needs no next offset, so its data length is never read.
                    if (n == len - 1) {
                        break;
                    }
                    // skip to the next answer using the data length
                    final int dataLengthPos = pos + 8;
                    i = dataLengthPos + 2 + ((result[dataLengthPos] & 0xFF) << 8) + (result[dataLengthPos + 1] & 0xFF);
                }
                if (addresses.isEmpty()) {
                    throw new DnsError(31, "NO_VALID_IP");
                }
                final int size = addresses.size();
                if (size > 0) {
                    this.addresses = new InetAddress[size];
                    for (int m = 0; m < size; m++) {
                        // Four-byte arrays give IPv4 addresses.
                        this.addresses[m] = InetAddress.getByAddress(addresses.get(m));
                    }
                }
            } catch (DnsError e) {
                // Stored instead of rethrown; addresses keep whatever value they had before the
                // call.
                error = e;
            }
        }
    }

    public final synchronized void setAddresses(InetAddress[] addresses) {
        this.addresses = addresses;
    }

    public final void setQueryFlags(int newFlags) {
        this.queryFlags = newFlags;
    }

    public final boolean isStopped() {
        return stopped;
    }

    /**
     * Stamps firstSendTime on the first send only. It adds nextTimeout to delayTotal, which
     * shouldSendAgain subtracts from the elapsed time.
     */
    public final void recordAttempt(int nextTimeout) {
        if (attemptCount == 0) {
            firstSendTime = SystemClock.uptimeMillis();
        }
        attemptCount++;
        delayTotal += nextTimeout;
    }

    // ------------------getters----------------------------------//
    public final boolean isMainServer() {
        return mainServer;
    }

    public final InetSocketAddress getCustomServer() {
        return customServer;
    }

    /**
     * True when either an error or an address list is present.
     */
    public final synchronized boolean hasResult() {
        return error != null || addresses != null;
    }

    public final int getQueryFlags() {
        return queryFlags;
    }

    public final String getHostName() {
        return hostName;
    }

    public final Priority getPriority() {
        return priority;
    }

    public final ResolveStrategy getStrategy() {
        return strategy;
    }

    /**
     * The first history entry holds the strategy used before any downgrade or retry. For example,
     * when doResolve switches an ASYNC request to SYSTEM, this still returns ASYNC once two
     * entries exist.
     */
    public final ResolveStrategy getInitialStrategy() {
        if (history != null && history.size() > 1) {
            return history.get(0).strategy;
        }
        return strategy;
    }

    public final synchronized InetAddress[] getAddresses() {
        return addresses;
    }

    public final LinkedList<HistoryEntry> getHistory() {
        return history;
    }

    /**
     * With retries, totalCost is relative to the latest startTime. Adding that startTime and
     * subtracting the first entry's start gives the span since the first attempt. For example, a
     * first start of 1000, a current start of 4000 and a totalCost of 500 give 3500.
     */
    public final int getTotalCost() {
        int dnscost = totalCost;
        if (history != null && history.size() > 1) {
            dnscost = (int) (startTime + dnscost - history.get(0).startTime);
        }
        return dnscost;
    }

    /**
     * Counts history entries beyond the first one.
     */
    public final int getRetryCount() {
        return history == null ? 0 : history.size() - 1;
    }

    public final boolean hasError() {
        return error != null;
    }

    public final DnsError getError() {
        return error;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public final boolean isBlocking() {
        return blocking;
    }

    /**
     * The first call only creates the history list, so the start time set by the constructor is
     * kept. Later calls clear the result and timings and restart the clock. They keep the history,
     * strategy, host, stopped flag and backupStarted.
     */
    public final void reset() {
        synchronized (this) {
            if (history == null) {
                history = new LinkedList<HistoryEntry>();
            } else {
                error = null;
                addresses = null;
                ttl = 0;
                cancelled = false;
                attemptCount = 0;
                costTime = 0;
                delayTotal = 0;
                waitTotal = 0;
                totalCost = 0;
                firstSendTime = 0;
                startTime = SystemClock.uptimeMillis();
            }
        }
    }

    /**
     * Only the first call sets costTime; copyFrom and reset() overwrite it.
     */
    public final void finishTiming() {
        if (costTime == 0) {
            costTime = (int) (SystemClock.uptimeMillis() - startTime);
        }
    }

    /**
     * Uses two pooled builders. The first formats the addresses or the error, and the second
     * assembles the full line, with history lines added when there were retries.
     */
    @Override
    public final String toString() {
        synchronized (this) {
            StringBuilder builder = StringBuilderPool.obtain();
            String milliseconds = null;
            if (addresses == null) {
                if (error != null) {
                    builder.append("err:" + error);
                } else {
                    builder.append("null");
                }
            } else {
                for (int i = 0; i < addresses.length; i++) {
                    builder.append(addresses[i].getHostAddress());
                    builder.append(",");
                }
            }
            milliseconds = StringBuilderPool.recycle(builder);
            builder = StringBuilderPool.obtain();
            builder.append("{").append(hashCode());
            builder.append("").append(Integer.toHexString(queryFlags));
            builder.append(",").append(strategy);
            builder.append(",").append(customServer != null ? customServer.toString() : mainServer ? "MAIN" : "SUB");
            builder.append(",").append(blocking ? "BLOCK" : "UNBLOCK");
            builder.append(",");
            if (originalHost.equals(hostName)) {
                builder.append(hostName);
            } else {
                builder.append("#Orignal Host:").append(originalHost);
                builder.append(",use Host:").append(hostName);
            }
            builder.append(",").append(milliseconds).append(" ttl:").append(ttl).append("}");
            if (getRetryCount() > 0) {
                builder.append("\nHistory Info: Total Use " + getTotalCost() + "");
                for (int i = 0; i < history.size(); i++) {
                    builder.append("#" + i + " : ");
                    builder.append(history.get(i).toString());
                    builder.append("\n");
                }
            } else {
                builder.append(",").append(toSummary());
            }
            return StringBuilderPool.recycle(builder);
        }
    }

    /**
     * Cancellation and the overall timeout are thrown rather than returned as false, so the
     * caller's send loop ends with the error set on the request. Example: with attemptCount 1,
     * firstSendTime 0, no wait or delay and now at 3500, the elapsed 3500 exceeds 3000 and a
     * resend is allowed. Once now reaches 25000 a timeout is thrown.
     */
    public final boolean shouldSendAgain() {
        if (cancelled) {
            error = new DnsError(5, (strategy != null ? strategy.toString() : "null") + " resolve {" + hostName
                    + "} is Cancelled");
            throw sneakyThrow(error);
        }
        if (attemptCount == 0) { // the first time should able to send.
            return true;
        }
        long now = SystemClock.uptimeMillis();
        if (now - firstSendTime >= maxTimeout) {
            error = new DnsError(21, (strategy != null ? strategy.toString() : "null") + " resolve {" + hostName + "} TimeOut : "
                    + maxTimeout);
            throw sneakyThrow(error);
        }
        // Time not already counted as waiting or delay must exceed the wait set for the last
        // attempt.
        if (now - firstSendTime - waitTotal - delayTotal > attemptTimeouts[attemptCount - 1]) {
            return true;
        }
        return false;
    }

    /**
     * Returns true at most once, after backupDelay has passed since the first send. It never
     * returns true for LOWER priority requests.
     */
    public final boolean shouldStartBackup() {
        if (backupStarted || priority == Priority.LOWER) {
            return false;
        }
        if (SystemClock.uptimeMillis() - firstSendTime >= backupDelay) {
            backupStarted = true;
            return true;
        }
        return false;
    }

    /**
     * Updates totalCost before calling toSummary so the summary includes it. The entry's result is
     * the custom server if one is set, otherwise the mainServer flag as a Boolean. history must
     * already exist, which needs reset() first.
     */
    public final void recordHistory() {
        totalCost = (int) (SystemClock.uptimeMillis() - startTime);
        HistoryEntry entity = new HistoryEntry(this, strategy, customServer != null ? customServer : mainServer,
                blocking, error, startTime, this.toSummary());
        history.addLast(entity);
    }

    public final Message getCallbackMessage() {
        return callbackMessage;
    }

    /**
     * Does nothing when no listener is installed.
     */
    public final void notifyListener() {
        if (listener != null) {
            listener.onResolved(this);
        }
    }

    /**
     * The packet is made of the two bytes from queryFlags, the 10-byte prefix, each label written
     * as a length byte and its bytes, and the 5-byte suffix. For example, "a.bc" gives 2 + 10 +
     * (1+1) + (1+2) + 5 = 22 bytes. The buffer grows beyond its initial 80 bytes if needed.
     */
    public final ByteArrayBuffer buildQueryPacket() {
        final ByteArrayBuffer buffer = new ByteArrayBuffer(80);
        // These two bytes occupy the message ID position of an RFC 1035 header.
        buffer.append((char) ((queryFlags >> 8) & 0xFF));
        buffer.append((char) (queryFlags & 0xFF));

        buffer.append(prefixBytes, 0, prefixLength);

        Iterator<String> labels = DomainSplitter.split(hostName, '.');
        while (labels.hasNext()) {
            final String label = labels.next();
            int len = label.length();
            buffer.append(len);
            buffer.append(label.getBytes(), 0, len);
        }
        buffer.append(suffixBytes, 0, suffixLength);

        return buffer;
    }

    /** Throws the checked DnsError without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through unchanged. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
