/*
 * Collects the headers of one HTTP response and turns them into the forms other loaders read.
 * Recognised names are matched case-insensitively and stored in 28 fixed slots of parallel name
 * and value arrays; Set-Cookie values go into their own list, and every other header goes into
 * parallel extra lists in arrival order. While storing, the content-length, transfer-encoding and
 * connection headers also update the derived contentLength, bodyLength and connectionType fields.
 * Raw lines come in through parseHeaderLine or setHeader. The stored headers go out through
 * dispatchHeaders, toHeaderString, toMap, toMultiMap and the CSP and access-control strings.
 */
package com.uc.webview.network;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HeaderElement;
import org.apache.http.message.BasicHeaderValueParser;
import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;

public final class ResponseHeaders {
    /** Receives the response's headers one name and value at a time. */
    public interface HeaderSink {
        void put(String name, String value);
    }

    // Slots of the access-control headers reported together with access-control-allow-origin
    private static final int[] accessControlIndexes = {21, 22, 23, 24, 25};
    /**
     * Stays 0 until a transfer-encoding header or clearBodyLength sets one of the negative
     * markers.
     */
    private long bodyLength;
    /**
     * -1 until setContentLength is called or a content-length header parses as a long.
     */
    private long contentLength;
    /**
     * 0 until parseConnection finds a close or keep-alive marker.
     */
    private int connectionType;
    /**
     * Indexed by slot, in parallel with headerValues. A slot counts as present when its name is
     * non-null. setHeader stores the name with the caller's casing; the fixed setters store it in
     * lowercase.
     */
    private String[] headerNames;
    private String[] headerValues;
    /**
     * Every set-cookie value in arrival order; slot 15 holds only the header name, and its value
     * entry stays null.
     */
    private ArrayList<String> setCookies = new ArrayList<String>(2);
    /**
     * Same index as extraValues; duplicates are kept, and names keep their original casing.
     */
    private ArrayList<String> extraNames  = new ArrayList<String>(4);
    private ArrayList<String> extraValues = new ArrayList<String>(4);
    private InputStream inputStream;
    /**
     * Defaults to 0 and is read only by toMap and toMultiMap, which report it under "rescode".
     */
    private int resCode;

    public ResponseHeaders() {
        // Both arrays hold 28 entries, matching the hard-coded 28 in dispatchHeaders and
        // toHeaderString.
        headerValues  = new String[28];
        headerNames   = new String[28];
        inputStream   = null;
        bodyLength    = 0;
        contentLength = -1;
        connectionType= 0;
    }

    public final long getBodyLength() {
        return bodyLength;
    }

    public final void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public final void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Emits the slots in index order and then the extras. Slot 15 produces one call per stored
     * cookie, using headerNames[15], and produces none when the list is empty.
     */
    public final void dispatchHeaders(HeaderSink sink) {
        for(int i = 0; i < 28; ++i) {
            if (i == 15) {
                for (String cookie : setCookies) {
                    sink.put(headerNames[15], cookie);
                }
            } else if(headerNames[i] != null) {
                sink.put(headerNames[i], headerValues[i]);
            }
        }
        int count = extraNames.size();
        for(int i = 0; i < count; ++i) {
            sink.put(extraNames.get(i), extraValues.get(i));
        }
    }

    public final void setInputStream(InputStream input) {
        inputStream = input;
    }

    /**
     * Unlike setHeader, this fixed setter always records the lowercase name.
     */
    public final void setContentType(String val) {
        headerValues[2] = val;
        headerNames[2]  = "content-type";
    }

