package com.uc.webview.network;

import javax.security.auth.x500.X500Principal;

/**
	 * Parses a distinguished name in the RFC 2253 form returned by
	 * {@link javax.security.auth.x500.X500Principal#getName(String)} and
	 * looks up attribute values in it.
	 */
	public final class DnParser {

	  private final String dn;
	  private final int length;
	  private char[] chars;
	  private int pos;
	  private int tokenStart;
	  private int tokenEnd;
	  public DnParser(X500Principal principal) {
	    dn = principal.getName("RFC2253");
	    length = dn.length();
	  }

	  /**
	   * Reads two hex digits starting at the given index.
	   *
	   * @param index position of the first digit
	   * @return the byte value
	   */
	  private int readHexByte(int index) {
	    // Two characters are needed, at index and index + 1.
	    if (index + 1 >= length) {
	      throw new IllegalStateException("Malformed DN: " + dn);
	    }

	    int b1;
	    char c1 = chars[index];
	    if (c1 >= '0' && c1 <= '9') {
	      b1 = c1 - '0';
	    } else if (c1 >= 'a' && c1 <= 'f') {
	      b1 = c1 - 'a' + 10;
	    } else if (c1 >= 'A' && c1 <= 'F') {
	      b1 = c1 - 'A' + 10;
	    } else {
	      throw new IllegalStateException("Malformed DN: " + dn);
	    }

	    int b2;
	    char c2 = chars[index + 1];
	    if (c2 >= '0' && c2 <= '9') {
	      b2 = c2 - '0';
	    } else if (c2 >= 'a' && c2 <= 'f') {
	      b2 = c2 - 'a' + 10;
	    } else if (c2 >= 'A' && c2 <= 'F') {
	      b2 = c2 - 'A' + 10;
	    } else {
	      throw new IllegalStateException("Malformed DN: " + dn);
	    }

	    // "4A" gives 4 * 16 + 10 = 74.
	    return (b1 << 4) + b2;
	  }

	  /**
	   * Returns the keyword peeled off the current position
	   *
	   * @return String
	   * @throws IllegalStateException if DN is invalid
	   */
	  private String nextKeyword() {
	    // skip leading spaces
	    while (pos < length && chars[pos] == ' ') {
	      pos++;
	    }
	    if (pos == length) {
	      return null;
	    }
	    tokenStart = pos++;
	    // use tokenEnd to point to the first space character. We might need it
	    // to calculate the length of this keyword.
	    while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
	      pos++;
	    }
	    if (pos >= length) {
	      // no '=' found.  DN is malformed
	      throw new IllegalStateException("Unexpected end of DN: " + dn);
	    }
	    tokenEnd = pos;
	    if (chars[pos] == ' ') {
	      // skip the spaces between the keyword and '='
	      while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
	        pos++;
	      }
	      if (chars[pos] != '=' || pos == length) {
	        throw new IllegalStateException("Unexpected end of DN: " + dn);
	      }
	    }
	    pos++; //skip the leading '='
	    // skip trailing space which doesn't belong to the keyword either
	    while (pos < length && chars[pos] == ' ') {
	      pos++;
	    }

	    // Normalize OID attribute types to Standard Attribute Types.
	    if (tokenEnd - tokenStart > 4 && chars[tokenStart + 3] == '.'
	        && (chars[tokenStart] == 'O' || chars[tokenStart] == 'o')
	        && (chars[tokenStart + 1] == 'I' || chars[tokenStart + 1] == 'i')
	        && (chars[tokenStart + 2] == 'D' || chars[tokenStart + 2] == 'd')) {
	      tokenStart += 4; // ignore oid.
	    }

	    return new String(chars, tokenStart, tokenEnd - tokenStart);
	  }

	  private String readHexValue() {
	    if (pos + 4 >= length) {
	      // encoded string is at least 4 character long and there must be
	      // space for the closing '+',',' or ';'
	      throw new IllegalStateException("Unexpected end of DN: " + dn);
	    }

	    tokenStart = pos;
	    pos++;
	    while (true) {
	      if (pos == length || chars[pos] == '+' || chars[pos] == ','
	          || chars[pos] == ';') {
	        tokenEnd = pos;
	        break;
	      }
	      if (chars[pos] == ' ') {
	        tokenEnd = pos;
	        pos++;
	        while (pos < length && chars[pos] == ' ') {
	          pos++;
	        }
	        break;
	      } else if (chars[pos] >= 'A' && chars[pos] <= 'F') {
	        // Hex digits are lowercased in place; chars is a fresh copy for each findValue call.
	        chars[pos] += 32; //to low case
	      }

	      pos++;
	    }

	    // verify
	    int byteCount = tokenEnd - tokenStart;
	    // The count includes the '#', so it must be odd to hold whole pairs: "#04abcd" is 7
	    // characters and 3 bytes.
	    if (byteCount < 5 || (byteCount & 1) == 0) {
	      throw new IllegalStateException("Unexpected end of DN: " + dn);
	    }

	    // The decoded bytes serve only to check that every pair is hex; the value returned is the
	    // '#'-prefixed text.
	    byte[] bytes = new byte[byteCount / 2];
	    // first character is #.  skip it
	    for (int i = 0, p = tokenStart + 1; i < bytes.length; i++, p += 2) {
	      bytes[i] = (byte) readHexByte(p);
	    }

	    return new String(chars, tokenStart, tokenEnd - tokenStart);
	  }

	  /**
	   * Unescapes in place; tokenEnd never passes pos, so copying backwards never overwrites
	   * characters still to be read.
	   */
	  private String readValue() {
	    tokenStart = pos;
	    tokenEnd = pos;

	    while (pos < length) {
	      switch (chars[pos]) {
	      case ' ':
	        // Remembers where the space run began, so spaces at the end of the value are dropped
	        // but spaces followed by more text are kept.
	        lastNonSpace = tokenEnd;
	        pos++;
	        chars[tokenEnd++] = ' ';

	        // skip trailing space
	        while (pos < length && chars[pos] == ' ') {
	          chars[tokenEnd++] = ' ';
	          pos++;
	        }

	        // we are done
	        if (pos == length || chars[pos] == ',' || chars[pos] == '+'
	            || chars[pos] == ';') {
	          return new String(chars, tokenStart, lastNonSpace - tokenStart);
	        }
	        break;
	      case ',':
	      case '+':
	      case ';':
	        return new String(chars, tokenStart, tokenEnd - tokenStart);
	      case '\\':
	        chars[tokenEnd++] = readEscapedChar();
	        // readEscapedChar leaves pos on the last character it used, so the caller steps past
	        // it.
	        pos++;
	        break;
	      default:
	        chars[tokenEnd++] = chars[pos];
	        pos++;
	      }

	    }

	    return new String(chars, tokenStart, tokenEnd - tokenStart);
	  }

	  private char readEscapedChar() {
	    pos++;
	    if (pos == length) {
	      throw new IllegalStateException("Unexpected end of DN: " + dn);
	    }

	    switch (chars[pos]) {
	    case ',':
	    case '=':
	    case '+':
	    case '<':
	    case '>':
	    case '#':
	    case ';':
	    case '\\':
	    case '"':
	    case '_':
	    case '%':
	    case '*':
	    case ' ':
	      return chars[pos];
	    default:
	      return readUtf8Char();
	    }
	  }

	  private char readUtf8Char() {
	    int res = readHexByte(pos);
	    pos++;

	    if (res < 128) { // one byte: 0-7F
	      return (char) res;
	    } else if (res >= 192 && res <= 247) {
	      int count;
	      if (res <= 223) { // two bytes: C0-DF
	        count = 1;
	        res = res & 0x1F;
	      } else if (res <= 239) { // three bytes: E0-EF
	        count = 2;
	        res = res & 0x0F;
	      } else { // four bytes: F0-F7
	        count = 3;
	        res = res & 0x07;
	      }

	      int b;
	      for (int i = 0; i < count; i++) {
	        pos++;
	        if (pos == length || chars[pos] != '\\') {
	          return 0x3F; // '?' for a malformed sequence
	        }
	        pos++;

	        b = readHexByte(pos);
	        pos++;
	        if ((b & 0xC0) != 0x80) {
	          return 0x3F; // '?' for a malformed sequence
	        }

	        // For "\C3\A9": (0xC3 & 0x1F) << 6 = 0xC0, plus 0xA9 & 0x3F = 0x29, gives 0xE9.
	        res = (res << 6) + (b & 0x3F);
	      }

	      return (char) res;
	    } else {
	      return 0x3F; // '?' for a malformed sequence
	    }
	  }

	  private int lastNonSpace;

	  /**
	   * Returns the value of the attribute defined with this oid/name.
	   *
	   * @param keyword
	   *            no space before and after. Case insensitive
	   * @return value of the attribute. white space is kept if it is inside of the
	   *         attribute. white space before, and after '=' sign is trimmed
	   */
	  public String findValue(String keyword) {
	    // initialize all, reuse for possible calls
	    pos = 0;
	    tokenStart = 0;
	    tokenEnd = 0;
	    lastNonSpace = 0;
	    // Parsing rewrites chars, so each call starts from a new copy of dn and the parser can be
	    // reused.
	    chars = dn.toCharArray();

	    String currentKeyword = nextKeyword();
	    if (currentKeyword == null) {
	      return null;
	    }

	    while (true) {
	      String value = "";
	      if (pos == length) {
	        return null;
	      }

	      switch (chars[pos]) {
	      case '"':
	        pos++;
	        tokenStart = pos;
	        tokenEnd = tokenStart;

	        while (true) {
	          if (pos == length) {
	            throw new IllegalStateException("Unexpected end of DN: " + dn);
	          }
	          if (chars[pos] == '"') {
	            pos++;
	            break;
	          } else if (chars[pos] == '\\') {
	            // Quoted values are unescaped into the same array, behind pos.
	            chars[tokenEnd] = readEscapedChar();
	          } else {
	            chars[tokenEnd] = chars[pos];
	          }
	          pos++;
	          tokenEnd++;
	        }

	        // skip trailling space;
	        while (pos < length && chars[pos] == ' ') {
	          pos++;
	        }

	        value = new String(chars, tokenStart, tokenEnd - tokenStart);
	        break;
	      case '+':
	      case ',':
	      case ';':
	        value = "";
	        break;
	      case '#': //encoded string, return directly
	        value = readHexValue();
	        break;
	      default:
	        value = readValue();
	      }

	      // The first attribute whose name matches, ignoring case, wins.
	      if (keyword.equalsIgnoreCase(currentKeyword)) {
	        return value;
	      }

	      if (pos >= length) {// the last one. not found
	        return null;
	      }

	      // A '+' between parts of a multi-valued name is treated like ',' and ';'.
	      if (chars[pos] == ',' || chars[pos] == ';' || chars[pos] == '+') {
	        pos++;
	      } else {
	        throw new IllegalStateException("Malformed DN: " + dn);
	      }

	      currentKeyword = nextKeyword();
	      if (currentKeyword != null) {
	        continue;
	      }

	      // A separator with nothing after it is rejected.
	      throw new IllegalStateException("Malformed DN: " + dn);
	    }
	  }

	}
