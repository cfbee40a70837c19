/*
 * Decides whether a request is blocked, using rules of the form "host;ports;schemes" separated by
 * "^^". loadRules parses them into HostMatcher objects and builds a tree rooted at the "*" rule or
 * a default root. Wildcard rules are attached level by level by dot count, then literal hosts.
 * checkUrlAccess looks up the origin page's host in that tree and tests the request's scheme, or
 * its port for http or https requests to localhost. Those decisions are recorded in four stat
 * groups.
 */
package com.uc.webview.network;

import com.uc.webview.business.stat.model.MapValue;
import com.uc.webview.business.stat.serial.StatCategory;
import com.uc.webview.business.stat.model.StatGroup;
import com.uc.webview.utils.DeviceInfo2;

import java.util.HashSet;
import java.util.LinkedList;

public final class UrlAccessController {
	/**
	 * allowed stays null until loadRules has run, so loadRules must come before any check that
	 * reaches the matcher lookup.
	 */
	private static UrlAccessController sInstance = new UrlAccessController();
	private HostMatcher allowed = null;
	private StatGroup blockedPortStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_blkp", "h", "p");
	private StatGroup unblockedPortStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_nblkp", "h", "p");
	private StatGroup blockedSchemeStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_blks", "h", "s");
    private StatGroup unblockedSchemeStat = new StatGroup(StatCategory.CORE_STAT, "u3jz_nblks", "h", "s");
	
	public static UrlAccessController getInstance()
	{
		return sInstance;
	}
	
	/**
	 * The root is the first any-host matcher found; without one, a default root is built with
	 * matchSuffix and matchAll false, which permits everything it matches.
	 */
	private void distributeRules(LinkedList<HostMatcher> allMatchers)
	{
		this.allowed = null;
		
		for (HostMatcher matcher : allMatchers) {
			if (!matcher.isAnyHost())
				continue;
			this.allowed = matcher;
			break;
		}
		if (this.allowed == null) {
			this.allowed = new HostMatcher(null, true);
			this.allowed.matchSuffix = false;
			this.allowed.matchAll = false;
		}

		// attach wildcard rules level by level, ordered by the number of dots
		int level = 1;
		while (allMatchers.size() != 0) {
			for (int i = 0; i < allMatchers.size(); i++) {
				HostMatcher matcher = allMatchers.get(i);
				// Any-host matchers, including the chosen root, are dropped rather than attached
				// as children.
				if (matcher.isAnyHost()) {
					allMatchers.remove(i);
					i--;
					continue;
				}
				String pattern = matcher.pattern;
				int counted = 0;
				for (int j = 0; j < pattern.length(); j++) {
					if (pattern.charAt(j) == '.')
						counted++;
				}
				// Wildcard patterns keep their leading dot, so "*.example.com" is stored as
				// ".example.com", has 2 dots and is attached in the second pass. Every wildcard
				// has at least one dot, so the loop ends.
				if (counted == level) {
					this.allowed.addChild(matcher);
					allMatchers.remove(i);
					i--;
				}
			}
			level++;
		}
	}
	
	private void reportPortStat(boolean blocked, String host, int port)
	{
		synchronized (this) {
			StatGroup group = blocked? this.blockedPortStat : this.unblockedPortStat;
			MapValue item = StatGroup.newItem();
			item.setString("h", host);
			item.setInt("p", port);
			item.setInt("n", 1);
			group.addItem(item);
			group.report();
		}
	}

	private void reportSchemeStat(boolean blocked, String host, String scheme)
	{
		synchronized (this) {
		    StatGroup group = blocked? this.blockedSchemeStat : this.unblockedSchemeStat;
		    MapValue item = StatGroup.newItem();
		    item.setString("h", host);
		    item.setString("s", scheme);
		    item.setInt("n", 1);
		    group.addItem(item);
		    group.report();
		}
	}
	
