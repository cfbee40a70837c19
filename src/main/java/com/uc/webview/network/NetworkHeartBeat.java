/*
 * Singleton holding the heart beat state shared with HeartBeatThread, which the constructor
 * starts. requestHeartBeat wakes the thread under the HeartBeatThread class monitor and sets the
 * deadline after which the thread drops the request. The thread reads the timeout and socket
 * fields and reports each connect time to updateSamples. updateSamples adapts currentTimeout from
 * a moving average. isBackingOff reports whether the thread's backoff window is still in the
 * future.
 */
package com.uc.webview.network;

import android.os.SystemClock;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

public final class NetworkHeartBeat  {
	
	private static NetworkHeartBeat instance = null;
	
	public static synchronized NetworkHeartBeat getInstance()	{
		if(instance == null) {
			instance = new NetworkHeartBeat();
			
		}
		return instance;
	}
	
	private HeartBeatThread thread = null;
	InetSocketAddress  serverAddress = null;
	int             baseTimeout = 2000;
	int				maxTimeout = 4000;
	int             currentTimeout = baseTimeout;
	private int     heartBeatInterval = 30000;
	int slowThreshold = 2000;

	boolean         requested = false;
	long            nextHeartBeatTime = 0; //next time to send heart beat signal
	long 			backoffUntil = 0;
	private int		requestCount = 0;
	
	int delayMs = 0;
	private final int defaultTimeout = 1000;
	Socket socket = null;
	
	//use moving average algorithm for prediction 
	ArrayList <Integer> samples = new ArrayList<Integer> (4);
    private final int maxRetries = 3;    	  	
	private final float tolerance = 0.2f;  // + or - 20%
	private final int stepMs = 1*1000;

	private NetworkHeartBeat() {
		//create thread to connect server
		thread = new HeartBeatThread(this);
		thread.setName("HeartBeatThread");
		thread.start();
	}

	public void setHeartBeatInterval(int interval) {
		heartBeatInterval = interval;
	}
	
	/**
	 * The pending request is always cleared, but the socket is closed only when finiteNetwork is
	 * true.
	 */
	public void closeSocket(boolean finiteNetwork) {
		if(requested)
			requested = false;
		try { 
	    if ( finiteNetwork && socket != null  && !socket.isClosed() ) {
	    	socket.close();
	    	socket = null; //help gc
	    }
		}catch(Exception e) {}
	}
	
	public void setBaseTimeout(int timeout) {
		baseTimeout = timeout;
	}

	public boolean isBackingOff() {
		return SystemClock.uptimeMillis() < backoffUntil;
	}
	
	public int getRequestCount() {
		return requestCount;
	}
	
	public void setMaxTimeout(int timeout) {
		maxTimeout = timeout;
	}
	
	/**
	 * @param timeout heartbeat timeout in milliseconds
	 */
	public void requestHeartBeat(int timeout) {
		synchronized (HeartBeatThread.class) {
			if (!requested) {
				requested = true;
				// One second is taken off the timeout: for example, 5000 gives a 4000 ms delay,
				// and 1000 or less gives none.
				int interested_timeout = timeout - 1 * 1000;
				if(interested_timeout > 0)
					delayMs = interested_timeout;
				else
					delayMs = 0;
				requestCount++;
				HeartBeatThread.class.notify();	
			}
		}
		// The deadline is refreshed even when a request is already active, so each call extends
		// it; for example, a 30000 interval and a 4000 delay end the request 34 s from now.
		nextHeartBeatTime = SystemClock.uptimeMillis() + heartBeatInterval + delayMs;
	}
	
	int averageSample() {
		int result = 0;
		synchronized(samples) {
			if(samples.size()!=0) {
				int total = 0;
				for (int i = 0; i < samples.size(); ++i) {
					total += samples.get(i);
				}
				result = total / samples.size();
			}
		}
		return result;
	}

	/**
	 * Adds a connect time to the samples and adjusts the current timeout.
	 */
	void updateSamples(int timeElapsed) {
		synchronized(samples) {
			if (timeElapsed >= slowThreshold) {
				//remove all samples
				samples.clear();
				currentTimeout = baseTimeout;
			} else if (samples.size() == 0) {
				samples.add(timeElapsed);
			} else {
				int moving_average = averageSample();
				// With an average of 500, a time strictly between 400 and 600, or any time of 120
				// or less, counts as stable. The third consecutive stable connect adds 1000 ms,
				// and so does every second one after it, while the timeout is below baseTimeout +
				// maxTimeout (6000 by default).
				if(Math.abs(timeElapsed - moving_average) < moving_average * tolerance
						|| timeElapsed <= 120) {
					if(samples.size() >=2 ) {
						if (currentTimeout < baseTimeout + maxTimeout) {
							currentTimeout += stepMs;
						}
						samples.clear();
					}
					samples.add(timeElapsed);
				} else {
					// too far from the average: start over
					samples.clear();
					currentTimeout = baseTimeout;
				}
			}
		}
	}

}
