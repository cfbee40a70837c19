package com.uc.webkit;

/**
 * The listener a FreeCopyMenu holds for its owner (set with setListener); the menu's clicks go to
 * its ItemClickListener.
 */
public interface MenuListener {
}
