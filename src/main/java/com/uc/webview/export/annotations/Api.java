package com.uc.webview.export.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member that the native core or the SDK shell reaches by its name; the name must stay. */
@Retention(RetentionPolicy.CLASS)
public @interface Api {
}
