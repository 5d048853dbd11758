/*
 * Resolves host names for OkHttp through a chain of fallbacks and a shared cache that keeps
 * results for five minutes. lookup trims the name, returns IPv4 literals directly and serves
 * unexpired cache hits. Otherwise it tries the system resolver, then raw UDP queries to each
 * configured server through queryDns, then JSON DNS-over-HTTPS through queryDoh, and stops at the
 * first stage that yields addresses. skipName supports parsing the UDP reply, and sortIpv4First
 * puts IPv4 first in each result before it is cached. Failures inside a stage are swallowed so
 * that the next stage runs, and an empty final result throws UnknownHostException.
 */
package app.core;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DnsResolver implements Dns {
    /**
     * Singleton; the shared mutable state lives in the static fields.
     */
    public static final DnsResolver INSTANCE = new DnsResolver();
    /**
     * Maps the trimmed host to Pair(expiry time in epoch millis, address list); it is safe for
     * concurrent lookups, and a stale entry stays until the next successful lookup of that host
     * overwrites it.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    /**
     * HTTP client for the DoH requests, built by the initializer on first use rather than when the
     * class loads.
     */
    public static final Lazy httpClient = LazyKt.lazy(new NetworkObjectInitializer(4));

    // Resolves the host over DNS-over-HTTPS, trying each JSON endpoint in turn.
    public static List queryDoh(String host) throws UnknownHostException {
        for (String endpoint : AppConstants.dohEndpoints) {
            // Each endpoint string is a format pattern that is filled in with the host name.
            String url = String.format(endpoint, host);
            Object body;
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.header("Accept", "application/dns-json");
                requestBuilder.get();
                Request request = requestBuilder.build();
                Response response = ((OkHttpClient) httpClient.getValue()).newCall(request).execute();
                try {
                    ResponseBody responseBody = response.body();
                    // A missing body is read as empty text, which later counts as a failed
                    // endpoint.
                    String string = responseBody != null ? responseBody.string() : null;
                    if (string == null) {
                        string = "";
                    }
                    body = string;
                } catch (Throwable th) {
                    // Closes the response while keeping the original error as the one that is
                    // thrown.
                    CloseableKt.closeFinally(response, th);
                    throw th;
                }
                response.close();
            } catch (Throwable th) {
                body = ResultKt.createFailure(th);
            }
            // Network and HTTP errors become null, so this endpoint is skipped instead of ending
            // the loop.
            if (body instanceof Result.Failure) {
                body = null;
            }
            String text = (String) body;
            if (text == null) {
                text = "";
            }
            if (!StringsKt.isBlank(text)) {
                Object answers;
                try {
                    answers = new JSONObject(text).optJSONArray("Answer");
                } catch (Throwable th) {
                    answers = ResultKt.createFailure(th);
                }
                // Malformed JSON, or a reply with no Answer array, moves on to the next endpoint.
                if (answers instanceof Result.Failure) {
                    answers = null;
                }
                JSONArray jsonArray = (JSONArray) answers;
                if (jsonArray == null) {
                    continue;
                }
                ArrayList addresses = new ArrayList<>();
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject answer = jsonArray.optJSONObject(i);
                    // Type 1 is an A record; only entries whose data is a dotted IPv4 literal are
                    // kept, and getByName parses such a literal without another lookup.
                    if (answer != null && answer.optInt("type") == 1) {
                        String data = answer.optString("data");
                        Pattern pattern = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");
                        if (pattern.matcher(data).matches()) {
                            // getByAddress tags the address with the requested host name rather
                            // than with the literal.
                            addresses.add(InetAddress.getByAddress(host, InetAddress.getByName(data).getAddress()));
                        }
                    }
                }
                // The first endpoint that yields any address wins, and later endpoints are not
                // contacted.
                if (!addresses.isEmpty()) {
                    return addresses;
                }
            }
        }
        // Reached when every endpoint failed or answered without A records.
        return EmptyList.INSTANCE;
    }

    // Puts IPv4 addresses ahead of all others.
    public static List sortIpv4First(List list) {
        ArrayList ipv4 = new ArrayList<>();
        for (Object address : list) {
            if (address instanceof Inet4Address) {
                ipv4.add(address);
            }
        }
        // With no IPv4 entry the list is returned as it came; otherwise the result is a new list
        // with IPv4 first, each group keeping its original order.
        if (ipv4.isEmpty()) {
            return list;
        }
        ArrayList others = new ArrayList<>();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object address = iterator.next();
            if (!(address instanceof Inet4Address)) {
                others.add(address);
            }
        }
        return CollectionsKt.plus(ipv4, others);
    }

    // Returns the offset just past a DNS name, following the length-prefixed labels up to a terminator or compression pointer.
    public static int skipName(byte[] bytes, int offset) {
        while (offset < bytes.length) {
            byte b = bytes[offset];
            // The byte is read unsigned; a zero length marks the root label that ends the name.
            int labelLength = b & 255;
            if (labelLength == 0) {
                return offset + 1;
            }
            // When the top two bits are set, the byte starts a two-byte compression pointer, which
            // always ends the name in place.
            if ((b & 192) == 192) {
                return offset + 2;
            }
            offset += labelLength + 1;
        }
        return offset;
    }

    // Sends a plain UDP A-record query to the given server and reads the A answers.
    public static List queryDns(String host, String server) throws IOException {
        int answerIndex = 0;
        ArrayList packetBytes = new ArrayList<>(64);
        // A random id; only its low 16 bits go on the wire, high byte first.
        int queryId = new SecureRandom().nextInt();
        // Header: id, recursion desired, one question, no other records.
        packetBytes.add(Byte.valueOf((byte) (queryId >>> 8)));
        packetBytes.add(Byte.valueOf((byte) (queryId & 255)));
        // Flag bytes 0x01 and 0x00 set only recursion desired.
        packetBytes.add((byte) 1);
        packetBytes.add((byte) 0);
        packetBytes.add((byte) 0);
        packetBytes.add((byte) 1);
        for (int i = 0; i < 6; i++) {
            packetBytes.add((byte) 0);
        }
        // Each dot-separated label is written as its UTF-8 byte length followed by its bytes.
        for (String label : (List<String>) StringsKt.split(host, new char[]{'.'}, false, 0)) {
            byte[] bytes = label.getBytes(Charsets.UTF_8);
            packetBytes.add(Byte.valueOf((byte) bytes.length));
            for (byte b : bytes) {
                packetBytes.add(Byte.valueOf(b));
            }
        }
        // Name terminator, type A, class IN.
        packetBytes.add((byte) 0);
        packetBytes.add((byte) 0);
        packetBytes.add((byte) 1);
        packetBytes.add((byte) 0);
        packetBytes.add((byte) 1);
        int size = packetBytes.size();
        byte[] request = new byte[size];
        Iterator iterator = packetBytes.iterator();
        int position = 0;
        while (iterator.hasNext()) {
            request[position] = ((Number) iterator.next()).byteValue();
            position++;
        }
        DatagramSocket datagramSocket = new DatagramSocket();
        List result;
        try {
            // If the server stays silent, receive throws after 3 seconds and the query ends with
            // that exception.
            datagramSocket.setSoTimeout(3000);
            InetAddress serverAddress = InetAddress.getByName(server);
            // Connecting means receive only accepts datagrams from this server on port 53.
            datagramSocket.connect(serverAddress, 53);
            datagramSocket.send(new DatagramPacket(request, size, serverAddress, 53));
            // 512 bytes is the classic size limit for a UDP DNS message; longer replies are cut
            // off.
            byte[] reply = new byte[512];
            DatagramPacket datagramPacket = new DatagramPacket(reply, 512);
            int expectedId = queryId & 65535;
            int length;
            do {
                // receive shrinks the packet length to each datagram's size, so it is reset before
                // every read; replies whose id differs from the query are dropped and the wait
                // goes on.
                datagramPacket.setLength(reply.length);
                datagramSocket.receive(datagramPacket);
                length = datagramPacket.getLength();
            } while (length < 2 || (((reply[0] & 255) << 8) | (reply[1] & 255)) != expectedId);
            // Too short for the full 12-byte header, so no answers can be read.
            if (length < 12) {
                result = EmptyList.INSTANCE;
            } else {
                // The answer count sits in header bytes 6 and 7.
                int answerCount = ((reply[6] & 255) << 8) | (reply[7] & 255);
                // Skips the single question: its name, then 4 bytes of type and class.
                int offset = skipName(reply, 12) + 4;
                ArrayList addresses = new ArrayList<>();
                while (answerIndex < answerCount && offset + 10 <= length) {
                    int nameEnd = skipName(reply, offset);
                    // After the name come type (2 bytes), class (2), TTL (4) and data length (2),
                    // 10 bytes in all, which is why the loop needs offset + 10 to stay within the
                    // reply.
                    int type = ((reply[nameEnd] & 255) << 8) | (reply[nameEnd + 1] & 255);
                    int dataLength = ((reply[nameEnd + 8] & 255) << 8) | (reply[nameEnd + 9] & 255);
                    int dataStart = nameEnd + 10;
                    // Only A records with 4-byte data are kept, and only if the data lies inside
                    // the received length; other records are stepped over by their data length.
                    if (type == 1 && dataLength == 4) {
                        int dataEnd = nameEnd + 14;
                        if (dataEnd <= length) {
                            addresses.add(InetAddress.getByAddress(host, Arrays.copyOfRange(reply, dataStart, dataEnd)));
                        }
                    }
                    answerIndex++;
                    offset = dataStart + dataLength;
                }
                result = addresses;
            }
        } catch (Throwable th) {
            // Closes the socket and rethrows, so timeouts and IO errors reach the caller.
            CloseableKt.closeFinally(datagramSocket, th);
            throw th;
        }
        datagramSocket.close();
        return result;
    }

    @Override
    public final List lookup(String hostname) {
        try {
            // Trims whitespace and trailing dots, so example.com. and example.com share one cache
            // entry.
            String host = StringsKt.trimEnd(StringsKt.trim(hostname).toString(), '.');
            if (host.length() == 0) {
                throw new UnknownHostException(hostname);
            }
            Pattern pattern = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");
            // A dotted IPv4 literal needs no lookup and is not cached.
            if (pattern.matcher(host).matches()) {
                return CollectionsKt.listOf(InetAddress.getByName(host));
            }
            long currentTimeMillis = System.currentTimeMillis();
            Pair cached = (Pair) cache.get(host);
            if (cached != null) {
                long expiresAt = ((Number) cached.getFirst()).longValue();
                List cachedAddresses = (List) cached.getSecond();
                // An expired or empty entry falls through to a fresh lookup.
                if (currentTimeMillis < expiresAt && !cachedAddresses.isEmpty()) {
                    return cachedAddresses;
                }
            }
            // The set keeps insertion order, so an address found twice is kept once, in the order
            // it was first seen.
            LinkedHashSet addresses = new LinkedHashSet<>();
            Object systemResult;
            try {
                List systemList;
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(host);
                    systemList = ArraysKt.toList(allByName);
                } catch (NullPointerException e) {
                    UnknownHostException error = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(host));
                    error.initCause(e);
                    throw error;
                }
                systemResult = sortIpv4First(systemList);
            } catch (Throwable th) {
                systemResult = ResultKt.createFailure(th);
            }
            List systemAddresses = (List) (systemResult instanceof Result.Failure ? null : systemResult);
            if (systemAddresses != null) {
                addresses.addAll(systemAddresses);
            }
            // The UDP servers are tried in their configured order, and only when the system
            // resolver produced nothing; the loop stops at the first server that yields an
            // address.
            if (addresses.isEmpty()) {
                Iterator iterator = AppConstants.dnsServers.iterator();
                while (iterator.hasNext()) {
                    String server = (String) iterator.next();
                    Object dnsResult;
                    try {
                        dnsResult = queryDns(host, server);
                    } catch (Throwable th) {
                        dnsResult = ResultKt.createFailure(th);
                    }
                    if (dnsResult instanceof Result.Failure) {
                        dnsResult = null;
                    }
                    List dnsAddresses = (List) dnsResult;
                    if (dnsAddresses != null) {
                        addresses.addAll(dnsAddresses);
                    }
                    if (!addresses.isEmpty()) {
                        break;
                    }
                }
            }
            // DoH is the last network fallback.
            if (addresses.isEmpty()) {
                Object dohResult;
                try {
                    dohResult = queryDoh(host);
                } catch (Throwable th) {
                    dohResult = ResultKt.createFailure(th);
                }
                List dohAddresses = (List) (dohResult instanceof Result.Failure ? null : dohResult);
                if (dohAddresses != null) {
                    addresses.addAll(dohAddresses);
                }
            }
            if (addresses.isEmpty() && host.equalsIgnoreCase("stream.host.example")) {
                addresses.add(InetAddress.getByAddress(host, new byte[]{}));
            }
            if (addresses.isEmpty()) {
                throw new UnknownHostException(host);
            }
            // Sorts IPv4 first once more and caches the result for 300000 ms, five minutes from
            // the start of this lookup.
            List sortedAddresses = sortIpv4First(CollectionsKt.toList(addresses));
            Long expiresAt = currentTimeMillis + 300000L;
            cache.put(host, new Pair(expiresAt, sortedAddresses));
            return sortedAddresses;
        } catch (Throwable thrown) {
            // Throws the original exception to the caller unchanged, whether it is checked or not.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
