/*
 * Background worker for NetworkHeartBeat. It blocks on the HeartBeatThread class monitor until a
 * heart beat is requested, sleeps any requested delay, then checks once per second whether data
 * arrived. Each quiet second adds 1000 ms to its own counter. When the counter reaches the owner's
 * currentTimeout, it connects to the heart beat server and records the result. Its state is the
 * owner's fields, written without locks.
 */
package com.uc.webview.network;

import android.os.Process;
import android.os.SystemClock;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

class HeartBeatThread extends Thread {

	final NetworkHeartBeat owner;
	private int currentTimeout = 0;
	private long lastStart = 0;
	
	HeartBeatThread(final NetworkHeartBeat hb){
		owner = hb;
	}
	
	/**
	 * Connects to the heart beat server, or closes a socket left from the last attempt.
	 * @return elapsed milliseconds, or -1 when an old socket was closed instead
	 */
	private int measureConnect() {
		boolean success = true;
		long lastTime = SystemClock.uptimeMillis(); //start timing
		try {
			// A socket left open by the previous successful connect is closed instead of
			// reconnecting, so connects alternate with closes, and each close returns -1.
			if (owner.socket != null) {
				success = false;
				owner.socket.close();
				owner.socket = null;
			} else {
				String url = "http://" + HeartBeatManager.getServerAddress();
				if(url == null)
					throw new Exception ("url is Null");
				URL newurl = new URL(url);
				int port = newurl.getPort();
				if (port == -1)
					port = 80;
				owner.serverAddress = new InetSocketAddress(InetAddress.getByName(newurl.getHost()), port);
				owner.socket = new Socket();
				
				owner.socket.setTcpNoDelay(true);
				
				owner.socket.connect(owner.serverAddress, owner.slowThreshold);
				owner.updateSamples((int) (SystemClock.uptimeMillis() - lastTime));
			}
		} catch (Throwable e) {
			// A failed or timed-out connect still feeds its elapsed time to updateSamples; a time
			// at or above slowThreshold resets the owner's timeout to baseTimeout.
			owner.updateSamples((int) (SystemClock.uptimeMillis() - lastTime));
			owner.socket = null;
		}
		int timeElapsed = (int) (SystemClock.uptimeMillis() - lastTime);
		return (success == true) ? timeElapsed : -1;
	}
	
	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
		do {
			synchronized (HeartBeatThread.class) {
				try {
					if (!owner.requested) {
						HeartBeatThread.class.wait();
						// The owner's timeout is copied only after an actual wait, not while a
						// request is still active.
						currentTimeout = owner.currentTimeout; 
					}
				} catch (InterruptedException e) {
				}
			}
			if(owner.delayMs != 0) {
				try {
					sleep(owner.delayMs);
				} catch (InterruptedException e) {
				}
				owner.delayMs = 0;
			}
			//see if data received or not in longer than currentTimeout
			lastStart = HeartBeatManager.getTotalRxBytes();
			try {
			    sleep(1000);
			}catch(InterruptedException e) {
			}
			if (owner.requested) {
			    // More than 300 received bytes during the one-second sleep count as traffic. With
			    // the default 2000 ms timeout, two quiet seconds in a row trigger a connect.
			    if((HeartBeatManager.getTotalRxBytes() - lastStart)  > 300L) {
			    	currentTimeout = 0;
			    	// data is arriving, so back off the heart beat for a while
				    owner.backoffUntil = SystemClock.uptimeMillis() + 3000L;
			    }
			    else
			    	currentTimeout += 1 * 1000;

			    if (currentTimeout >= owner.currentTimeout) {
		            //do heart beat here
		            owner.backoffUntil = SystemClock.uptimeMillis() + 3000L;
		            int delay = measureConnect();
		    		HeartBeatStats.getInstance().recordHeartBeat(delay, owner.currentTimeout);
		    		currentTimeout = 0;
			    }
			    // Past nextHeartBeatTime the request ends: the manager weight drops by 1.5 and
			    // requested is cleared, so the next loop waits again.
			    if(SystemClock.uptimeMillis() > owner.nextHeartBeatTime) {
			    	HeartBeatManager.getInstance().adjustWeight(-1.5F);
			    	owner.requested = false;
			    }
			}
		} while (true);
	}
	
}
