/*
 * A text statistic held in a growable buffer that can be appended to with an optional separator,
 * replaced, merged with another text item, turned into a binary entry and decoded back. Every
 * mutating method clears encodedData and encodedString so encodeBody and getContent rebuild their
 * cached results. How merge combines two items depends on this item's category: it accumulates,
 * overwrites, or leaves the text unchanged. MapValue holds these as children and parses them
 * through fromBytes.
 */
package com.uc.webview.business.stat.model;

import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.serial.EntryTypeTable;
import com.uc.webview.business.stat.serial.StatCodec;
import com.uc.webview.business.stat.serial.StatEntry;
import com.uc.webview.business.stat.serial.StatItem;

public final class StringValue extends StatItem {
    private StringBuilder buffer = new StringBuilder();
    /**
     * Put between pieces by append, and by merge when this item is the one merged in, only when
     * the receiving buffer already holds text.
     */
    private String separator = null;

    /**
     * A null value is appended by StringBuilder as the four characters null.
     */
    public StringValue(StatCategory type, String key, String value) {
    	buffer.append(value);
    	this.separator = null;
    	setType(type);
    	setKey(key);
    	encodedData = null;
    	encodedString = null;
    }
    
    public StringValue(StatCategory type, String key, String value,String separator) {
    	buffer.append(value);
    	this.separator = separator; 	
    	setType(type);
    	setKey(key);
    	encodedData = null;
    	encodedString = null;
    }

    /**
     * Picks key, type and value from the decoded entries by tag (constant minus one); a later
     * entry with the same tag overwrites an earlier one and missing ones stay null. The input
     * bytes, wrapped as a string entry, become the cached encoding.
     */
    public static StringValue fromBytes(byte[] bytes) {
    	StatEntry[] decodeEntries = StatCodec.decodeEntries(bytes);
    	String key = null;
		StatCategory type = null;
		String value = null;
		for(StatEntry s:decodeEntries){
			if (s.getType() == EntryTypeTable.ENTRY_KEY-1) {
				key = new String(s.getData());
            } else if (s.getType() == EntryTypeTable.ENTRY_TYPE-1) {
            	type = StatCategory.values()[StatCodec
                          		.bytesToInt(s.getData())];
            } else if (s.getType() == EntryTypeTable.ENTRY_VALUE-1) {
            	value = new String(s.getData());
            }
		}

    	StringValue ret = new StringValue(type, key, value);
    	
    	ret.encodedData = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.ENTRY_STRING-1, bytes));
    	return ret;
    }
    
    /**
     * Uses the target's separator, not this item's. With a null or CORE_STAT type the target's
     * text is appended, so this a and target b with separator comma give a,b, or just b when this
     * is empty; CORE_SERIALIZE replaces the text; other types keep it. Caches are cleared whatever
     * the target is.
     */
    @Override
    public final void merge(StatItem target) {
    	if (target instanceof StringValue) {
    		StringValue tempV = (StringValue)target;
    		if (getType() == null
                    || StatCategory.CORE_STAT
                    .equals(getType())
                    ) {
                if (buffer != null) {
                    if (tempV.separator != null
                        && buffer.length() > 0)
                        buffer.append(tempV.separator);
                    buffer.append(((StringValue)target).buffer);
                    
                } else {
                	buffer = new StringBuilder(tempV.buffer);
                }
            } else if (StatCategory.CORE_SERIALIZE
            		.equals(getType())) {
            	buffer = new StringBuilder(tempV.buffer);
            } 
    	}
    	encodedData = null;
    	encodedString = null;
    }

    /**
     * Concatenates the optional type and key entries and the always-present value entry, then
     * wraps them as a string entry; text bytes come from getBytes in the platform default charset.
     * The result stays cached until a change clears encodedData.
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
			
            byte[] bStringBuf = null;
            bStringBuf = StatCodec.encodeEntry(new StatEntry(EntryTypeTable.ENTRY_VALUE-1, buffer.toString().getBytes()));
			size += bStringBuf.length;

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

			System.arraycopy(bStringBuf, 0, entryBytes, pos, bStringBuf.length);

			encodedData = StatCodec.encodeEntry(new StatEntry(
					EntryTypeTable.ENTRY_STRING-1, entryBytes));
		}
		return encodedData;
    }

    @Override
    public final int itemCount() {
        return EntryTypeTable.ENTRY_STRING;
    }

    /**
     * With separator | and text x, append(y) gives x|y; on an empty buffer it gives just y.
     */
    public final void append(String value) {
    	if (separator != null && buffer.length() > 0)
            buffer.append(separator);
        buffer.append(value);
        encodedData = null;
        encodedString = null;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
    
    /**
     * Keeps the same builder object and only swaps its contents.
     */
    public final void replace(String value) {
    	buffer.delete(0, buffer.length());
    	buffer.append(value);
    	encodedData = null;
    	encodedString = null;
    }
    
    /**
     * Equal when text, key and type all match, where a null key or type matches only null.
     */
    @Override
	public final boolean equals(Object o) {
		boolean ret = true;
		if (o != this) {
			if (!(o instanceof StringValue)) {
				ret = false;
			} else {
                StringValue another = (StringValue) o;
                String thisKey = this.getKey();
                String anotherKey = another.getKey();

                StatCategory thisType = this.getType();
                StatCategory anotherType = another.getType();
                    
				boolean eq = ((another.buffer.toString().equals(this.buffer.toString())))
						&& (thisKey == anotherKey || (thisKey != null && thisKey
								.equals(anotherKey)))
						&& (thisType == anotherType || (thisType != null && thisType
								.equals(anotherType)));
				if(eq){
					ret = true;
				}else{
					ret = false;
				}
			}
		}
		return ret;
	}
    
    @Override
    public final String getContent() {
    	if (encodedString == null) {
    		encodedString = buffer.toString();
		}
		return encodedString;
    }
    
    /**
     * The caches are cleared only when a buffer exists.
     */
    @Override
    public final void reset() {
    	if (buffer != null) {
    		buffer.delete(0, buffer.length());
    		encodedData = null;
        	encodedString = null;
		}
    }
    
    /**
     * Gives the copy its own builder so later appends to either item do not show in the other.
     */
    @Override
    public final StatItem copy() throws CloneNotSupportedException {
    	StringValue t = (StringValue)super.copy();
    	t.buffer = new StringBuilder(buffer);
    	return t;
    }
    
    // the copy keeps the current text; this item starts over empty
    @Override
    public final StatItem copyAndTransfer() throws CloneNotSupportedException {
    	StringValue t = (StringValue)super.copyAndTransfer();
    	buffer = new StringBuilder();
    	return t;
    }
    
	/**
	 * Counts characters of the text, not encoded bytes; MapValue.getSize adds these up for its
	 * estimate.
	 */
	@Override
	public final long getSize() {
		return buffer.length();
	}
	
    /**
     * Builds a fresh string on each call, unlike getContent, which caches it.
     */
    public final String getText() {
        return buffer.toString();
    }
    
    @Override
    public final String toString() {
        return buffer.toString();
    }
}
