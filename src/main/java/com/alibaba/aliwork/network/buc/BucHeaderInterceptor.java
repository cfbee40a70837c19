/*
 * Signs each outgoing OkHttp request by adding X-Hmac-Auth headers. These hold the client IP, the
 * MAC, a UTC timestamp corrected by the session's clock offset, a nonce, the app key, and a
 * signature that SignatureUtils computes with the app secret. The offset is shared with
 * BucRetryPolicy, so after it stores a new offset the next attempt is signed with the corrected
 * clock. An IOException while reading the body is rethrown as IllegalStateException.
 */
package com.alibaba.aliwork.network.buc;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.util.NetworkUtils;
import com.alibaba.aliwork.util.SignatureUtils;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.RequestInterceptor;
import com.pnf.dex2jar0;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okio.Buffer;

final class BucHeaderInterceptor implements RequestInterceptor {
    private final BucSession state;

    BucHeaderInterceptor(BucSession state) {
        this.state = state;
    }

    @Override
    public final Object process(Object object) {
        Request request = (Request) object;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        try {
            String mac;
            BucSession bucSession = this.state;
            Request.Builder requestBuilder = request.newBuilder();
            String ip = NetworkUtils.getIpAddress();
            // A missing IP still sends the header, with an empty value.
            if (ip == null) {
                ip = "";
            }
            requestBuilder.header("X-Hmac-Auth-IP", ip);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault());
            // The zone is forced to UTC, so the timestamp does not depend on the device's zone;
            // only the locale follows the device.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date();
            // Subtracting the offset moves the device clock onto the server's clock. For example,
            // an offset of 5000 signs a time five seconds earlier than the device's current time.
            date.setTime(date.getTime() - bucSession.timeOffset);
            String timestamp = simpleDateFormat.format(date);
            WifiInfo connectionInfo = ((WifiManager) bucSession.context.getSystemService("wifi")).getConnectionInfo();
            if (connectionInfo != null) {
                mac = connectionInfo.getMacAddress();
            } else {
                mac = null;
            }
            // With no Wi-Fi info or an empty address, a fixed fallback value is used, so the MAC
            // header is always sent.
            if (TextUtils.isEmpty(mac)) {
                mac = "03:00:00:00:00:00";
            }
            requestBuilder.header("X-Hmac-Auth-MAC", mac);
            requestBuilder.header("X-Hmac-Auth-Timestamp", timestamp);
            // Example: nanoTime 123456789 with random digits "0042" gives the nonce
            // "1234567890042", so each attempt gets a new one.
            String nonce = System.nanoTime() + BucSession.generateNonce();
            requestBuilder.header("X-Hmac-Auth-Nonce", nonce);
            requestBuilder.header("apiKey", bucSession.info.getAppKey());
            String params;
            // The signed params come from one of three places. With no body, they come from
            // the url's query. With a NetworkRequest attached, its params are used unencoded. Otherwise
            // the body is read and each key=value pair is URL-decoded.
            if (request.body() == null) {
                // query() gives the decoded query, or null when the url has none, and a null value
                // leaves the params line out of the signed text.
                params = request.httpUrl().query();
            } else if (request.tag() instanceof NetworkRequest) {
                StringBuilder stringBuilder = new StringBuilder();
                for (Map.Entry<String, String> entry : ((NetworkRequest) request.tag()).params.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        continue;
                    }
                    // Entries come in the map's own order, which is key order after
                    // BucHttpEngine.prepareRequest. Example: {a: "1", b: "2"} gives "a=1&b=2" once
                    // the trailing "&" is removed.
                    stringBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                params = stringBuilder.toString();
            } else {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                String body = buffer.readUtf8();
                StringBuilder stringBuilder2 = new StringBuilder();
                for (String pair : body.split("&")) {
                    String[] keyValue = pair.split("=");
                    stringBuilder2.append(URLDecoder.decode(keyValue[0])).append("=").append(URLDecoder.decode(keyValue[1])).append("&");
                }
                stringBuilder2.deleteCharAt(stringBuilder2.length() - 1);
                params = stringBuilder2.toString();
            }
            // The signed url is the request url without its query.
            String url = request.httpUrl().newBuilder().query(null).build().toString();
            Logger.debug("HeaderCreator", "url:" + url + " params:" + params);
            String method = request.method();
            // signed text: method, timestamp, nonce, url and params, one per line
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(method).append('\n').append(timestamp).append('\n').append(nonce).append('\n').append(url);
            // An empty or null params string drops the whole last line, including its newline.
            if (!TextUtils.isEmpty(params)) {
                stringBuilder3.append('\n').append(params);
            }
            requestBuilder.header("X-Hmac-Auth-Signature", SignatureUtils.sign(stringBuilder3.toString(), bucSession.info.getAppSecret()));
            String userAgent = bucSession.info.getUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                // A configured user agent replaces any existing one; otherwise the request keeps
                // its own.
                requestBuilder.removeHeader("User-Agent").header("User-Agent", userAgent);
            }
            return requestBuilder.build();
        } catch (IOException e) {
            throw new IllegalStateException("Failed to add buc headers", e);
        }
    }
}
