/*
 * Builds a tree of host patterns. An exact matcher needs an equal string, while a wildcard matcher
 * matches by suffix and may hold children with longer suffixes. A null pattern matches any host.
 * match returns the deepest matching node, and addChild places a new node under the deepest
 * wildcard whose suffix it ends with.
 */
package com.uc.webview.network;

import com.pnf.dex2jar0;

import java.util.HashSet;
import java.util.LinkedList;

final class HostMatcher {
    boolean matchSuffix;
    String pattern;
    boolean wildcard;
    boolean matchAll;
    LinkedList<HostMatcher> children;
    HashSet<Integer> childIds;
    HashSet<String> hostSet;

    HostMatcher(final String pattern, final boolean wildcard) {
        this.matchSuffix = true;
        this.matchAll = true;
        this.pattern = pattern;
        this.wildcard = wildcard;
    }

    /**
     * A null host returns this matcher unchanged. For example, with wildcard "b.com" holding a
     * child "a.b.com", "x.a.b.com" returns the child, "c.b.com" returns the root, and "c.org"
     * returns null.
     */
    final HostMatcher match(final String s) {
        HostMatcher result = this;
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (s != null) {
            if (this.wildcard) {
                if (this.pattern != null && !s.endsWith(this.pattern)) {
                    result = null;
                } else if (this.children != null) {
                    // a matching child takes precedence over this matcher
                    for (final HostMatcher hostMatcher : this.children) {
                        final HostMatcher match = hostMatcher.match(s);
                        if (match != null) {
                            return match;
                        }
                    }
                }
            } else if (!this.pattern.equals(s)) {
                result = null;
            }
        }
        return result;
    }

    final boolean isAnyHost() {
        return this.pattern == null;
    }

    /**
     * Only a wildcard parent accepts children. An equal pattern returns true without adding, so
     * duplicates are absorbed. Otherwise the new pattern must end with the parent's pattern.
     * Existing children are tried first so the node lands as deep as possible, and it is appended
     * here only when no child takes it. For example, adding "a.b.com" then "x.a.b.com" under
     * "b.com" puts the second node under the first.
     */
    final boolean addChild(final HostMatcher hostMatcher) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean b = false;
        if (this.wildcard) {
            if (this.pattern != null) {
                if (this.pattern.equals(hostMatcher.pattern)) {
                    return true;
                }
                if (!hostMatcher.pattern.endsWith(this.pattern)) {
                    return b;
                }
            }
            if (this.children != null) {
                for (final HostMatcher child : this.children) {
                    if (child.addChild(hostMatcher)) {
                        return true;
                    }
                }
            } else {
                this.children = new LinkedList<HostMatcher>();
            }
            this.children.add(hostMatcher);
            b = true;
        }
        return b;
    }
}
