/*
 * Records where the HTTP client is redirected so HttpResolveTask can use it as the resolved URI,
 * and stores each redirect's status on the task's source. The client calls getLocationURI once for
 * each redirect it follows, so after a chain the field holds the final target.
 */
package com.uc.media;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * The RedirectTracker is to store the redirection uri which was sent by server.
 */
final class RedirectTracker extends DefaultRedirectHandler {

    final HttpResolveTask task;
    URI redirectUri;

    RedirectTracker(HttpResolveTask task) {
        this.task = task;
    }

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        // Overwritten on every hop; e.g. a 302 followed by a 301 leaves the second Location and
        // status 301.
        this.redirectUri = super.getLocationURI(response, context);
        StringBuilder sb = new StringBuilder();
        sb.append("redirect to ").append(this.redirectUri);
        task.source.setStatusCode(response.getStatusLine().getStatusCode());
        return this.redirectUri;
    }

    @Override
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        // Whether to follow a redirect is left to the default handler.
        return super.isRedirectRequested(response, context);
    }
}