    /**
     * Switches on the hash of the lower-cased key, and each case confirms the name with equals
     * before storing it. A later header for the same slot overwrites the earlier one, except that
     * cache-control values are joined and set-cookie values accumulate. Names that reach no case
     * go to the extras.
     */
    public final void setHeader(String headerKey, String headerValue) {
        switch(headerKey.toLowerCase().hashCode()) {
            case 211181701:
                if(headerKey.toLowerCase().equals("keep-alive")) {
                    headerValues[19] = headerValue;
                    headerNames[19] = headerKey;
                }
                break;
            case 150043680:
                if(headerKey.toLowerCase().equals("last-modified")) {
                    headerValues[13] = headerValue;
                    headerNames[13] = headerKey;
                }
                break;
            case -1964881738:
                if(headerKey.toLowerCase().equals("x-content-security-policy")) {
                    headerValues[26] = headerValue;
                    headerNames[26] = headerKey;
                }
                break;
            case -1555150275:
                if(headerKey.toLowerCase().equals("access-control-max-age")) {
                    headerValues[23] = headerValue;
                    headerNames[23] = headerKey;
                }
                break;
            case -1345594014:
                if(headerKey.toLowerCase().equals("x-permitted-cross-domain-policies")) {
                    headerValues[18] = headerValue;
                    headerNames[18] = headerKey;
                }
                break;
            case -1132779846:
                if(headerKey.toLowerCase().equals("content-length")) {
                    headerValues[1] = headerValue;
                    headerNames[1] = headerKey;
                    try {
                        // A malformed length such as "12a" is still stored as text, but
                        // contentLength keeps its previous value.
                        this.contentLength = Long.parseLong(headerValue);
                    } catch (NumberFormatException nfe) {
                    }
                }
                break;
            case -996968093:
                if(headerKey.toLowerCase().equals("access-control-allow-origin")) {
                    headerValues[20] = headerValue;
                    headerNames[20] = headerKey;
                }
                break;
            case -775651618:
                if(headerKey.toLowerCase().equals("connection")) {
                    headerValues[4] = headerValue;
                    headerNames[4] = headerKey;
                    // connection and proxy-connection both feed the same connectionType, so the
                    // one parsed later decides, unless it contains neither marker.
                    parseConnection(headerValue);
                }
                break;
            case -243037365:
                if(headerKey.toLowerCase().equals("www-authenticate")) {
                    headerValues[7] = headerValue;
                    headerNames[7] = headerKey;
                }
                break;
            case -231917857:
                if(headerKey.toLowerCase().equals("access-control-allow-credentials")) {
                    headerValues[21] = headerValue;
                    headerNames[21] = headerKey;
                }
                break;
            case -208775662:
                if(headerKey.toLowerCase().equals("cache-control")) {
                    headerNames[12] = headerKey;
                    // Repeated cache-control headers are joined with commas: "no-cache" followed
                    // by "max-age=0" gives "no-cache,max-age=0". The name slot keeps the latest
                    // key's casing.
                    if(headerValues[12] != null && headerValues[12].length() > 0) {
                        headerValues[12] = headerValues[12] + "," +headerValue;
                    } else {
                        headerValues[12] = headerValue;
                    }
                }
                break;
            case -980228804:
                if(headerKey.toLowerCase().equals("pragma")) {
                    headerValues[16] = headerValue;
                    headerNames[16] = headerKey;
                }
                break;
            case -1309235404:
                if(headerKey.toLowerCase().equals("expires")) {
                    headerValues[11] = headerValue;
                    headerNames[11] = headerKey;
                }
                break;
            case 3123477:
                if(headerKey.toLowerCase().equals("etag")) {
                    headerValues[14] = headerValue;
                    headerNames[14] = headerKey;
                }
                break;
            case 785670158:
                if(headerKey.toLowerCase().equals("content-type")) {
                    headerValues[2] = headerValue;
                    headerNames[2] = headerKey;
                }
                break;
            case 1397189435:
                if(headerKey.toLowerCase().equals("accept-ranges")) {
                    headerValues[10] = headerValue;
                    headerNames[10] = headerKey;
                }
                break;
            case 1237214767:
                if(headerKey.toLowerCase().equals("set-cookie")) {
                    headerNames[15] = headerKey;
                    // Each set-cookie line is appended rather than overwritten, so every cookie
                    // survives.
                    setCookies.add(headerValue);
                }
                break;
            case 1316735253:
                if(headerKey.toLowerCase().equals("access-control-allow-methods")) {
                    headerValues[24] = headerValue;
                    headerNames[24] = headerKey;
                }
                break;
            case 1857009962:
                if(headerKey.toLowerCase().equals("x-webkit-csp")) {
                    headerValues[27] = headerValue;
                    headerNames[27] = headerKey;
                }
                break;
            case 2095084583:
                if(headerKey.toLowerCase().equals("content-encoding")) {
                    headerValues[3] = headerValue;
                    headerNames[3] = headerKey;
                }
                break;
            case 1901043637:
                if(headerKey.toLowerCase().equals("location")) {
                    headerValues[5] = headerValue;
                    headerNames[5] = headerKey;
                }
                break;
            case 1156508905:
                if(headerKey.toLowerCase().equals("access-control-allow-headers")) {
                    headerValues[25] = headerValue;
                    headerNames[25] = headerKey;
                }
                break;
            case 285929373:
                if(headerKey.toLowerCase().equals("proxy-connection")) {
                    headerValues[6] = headerValue;
                    headerNames[6] = headerKey;
                    parseConnection(headerValue);
                }
                break;
            case 1274458357:
                if(headerKey.toLowerCase().equals("transfer-encoding")) {
                    headerValues[0] = headerValue;
                    headerNames[0] = headerKey;


                    CharArrayBuffer buffer = new CharArrayBuffer(headerValue.length());
                    buffer.append(headerValue);
                    // Uses the HttpCore value parser to split the comma-separated list of codings
                    // into elements.
                    HeaderElement[] elements = BasicHeaderValueParser.DEFAULT.parseElements(buffer,new ParserCursor(0, headerValue.length()));

                    int len = elements.length;
                    // -2 marks a chunked body, -1 a body without a known length
                    bodyLength = -1;
                    // Only the last coding decides: "gzip, chunked" gives elements [gzip, chunked]
                    // and sets -2, while "chunked, gzip" stays at -1. A value of exactly
                    // "identity" also stays at -1.
                    if (!"identity".equalsIgnoreCase(headerValue) && len > 0 && ("chunked".equalsIgnoreCase(elements[len - 1].getName()))) {
                        bodyLength = -2;
                    }
                }
                break;
            case 1085444827:
                if(headerKey.toLowerCase().equals("refresh")) {
                    headerValues[17] = headerValue;
                    headerNames[17] = headerKey;
                }
                break;
            case 2140737398:
                if(headerKey.toLowerCase().equals("access-control-expose-headers")) {
                    headerValues[22] = headerValue;
                    headerNames[22] = headerKey;
                }
                break;
            case -301767724:
                if(headerKey.toLowerCase().equals("proxy-authenticate")) {
                    headerValues[8] = headerValue;
                    headerNames[8] = headerKey;
                }
                break;
            case -1267267485:
                if(headerKey.toLowerCase().equals("content-disposition")) {
                    headerValues[9] = headerValue;
                    headerNames[9] = headerKey;
                }
                break;
            default:
                // Unrecognised headers keep their casing and duplicates, so they can be passed on
                // unchanged.
                extraNames.add(headerKey);
                extraValues.add(headerValue);
        }
    }

