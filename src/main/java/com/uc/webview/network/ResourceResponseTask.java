package com.uc.webview.network;

/**
 * Serves an intercepted response on the executor's thread.
 */
final class ResourceResponseTask implements Runnable {
    private final ResourceResponseRequest request;

    ResourceResponseTask(ResourceResponseRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        this.request.start();
    }
}
