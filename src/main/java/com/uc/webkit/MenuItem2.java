/*
 * Immutable pairing of a menu title with the numeric id reported when that item is clicked.
 */
package com.uc.webkit;

/**
 * One item of a FreeCopyMenu: its title and the id that a click reports.
 */
public final class MenuItem2 {
    private final String title;
    private final int id;

    public MenuItem2(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public int getId() {
        return this.id;
    }
}