    public final void parseHeaderLine(CharArrayBuffer data) {
        // pos > 0 rejects lines without a colon and lines that start with one. "Content-Type:
        // text/html" yields the key "Content-Type" and the trimmed value "text/html".
        int pos = data.indexOf(':');
        if (pos > 0) {
            String key = data.substringTrimmed(0, pos);
            // A key made only of whitespace trims to empty and is ignored; an empty value is still
            // stored.
            if(key.length() != 0) {
                setHeader(key, data.substringTrimmed(pos + 1, data.length()));
            }
        }
    }

    /** The Content-Language header, kept among the extra headers; null if absent. */
    public final String getContentLanguage() {
        for (int i = 0; i < extraNames.size(); i++) {
            // The first matching extra wins when the header appears more than once.
            if ("content-language".equalsIgnoreCase(extraNames.get(i))) {
                return extraValues.get(i);
            }
        }
        return null;
    }

    /** Characters in all header names held. */
    public final int getHeaderNameLength() {
        int n = 0;
        for (String name : headerNames) {
            // Slot 15's name counts once, however many cookies are stored.
            n += name == null ? 0 : name.length();
        }
        for (String name : extraNames) {
            n += name.length();
        }
        return n;
    }

    /** Characters in all header values held. */
    public final int getHeaderValueLength() {
        int n = 0;
        for (int i = 0; i < headerValues.length; i++) {
            // Cookie values are not counted, because headerValues[15] stays null; only slots with
            // both a name and a value add their length.
            n += headerNames[i] == null || headerValues[i] == null ? 0 : headerValues[i].length();
        }
        for (String value : extraValues) {
            n += value == null ? 0 : value.length();
        }
        return n;
    }

