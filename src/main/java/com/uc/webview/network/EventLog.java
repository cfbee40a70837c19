/*
 * Keeps a bounded in-memory log of event strings addressed by a running index, where offset is the
 * running index of the first event still kept. addEvent appends and trims the oldest entries.
 * getEventsFrom returns the kept events from a given index onward, joined with no separator. The
 * list is guarded by synchronizing on the vector itself.
 */
package com.uc.webview.network;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class EventLog {
	private static EventLog instance;
	private int count = 0;
	private int offset =0;
	private int end = 0;
	/**
	 * When the size passes 200, that is at 201 events, 50 of the oldest are dropped and offset
	 * grows by 50, leaving 151.
	 */
	private final int maxSize=200; // events kept before trimming
	private final int trimSize=50; // events dropped per trim
	private Vector <String> events = new Vector <String>();
	
	public synchronized static EventLog getInstance(){
		if(instance == null){
			instance = new EventLog();
		}
		return instance;
	}
	
	private String getEvents(int start, int end){
		new StringBuilder("netstabl getEventString start=").append(start).append(",end=").append(end).append(",vecstart=").append(offset).append(",size=").append(events.size());
		String theEvents = "";
		synchronized(events){
			if (start > end){
				return theEvents;
			} else {
				this.end = offset + events.size();	
				// Maps the caller's running index to a list position; an index older than offset
				// is clamped to the first kept event.
				int realStart = start - offset;
				if (realStart <= 0){
					realStart = 0;
				}
				this.end = offset+events.size();
				int realEnd = this.end - offset;
                if (realEnd > events.size())
                    realEnd = events.size();
				theEvents = join(events.subList(realStart, realEnd)); 
			}
		}
		return theEvents;
	}
	
	private static String join(List<String> t) {
		Iterator<String> it = t.iterator();
		if (!it.hasNext()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		while (it.hasNext()) {
			sb.append(it.next());
		}
		return sb.toString();
	}
	
	public String getEventsFrom(int start){
		synchronized(events){
			int end =  start + events.size();
			return getEvents(start, end);
		}
	}
		
	public void addEvent(String event){
		synchronized(events){
			// When count + 1 overflows int, the log restarts empty with count and offset at zero.
			if ((count+1) < 0){
				synchronized(events){
					events.clear();
					count=0;
					offset=0;
				}
			}
			events.add(event);
			count++;
			int s = events.size() - maxSize;
			if (s>0){
				for(int i=0; i<trimSize;i++){
					events.remove(0);
				}
				offset += trimSize;
			}
		}
	}

	public int getCount(){
		return count;
	}
}
