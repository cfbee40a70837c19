/*
 * Handles an event by writing 0 as the stored "last_check_update_time" in primary storage and then
 * finishing HomeActivity.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

final class UpdateResetReceiver implements EventReceiver {
    final HomeActivity activity;
    
    UpdateResetReceiver(HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onEvent(Event event) {
        // The event's content is not read; any event delivered here resets the time and closes the
        // activity.
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        // The write comes before finish, so the value is stored even though the activity is
        // ending.
        BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage().putLong("last_check_update_time", 0L);
        this.activity.finish();
    }
}