    public final void clearBodyLength(){
        // Resets to the unknown-length marker, which also drops a chunked mark set by
        // transfer-encoding.
        bodyLength = -1;
    }

    public final void setContentEncoding(String val) {
        headerValues[3] = val;
        headerNames[3] = "content-encoding";
    }

    /**
     * Skips slot routing: a known name such as "etag" added here lands in the extras and updates
     * no derived field.
     */
    public final void addExtraHeader(String key, String value) {
        extraNames.add(key);
        extraValues.add(value);
    }

    public final long getContentLength() {
        return contentLength;
    }

    public final void setLocation(String val) {
        headerValues[5] = val;
        headerNames[5] = "location";
    }

    public final int getConnectionType() {
        return connectionType;
    }

    public final void setContentDisposition(String val) {
        headerValues[9] = val;
        headerNames[9] = "content-disposition";
    }

    public final String getContentType() {
        return headerValues[2];
    }

    public final void setExpires(String val) {
        headerValues[11] = val;
        headerNames[11] = "expires";
    }

    public final String getContentEncoding() {
        return headerValues[3];
    }

    public final void setLastModified(String val) {
        headerValues[13] = val;
        headerNames[13] = "last-modified";
    }

    public final String getLocation() {
        return headerValues[5];
    }

    public final void setEtag(String val) {
        headerValues[14] = val;
        headerNames[14] = "etag";
    }

    public final String getWwwAuthenticate() {
        return headerValues[7];
    }

    public final void setPermittedCrossDomainPolicies(String val) {
        headerValues[18] = val;
        headerNames[18] = "x-permitted-cross-domain-policies";
    }

    public final String getContentDisposition() {
        return headerValues[9];
    }

    public final void parseConnection(String headerValue) {
        // Matches by substring in lowercase, with close checked first: "keep-alive, close" gives
        // 1, and a value containing neither marker leaves connectionType unchanged.
        String lowerValue = headerValue.toLowerCase();
        String closeFlag = "Close".toLowerCase();
        String aliveFlag = "Keep-Alive".toLowerCase();


        // 1 = close, 2 = keep-alive
        if(lowerValue.indexOf(closeFlag) >= 0 ){
            this.connectionType = 1;
            return;
        }

        if(lowerValue.indexOf(aliveFlag) >= 0  ){
            this.connectionType = 2;
            return;
        }
    }

    public final String getExpires() {
        return headerValues[11];
    }

    public final String getCacheControl() {
        return headerValues[12];
    }

    public final String getLastModified() {
        return headerValues[13];
    }

    public final String getEtag() {
        return headerValues[14];
    }

    public final ArrayList<String> getSetCookies() {
        // Returns the live list, so changes made by the caller alter what this object later
        // reports.
        return setCookies;
    }

    public final String getPragma() {
        return headerValues[16];
    }

    public final String getPermittedCrossDomainPolicies() {
        return headerValues[18];
    }

    public final String getKeepAlive() {
        return headerValues[19];
    }

    public final InputStream getInputStream() {
        return inputStream;
    }

