/*
 * Sets the rule contract: check returns true when the input passes, and getErrMsg gives the text
 * to show on failure.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

public final class InputChecker {
	
	public static interface CheckRule {
		
		boolean check(String input);
		
		String getErrMsg();
	}
}
