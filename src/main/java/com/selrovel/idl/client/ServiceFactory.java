/*
 * Builds java.lang.reflect.Proxy clients. get works out the route name once, and every interface
 * call goes to call. call packs the arguments, runs the handler's before filters, sends the
 * request over LWP, and on reply either decodes the body into the handler's type or reports a
 * ServiceFault. Cancellation is checked before sending and again when the reply arrives, so a
 * cancelled request never reaches the handler. Object methods are answered locally.
 */
package com.selrovel.idl.client;

import com.selrovel.idl.service.ServiceFault;
import com.selrovel.pack.common.a;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.Reply;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.RequestBuilder;
import com.selrovel.protocol.core.Response;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Makes a client of a remote service interface. Each method's last parameter is the handler of
 * its result; a call is sent to "/r/" + the interface's name less "Service" + "/" + the method,
 * with the other arguments packed as the body. A response other than OK carries the fault's code
 * and reason in its headers.
 */
public final class ServiceFactory {

    @SuppressWarnings("unchecked")
    public static <T> T get(final Class<T> service) {
        // SyncIService ends with "Service" and becomes "SyncI", so getDiff goes to
        // /r/SyncI/getDiff; a name without that suffix is used whole.
        final String name = service.getSimpleName().endsWith("Service")
                ? service.getSimpleName().substring(0, service.getSimpleName().length() - "Service".length())
                : service.getSimpleName();
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // equals, hashCode and toString need no network call: identity comparison,
                // identity hash, and the route name.
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : name;
                }
                call("/r/" + name + "/" + method.getName(), args);
                // The proxy always returns null, which fits only void or reference return types.
                return null;
            }
        });
    }

    static void call(String uri, Object[] args) {
        // The last argument is the handler, and the ones before it form the body as a JSON array;
        // getDiff(state, handler) sends [state].
        final RequestHandler<Object> handler = (RequestHandler<Object>) args[args.length - 1];
        RequestBuilder builder = Request.builder(uri)
                .payload(a.a("").pack(Arrays.asList(args).subList(0, args.length - 1)));
        // The builder is attached before the before filters run so that filters can change the
        // request.
        handler.setRequestBuilder(builder);
        handler.getRequestFilterChain().doBefore(handler);
        final Request request = builder.request;
        // The request is read after the filters; if it is marked cancelled by then, nothing is
        // sent and the handler is never called.
        if (request.isCancelled()) {
            return;
        }
        LWP.send(request, new Reply<Response>() {
            @Override
            public void on(Response response) {
                if (request.isCancelled()) {
                    return;
                }
                if (response.isOk()) {
                    Object result;
                    try {
                        result = a.a("").cast(response.getBody(), handler.getType());
                    } catch (Exception e) {
                        handler.caught(null, e);
                        return;
                    }
                    handler.getRequestFilterChain().doAfter(handler);
                    handler.onSuccess(result);
                } else {
                    // The code comes from the code header, or else the status as text. The reason
                    // comes from the reason header, or else the body as UTF-8. A reply with no
                    // headers and the body "busy" gives the status text as its code and "busy" as
                    // its reason.
                    String code = response.getHeader("code");
                    String reason = response.getHeader("reason");
                    if (reason == null && response.getBody() != null) {
                        reason = new String(response.getBody(), StandardCharsets.UTF_8);
                    }
                    handler.caught(new ServiceFault(code != null ? code : String.valueOf(response.getStatus()), reason), null);
                }
            }
        });
    }
}
