/*
 * A keyed collection of child statistics (text, int counter and long counter items) that can be
 * edited by key, merged with another map, turned into a binary entry and rendered as text. Every
 * set, update, remove, merge and reset clears the two caches encodedData and encodedString, so
 * encodeBody and getContent rebuild them on their next call. fromBytes reverses encodeBody: it
 * decodes the nested entries, rebuilds each child through that child type's own parser, and keeps
 * the input bytes as the cached encoding. Child order in both the binary and the text output
 * follows HashMap iteration order, so it is not fixed.
 */
package com.uc.webview.business.stat.model;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.serial.EntryTypeTable;
import com.uc.webview.business.stat.serial.StatCodec;
import com.uc.webview.business.stat.serial.StatEntry;
import com.uc.webview.business.stat.serial.StatItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MapValue extends StatItem {
	/**
	 * Children keyed by their own key; the set, update and parse paths always store a child under
	 * the same key it carries.
	 */
	private Map<String, StatItem> children = new HashMap<String, StatItem>();

	public MapValue(StatCategory type, String key) {
		setType(type);
		setKey(key);
		encodedData = null;
		encodedString = null;
	}
	
	/**
	 * Returns null when decodeEntries yields null; otherwise a map whose type and key come from
	 * their entries and whose children are rebuilt one per entry, with children that decode
	 * without a key dropped and unrecognised tags skipped.
	 */
	public static MapValue fromBytes(byte[] bytes) {
		StatEntry[] decodeEntries = StatCodec.decodeEntries(bytes);
		MapValue ret = null;
		if (decodeEntries != null) {
			ret = new MapValue(null, null);
			for (int i = 0; i < decodeEntries.length; i++) {
				// Tags are written as the EntryTypeTable constant minus one (see encodeBody), so
				// the case is chosen by the value getTable holds at that tag.
				switch (EntryTypeTable.getTable()[decodeEntries[i].getType()]) {
				case EntryTypeTable.ENTRY_STRING: {
					StringValue parse = StringValue.fromBytes(decodeEntries[i]
							.getData());
					if (parse.getKey() != null) {
						ret.children.put(parse.getKey(), parse);
					}
				}
					break;
				case EntryTypeTable.ENTRY_LONG_COUNTER: {
					LongCounterStat parse = LongCounterStat
							.parse(decodeEntries[i].getData());
					if (parse.getKey() != null) {
						ret.children.put(parse.getKey(), parse);
					}
				}
					break;
				case EntryTypeTable.ENTRY_COUNTER: {
					CounterStat parse = CounterStat.parse(decodeEntries[i]
							.getData());
					if (parse.getKey() != null) {
						ret.children.put(parse.getKey(), parse);
					}
				}
					break;
				case EntryTypeTable.ENTRY_KEY:
					ret.setKey(new String(decodeEntries[i].getData()));
					break;
				case EntryTypeTable.ENTRY_TYPE:
					// the type entry is always encoded first
					ret.setType(StatCategory.values()[StatCodec
					          		.bytesToInt(decodeEntries[0].getData())]);
					break;
				default:
					break;
				}
			}
			
			// Caching the input bytes, wrapped as a map entry, lets encodeBody return them
			// unchanged until an edit clears the cache.
			ret.encodedData = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.ENTRY_MAP-1, bytes));
		}
		return ret;
	}

	private StatItem getChild(String key) {
		return children.get(key);
	}

	@Override
    public final void merge(StatItem target) {
    	if (target instanceof MapValue) {
    		Iterator<java.util.Map.Entry<String, StatItem>> iterator = ((MapValue) target).children
                    .entrySet().iterator();
    		while (iterator.hasNext()) {
                java.util.Map.Entry<String, StatItem> next = iterator
                        .next();
                if (children.containsKey(next.getKey())) {
                    children.get(next.getKey()).merge(next.getValue());
                } else {
                    children.put(next.getKey(), next.getValue());
                }

            }
    		encodedData = null;
    		encodedString = null;
    	}
    }

	/**
	 * Replaces any existing child under key with a fresh untyped counter instead of merging into
	 * it; updateInt is the merging form. Null or empty keys are ignored.
	 */
	public final void setInt(String key, int value) {
		if (key == null||key.equals("")) return;
		children.put(key, new CounterStat(null, key,
				value));
		encodedData = null;
		encodedString = null;
	}
	
	public final void setLong(String key, long value) {
		if (key.equals("")) return;
		children.put(key, new LongCounterStat(null, key,
				value));
		encodedData = null;
		encodedString = null;
	}

	public final void setString(String key, String value) {
		if (key == null||key.equals("")) return;
		children.put(key, new StringValue(null, key, value));
		encodedData = null;
		encodedString = null;
	}

	/**
	 * Keys not present are simply skipped; the caches are cleared even when nothing was removed.
	 */
	public final void remove(String... keys) {
		if (keys == null||keys.length == 0) return;
		for(String s:keys){
			children.remove(s);
		}
		encodedData = null;
		encodedString = null;
	}

	/**
	 * True only when, for every listed key, both maps lack the child or both hold children that
	 * compare equal; it stops at the first difference. With no keys or a null other map it returns
	 * false.
	 */
	public final boolean matches(MapValue another, String... keys) {
		if (another == null || keys == null || keys.length == 0)
			return false;
		boolean ret = true;
		for (String s : keys) {
			StatItem left = this.getChild(s);
			StatItem right = another.getChild(s);
			boolean eq = (left == right || (left != null && left.equals(right)));
			if (!eq) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	/**
	 * For an existing key the new value goes through the current child's merge, which decides how
	 * the values combine; otherwise a new untyped counter is stored.
	 */
	public final void updateInt(String key, int value) {
		if (key == null||key.equals("")) return;
		if (children.containsKey(key)) {
			children.get(key).merge(new CounterStat(null, key, value));
		} else {
			children.put(key, new CounterStat(null, key, value));
		}
		encodedData = null;
		encodedString = null;
	}

	public final void updateString(String key, String value) {
		if (key.equals("")) return;
		if (children.containsKey(key)) {
			children.get(key).merge(new StringValue(null, key, value));
		} else {
			children.put(key, new StringValue(null, key, value));
		}
		encodedData = null;
		encodedString = null;
	}

	/**
	 * Lays out the type entry and key entry (each only when set), then every child's own complete
	 * encoded entry, sizing everything in a first pass and copying in that order, then wraps the
	 * whole array as a map entry. The result stays cached until an edit clears encodedData.
	 */
	@Override
    public final byte[] encodeBody() {
		if (encodedData == null) {
			int size = 0;
			
			byte[] bTypeBuf = null;
            if (getType() != null) {
            	bTypeBuf = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.ENTRY_TYPE-1, 
                        StatCodec.intToBytes(getType().ordinal())));
                size += bTypeBuf.length;
            }
            
            byte[] bKeyBuf = null;
            if (getKey() != null) {
            	bKeyBuf = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.ENTRY_KEY-1, getKey().getBytes()));
            	size += bKeyBuf.length;
            }
			
			ArrayList<byte[]> encodedChildren = new ArrayList<byte[]>();
			Iterator<java.util.Map.Entry<String, StatItem>> iterator = children
					.entrySet().iterator();
			while (iterator.hasNext()) {
				java.util.Map.Entry<String, StatItem> next = iterator.next();
				byte[] childBuffer = next.getValue().encodeBody();
				encodedChildren.add(childBuffer);
				size += childBuffer.length;
			}
			
			int pos = 0;
			byte[] entryBytes = new byte[size];
			
			if (bTypeBuf != null) {
				System.arraycopy(bTypeBuf, 0, entryBytes, pos, bTypeBuf.length);
				pos += bTypeBuf.length;
			}
			
			if (bKeyBuf != null) {
				System.arraycopy(bKeyBuf, 0, entryBytes, pos, bKeyBuf.length);
				pos += bKeyBuf.length;
			}

			Iterator<byte[]> bIterator = encodedChildren.iterator();
			while (bIterator.hasNext()) {
				byte[] next = bIterator.next();
				System.arraycopy(next, 0, entryBytes, pos, next.length);
				pos += next.length;
			}

			encodedData = StatCodec.encodeEntry(new StatEntry(
					EntryTypeTable.ENTRY_MAP-1, entryBytes));
		}

		return encodedData;
	}

	/**
	 * Returns the map constant itself, while encoded tags use that constant minus one.
	 */
	@Override
	public final int itemCount() {
		return EntryTypeTable.ENTRY_MAP;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return this.copy();
	}
	
    /**
     * Joins key=content pairs with a closing bracket and a tab between them and caches the text;
     * children a holding xy and bc holding z give a=xy, bracket, tab, bc=z.
     */
    @Override
    public final String getContent() {    	
    	if (encodedString == null) {
    		Iterator<java.util.Map.Entry<String, StatItem>> iterator = children
                    .entrySet().iterator();
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            while (iterator.hasNext()) {
                java.util.Map.Entry<String, StatItem> next = iterator.next();
                if (first) {
                    first = false;
                } else {
                    sb.append("]\t");
                }
                sb.append(next.getKey()).append("=")
                        .append(next.getValue().getContent());
            }
            encodedString = sb.toString();
    	}
    	return encodedString;
    }
    
    @Override
    public final void reset() {
    	children.clear();
    	encodedData = null;
    	encodedString = null;
    }
    
    /**
     * Copies each child through its own copy, so the new map shares no child objects with this
     * one.
     */
    @Override
    public final StatItem copy() throws CloneNotSupportedException {
    	MapValue ret = (MapValue)super.copy();
    	ret.children = new HashMap<String, StatItem>();
    	Iterator<java.util.Map.Entry<String, StatItem>> iterator = children
				.entrySet().iterator();
		while (iterator.hasNext()) {
			java.util.Map.Entry<String, StatItem> next = iterator.next();
			ret.children.put(next.getKey(), next.getValue().copy());
		}
    	return ret;
    }
    
    // the copy keeps the current entries; this item starts over empty
    @Override
    public final StatItem copyAndTransfer() throws CloneNotSupportedException {
    	MapValue ret = (MapValue)super.copyAndTransfer();
    	// Assigning a new map rather than clearing the old one leaves the old map's entries in
    	// place for anything still referring to it.
    	children = new HashMap<String, StatItem>();
    	return ret;
    }
    
	/**
	 * Without cached text this estimates that text's length: key length plus one for the equals
	 * sign, plus the child's size, plus two per separator. For a holding xy and bc holding z that
	 * is (1+1+2)+(2+1+1)+2 = 10, the length of a=xy, bracket, tab, bc=z.
	 */
	@Override
	public final long getSize() {
		long size = 0;
		if(encodedString!=null){
			size = encodedString.length();
		}else{
			Iterator<java.util.Map.Entry<String, StatItem>> iterator = children
	                .entrySet().iterator();
			while (iterator.hasNext()) {
			    java.util.Map.Entry<String, StatItem> next = iterator.next();
			    size += next.getKey().length() + 1;
			    size += (next.getValue() == null ? 0 : next.getValue().getSize());
			}
			if (children.size() > 1) {
			    size += (children.size() - 1) * 2;
			}
		}
		return size;
	}

	/**
	 * Reports only maps that have a key; a keyless map is left untouched.
	 */
	public final void commit() {  
        if (this.getKey() != null) 
        	this.report();
    }
	
	
	/**
	 * Unlike getContent this is rebuilt on every call, separates pairs with a comma and a tab, and
	 * uses each child's toString.
	 */
	@Override
	public final String toString() {
		Iterator<java.util.Map.Entry<String, StatItem>> iterator = children
                .entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        while (iterator.hasNext()) {
            java.util.Map.Entry<String, StatItem> next = iterator.next();
            if (first) {
                first = false;
            } else {
                sb.append(",\t");
            }
            sb.append(next.getKey()).append("=")
                    .append(next.getValue().toString());
        }

        return sb.toString();
	}
}
