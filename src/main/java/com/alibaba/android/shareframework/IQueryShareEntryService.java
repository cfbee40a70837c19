package com.alibaba.android.shareframework;

/**
 * Handed to a share plugin when the framework asks for its entry; the plugins here read nothing
 * from it.
 */
public interface IQueryShareEntryService {
}
