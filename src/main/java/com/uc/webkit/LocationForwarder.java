/*
 * Relays LocationListener callbacks to a delegate through an inner Handler, so the delegate runs
 * on the looper of the thread that built this object and not on the caller's thread. Each callback
 * packs its arguments into a Message with a what of 1 to 4. The inner handler unpacks them and
 * calls the matching delegate method. A status change travels as a Bundle holding the provider,
 * the status and the extras when present.
 */
package com.uc.webkit;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pnf.dex2jar0;

final class LocationForwarder extends Handler implements LocationListener
{
    private final Handler handler;
    /**
     * Read when each message is handled, so replacing it also changes where already queued
     * messages go.
     */
    LocationListener delegate;
    
    public LocationForwarder(final LocationListener delegate) {
        super();
        this.delegate = delegate;
        // new Handler() binds to the current thread's Looper; building this object on a thread
        // without a prepared Looper throws.
        this.handler = new Handler() {
            @Override
            public final void handleMessage(final Message message) {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                switch (message.what) {
                    case 1: {
                        // The delegate gets its own copy of the Location, not the object passed to
                        // onLocationChanged.
                        final Location location = new Location((Location)message.obj);
                        LocationForwarder.this.delegate.onLocationChanged(location);
                        break;
                    }
                    case 2: {
                        final Bundle bundle = (Bundle)message.obj;
                        final String provider = bundle.getString("provider");
                        final int status = bundle.getInt("status");
                        // getBundle yields null when onStatusChanged was called without extras, so
                        // the delegate sees the same null.
                        final Bundle extras = bundle.getBundle("extras");
                        LocationForwarder.this.delegate.onStatusChanged(provider, status, extras);
                        break;
                    }
                    case 3: {
                        LocationForwarder.this.delegate.onProviderEnabled((String)message.obj);
                        break;
                    }
                    case 4: {
                        LocationForwarder.this.delegate.onProviderDisabled((String)message.obj);
                        break;
                    }
                }
            }
        };
    }
    
    @Override
    public final void onLocationChanged(final Location location) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final Message message = Message.obtain();
        message.what = 1;
        message.obj = location;
        this.handler.sendMessage(message);
    }
    
    @Override
    public final void onProviderDisabled(final String provider) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final Message message = Message.obtain();
        message.what = 4;
        message.obj = provider;
        this.handler.sendMessage(message);
    }
    
    @Override
    public final void onProviderEnabled(final String provider) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final Message message = Message.obtain();
        message.what = 3;
        message.obj = provider;
        this.handler.sendMessage(message);
    }
    
    @Override
    public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final Message message = Message.obtain();
        message.what = 2;
        final Bundle data = new Bundle();
        data.putString("provider", provider);
        data.putInt("status", status);
        // A null extras is left out of the Bundle, not stored, and comes back as null on the
        // handler side.
        if (extras != null) {
            data.putBundle("extras", extras);
        }
        message.obj = data;
        this.handler.sendMessage(message);
    }
}