	/**
	 * Strips whitespace, then needs two ';' separators and a non-empty host, or returns null. For
	 * example, "*.example.com;8080,8081;^ftp" gives a wildcard ".example.com" with ports {8080,
	 * 8081} and schemes {ftp} with matchAll false.
	 */
	private static HostMatcher parseRule(String rule)
	{
		//remove blanks
		String trimmed = "";
		for (int i = 0; i < rule.length(); i++)
		{
			char ch = rule.charAt(i);
			switch (ch)
			{
			case '\n':
			case ' ':
			case '\t':
			case '\r':
				continue;
			}
			trimmed += ch;
		}
		//hostname
		HostMatcher matcher = null;
		int colon = trimmed.indexOf(';');
		if (colon <= 0)
			return null;
		String host = trimmed.substring(0, colon);
		//port
		int last = colon + 1;
		colon = trimmed.indexOf(';', last);
		if (colon < 0)
			return null;
		host = host.toLowerCase();
		// A lone "*" is the any-host rule. A longer wildcard must start with "*.", must contain no
		// ".." and no comma, and must not end with a dot.
		if (host.charAt(0) == '*')
		{
			if (host.length() == 1)
			{
				matcher = new HostMatcher(null, true);
			}
			else
			{
				if (host.charAt(1) != '.' || host.length() <= 2)
					return null;
				if (host.indexOf("..") != -1 || host.indexOf(",") != -1)
					return null;
				if (host.lastIndexOf('.') >= host.length() - 1)
					return null;
				matcher = new HostMatcher(host.substring(1), true);
			}
		}
		else
		{
			matcher = new HostMatcher(host, false);
		}
		String portRule = trimmed.substring(last, colon);
		// An empty port field sets matchSuffix false, and "*" sets no ports. A non-numeric port, a
		// port outside 0 to 65535, or an empty item rejects the whole rule.
		if (portRule.length() > 0)
		{
			char ch = portRule.charAt(0);
			switch (ch)
			{
			case '*':
				if (portRule.length() != 1)
					return null;
				break;
			case '^':
				matcher.matchSuffix = false;
				// There is no break here, so the rest of the field is parsed as the port list with
				// matchSuffix false.
				portRule = portRule.substring(1);
			default:
				String[] portNums = portRule.split(",");
				for (String portNum: portNums)
				{
					if (portNum.length() == 0)
						return null;
					Integer num = null;
					try
					{
						num = Integer.valueOf(portNum);
					}
					catch (NumberFormatException e)
					{	
					}
					if (num == null)
						return null;
					if (num < 0 || num > 0xFFFF)
						return null;
					if (matcher.childIds == null)
						matcher.childIds = new HashSet<Integer>();
					matcher.childIds.add(num);
				}
			}
		}
		else
		{
			matcher.matchSuffix = false;
		}
		String schemeRule = trimmed.substring(colon + 1);
		if (schemeRule.length() > 0){
		    char ch = schemeRule.charAt(0);
	        switch (ch)
	        {
	        case '*':
                if(schemeRule.length()!=1){
                    // A field that starts with "*" but has more characters makes the whole rule
                    // null, so it is dropped.
                    matcher=null;
                }
                break;
	        case '^':
	            matcher.matchAll=false;
	            // Falls through so the rest of the field is lower-cased and parsed as the scheme
	            // list.
	            schemeRule=schemeRule.substring(1);
            default:
                schemeRule=schemeRule.toLowerCase();
                String[] schemeName=schemeRule.split(",");
                for(String ri:schemeName){
                    if(ri.length()==0){
                        return null;
                    }
                    if(matcher.hostSet==null){
                        matcher.hostSet=new HashSet<String>();
                    }
                    matcher.hostSet.add(ri);
                }
	        }
		}else{
		    matcher.matchAll=false;
		}
		return matcher;
	}
	
	/**
	 * A null or empty string still rebuilds the tree as a bare default root, replacing earlier
	 * rules.
	 */
	public final void loadRules(String ruleStr)
	{
		//parse rules
		LinkedList<HostMatcher> wildcards = new LinkedList<HostMatcher>();
		LinkedList<HostMatcher> literals = new LinkedList<HostMatcher>();
		if (ruleStr != null && ruleStr.length() > 0) {
			// The split is on the literal "^^"; rules that parse to null are skipped.
			String[] rules = ruleStr.split("\\^\\^");
			for (String rule : rules) {
				HostMatcher matcher = parseRule(rule);
				if (matcher == null)
					continue;
				if (matcher.wildcard)
					wildcards.add(matcher);
				else
					literals.add(matcher);
			}
		}
		//group rules by level
		this.distributeRules(wildcards);
		//move literal rules to tree
		for (HostMatcher matcher : literals) {
			this.allowed.addChild(matcher);
		}
	}
	
	/**
	 * Returns true when the request is blocked. An empty scheme, including one left after a parse
	 * failure, returns false without a stat.
	 */
	public final boolean checkUrlAccess(String url, String originUrl)
	{
		ParsedUrl parsed = null;
		ParsedUrl originParsed;
		String scheme;//req请求服务器的协议
		String host;//req请求服务器的host
		String originHost;//当前页面的host
		scheme = "";
		host = "";
		originHost = "";
		try
		{
			parsed = ParsedUrl.parse(url);
			scheme = parsed.getScheme();
			host = parsed.getHost();
			if (originUrl != null && originUrl.length() > 0)
			{
				originParsed = ParsedUrl.parse(originUrl);
				originHost = originParsed.getHost();
			}
		}
		catch (IllegalArgumentException e) {
		}
		if (scheme.length() == 0) return false;
		// true when the request is blocked
		boolean finalResult = false;
		if(!scheme.equals("http")&&!scheme.equals("https")){
	        // No matching rule permits the request. Without a scheme list, it is permitted when
	        // matchAll is false. With a list and matchAll false, only listed schemes pass; with
	        // matchAll true, listed schemes are blocked and the others pass.
	        HostMatcher original2 = this.allowed.match(originHost);
	        boolean permitted =(original2 == null || 
                        (original2.hostSet == null ? 
                                !original2.matchAll : original2.hostSet.contains(scheme) ? !original2.matchAll : original2.matchAll));
		    finalResult = permitted? false : true;
	        reportSchemeStat(finalResult, originHost, scheme);
	        return finalResult;
		}
		boolean isLocalhost = false;
		// Localhost means the name "localhost" or an IP address starting with "127."; http and
		// https requests to other hosts are never blocked.
		if (host.equalsIgnoreCase("localhost"))
			isLocalhost = true;
		else if (DeviceInfo2.isIpAddress(host) && host.startsWith("127."))
			isLocalhost = true;
		// only local ports are checked for http and https
		if (!isLocalhost) return finalResult;
		int port = parsed.getPort();
		HostMatcher original = this.allowed.match(originHost);
		Integer portObj = port;
		// Same decision as for schemes, using the port set childIds and the matchSuffix flag.
		boolean permitted2 = (original == null || 
				(original.childIds == null ? 
						!original.matchSuffix : original.childIds.contains(portObj) ? !original.matchSuffix : original.matchSuffix));
		finalResult = permitted2? false : true;
		reportPortStat(finalResult, originHost, port);
		return finalResult;
	}
}