    final String toHeaderString() {
        // Lists one "    name: value" line per header, in dispatchHeaders order, and returns an
        // empty string when nothing is stored.
        String sb = "";
        for(int i = 0; i < 28; ++i) {
            if (i == 15) {
                if (setCookies.size() > 0) {
                    for (String cookie : setCookies) {
                        sb += "    " + headerNames[15] + ": " + cookie + "\n";
                    }
                }
            } else if(headerNames[i] != null) {
                sb += "    " + headerNames[i] + ": " + headerValues[i] + "\n";
            }
        }
        int count = extraNames.size();
        for(int i = 0; i < count; ++i) {
            sb += "    " + extraNames.get(i) + ": " + extraValues.get(i) + "\n";
        }
        return sb;
    }
    public final String getCspHeaders() {
        // Writes each non-empty CSP slot as name~value followed by a backtick, using the stored
        // casing; e.g. "X-WebKit-CSP~default-src 'self'`". Returns an empty string when neither
        // slot is set.
        String sb = "";
        if (!TextUtils.isEmpty(headerValues[26]) ) {
            sb += headerNames[26] + "~" + headerValues[26] + "`";
        }
        if (!TextUtils.isEmpty(headerValues[27]) ) {
            sb += headerNames[27] + "~" + headerValues[27] + "`";
        }
        return sb;
    }

    public final String getAccessControlHeaders() {
        String sb = "";
        // Returns an empty string unless allow-origin is non-empty. When it is set, the origin is
        // written with a fixed lowercase name and then slots 21–25 follow with their stored names.
        // E.g. "*" plus Access-Control-Max-Age "600" gives
        // "access-control-allow-origin~*`Access-Control-Max-Age~600`".
        if (TextUtils.isEmpty(headerValues[20])) {
            return sb;
        } else {
            sb += "access-control-allow-origin~" + headerValues[20] + "`";
        }

        for (int i = 0; i < accessControlIndexes.length; i++) {
            if (!TextUtils.isEmpty(headerValues[accessControlIndexes[i]])) {
                sb += headerNames[accessControlIndexes[i]] + "~" + headerValues[accessControlIndexes[i]] + "`";
            }
        }
        return sb;
    }

    public final Map<String, String> toMap() {
        Map<String, String> headers = new HashMap<String, String>();
        for(int i = 0; i < headerNames.length; i++) {
            if(headerNames[i] != null && headerValues[i] != null) {
                // Slot names and values are both lower-cased, so the case of values such as a
                // Location URL is lost in this map.
                headers.put(headerNames[i].toLowerCase(), headerValues[i].toLowerCase());
            }
        }
        String Cookiestr = "";
        // Cookies are joined, each followed by ";": "a=1" and "b=2" give "a=1;b=2;". The key is
        // present even with no cookies, holding "".
        if (setCookies.size() > 0) {
            for (String cookie : setCookies) {
                Cookiestr += cookie;
                Cookiestr += ";";
            }
        }
        headers.put("set-cookie", Cookiestr);
        int count = extraNames.size();
        for(int i = 0; i < count; i++) {
            // Extras are put last with their original casing, so a later duplicate name replaces
            // an earlier one.
            headers.put(extraNames.get(i), extraValues.get(i));
        }
        headers.put("rescode", resCode + "");
        return headers;
    }

    public final Map<String, List<String>> toMultiMap() {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        for(int i = 0; i < headerNames.length; i++) {
            if(headerNames[i] != null && headerValues[i] != null) {
                // Each slot maps to a one-element fixed-size list from Arrays.asList, with the
                // value lower-cased.
                headers.put(headerNames[i].toLowerCase(), Arrays.asList(headerValues[i].toLowerCase()));
            }
        }
        // Unlike toMap, "set-cookie" appears here only when cookies exist, and the cookie values
        // keep their case.
        if (setCookies.size() > 0) {
            ArrayList<String> cookieList = new ArrayList<String>();
            for (String cookie : setCookies) {
                cookieList.add(cookie);
            }
            headers.put("set-cookie", cookieList);
        }
        int count = extraNames.size();
        for(int i = 0; i < count; i++) {
            // Only the last value of a repeated extra name survives, because each put replaces the
            // previous list.
            headers.put(extraNames.get(i), Arrays.asList(extraValues.get(i)));
        }
        headers.put("rescode", Arrays.asList(resCode + ""));
        return headers;
    }
}
