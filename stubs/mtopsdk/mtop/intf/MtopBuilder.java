/*
 * Stand-in for the mtop SDK's MtopBuilder (mtopsdk, the gateway client): sends one call to the
 * gateway, <base url>/<api>/<version>/ with the parameters data (JSON text), ttid, appVersion and
 * env, by GET or as a POST form, and reads the mtop answer. Network failures are retried
 * retryTime times.
 */
package mtopsdk.mtop.intf;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;

public class MtopBuilder {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final MtopRequest request;
    private final String ttid;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private MethodEnum method = MethodEnum.GET;
    private ProtocolEnum protocol = ProtocolEnum.HTTP;
    private int retryTime;
    private int connectTimeout = 10000;
    private int socketTimeout = 10000;
    private MtopListener listener;

    public MtopBuilder(MtopRequest request, String ttid) {
        this.request = request;
        this.ttid = ttid;
    }

    public void setConnectionTimeoutMilliSecond(int ms) {
        connectTimeout = ms;
    }

    public void setSocketTimeoutMilliSecond(int ms) {
        socketTimeout = ms;
    }

    public MtopBuilder headers(Map<String, String> values) {
        if (values != null) {
            headers.putAll(values);
        }
        return this;
    }

    public MtopBuilder reqMethod(MethodEnum value) {
        method = value;
        return this;
    }

    public MtopBuilder protocol(ProtocolEnum value) {
        protocol = value;
        return this;
    }

    public MtopBuilder retryTime(int times) {
        retryTime = times;
        return this;
    }

    public MtopBuilder addListener(MtopListener value) {
        listener = value;
        return this;
    }

    /** Runs the call on a thread of its own and hands the answer to the finish listener. */
    public ApiID asyncRequest() {
        final ApiID apiId = new ApiID();
        new Thread(new Runnable() {
            @Override
            public void run() {
                MtopResponse response = syncRequest();
                if (!apiId.isCancelled() && listener instanceof MtopCallback.MtopFinishListener) {
                    ((MtopCallback.MtopFinishListener) listener).onFinished(new MtopFinishEvent(response), null);
                }
            }
        }, "mtop-" + request.getApiName()).start();
        return apiId;
    }

    public MtopResponse syncRequest() {
        MtopResponse response = null;
        for (int attempt = 0; attempt <= retryTime; attempt++) {
            response = send();
            if (!response.isNetworkError()) {
                break;
            }
        }
        return response;
    }

    private String baseUrl() {
        String base = System.getProperty("mtop.baseUrl");
        if (base == null) {
            base = (protocol == ProtocolEnum.HTTPSECURE ? "https" : "http") + "://mtop.example/gw";
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * The call goes out unsigned: no sign, timestamp or app key is added, and the request's
     * needSession and needEcode flags are never read, unlike the mtop SDK, which signs each call.
     */
    private MtopResponse send() {
        Mtop mtop = Mtop.current();
        Uri.Builder query = new Uri.Builder()
                .appendQueryParameter("data", request.getData())
                .appendQueryParameter("ttid", ttid)
                .appendQueryParameter("appVersion", MtopSetting.appVersion)
                .appendQueryParameter("env", mtop == null ? "" : mtop.envMode.name());
        String params = query.build().getEncodedQuery();
        String url = baseUrl() + "/" + request.getApiName() + "/" + request.getVersion() + "/";
        HttpURLConnection connection = null;
        try {
            boolean post = method == MethodEnum.POST;
            connection = (HttpURLConnection) new URL(post ? url : url + "?" + params).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(socketTimeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(params.getBytes(UTF8));
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return MtopResponse.networkError("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return MtopResponse.parse(new String(body.toByteArray(), UTF8));
        } catch (IOException e) {
            return MtopResponse.networkError(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
