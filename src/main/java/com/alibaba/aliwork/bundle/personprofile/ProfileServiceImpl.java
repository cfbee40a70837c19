/*
 * Implements ProfileService through one shared instance: employee and person detail lookups are
 * handed to a single ProfileQueryInteractor, clearCache swaps the cache held by ProfileCacheHolder
 * for a new empty one, and the remaining methods build Intents that open the profile or search
 * screens.
 */
package com.alibaba.aliwork.bundle.personprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.LruCache;

import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.personprofile.interactors.ProfileQueryInteractor;
import com.alibaba.aliwork.bundle.personprofile.ui.PersonProfileActivity;
import com.alibaba.aliwork.bundle.personprofile.utils.ProfileCacheHolder;
import com.alibaba.aliwork.bundle.search.ui.PersonSearchActivity;
import com.pnf.dex2jar0;

public final class ProfileServiceImpl implements ProfileService {
    private ProfileQueryInteractor interactor;

    private ProfileServiceImpl() {
        this.interactor = new ProfileQueryInteractor();
    }

    /**
     * Returns the instance built when InstanceHolder is first loaded, which the JVM does once on
     * first access, so concurrent first calls still share one object.
     */
    public static ProfileServiceImpl getInstance() {
        return InstanceHolder.instance;
    }


    @Override
    public final void getEmployeeDetailInfo(long orgId, long employeeId, ProfileService.IEmployeeCallBack callBack, boolean fullData) {
        this.interactor.getEmployeeDetail(orgId, employeeId, callBack, fullData);
    }


    @Override
    public final void getPersonDetailInfo(long personId, ProfileService.IPersonInfoCallBack callBack, boolean fullData) {
        this.interactor.getPersonDetail(personId, callBack, fullData);
    }

    @Override
    public final void clearCache() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Replace the profile cache with a fresh one holding up to 20 entries
        ProfileCacheHolder.getInstance().cache = new LruCache<>(20);
    }

    @Override
    public final void showPersonProfile(Context context, long personId) {
        // Passes an empty string as the name, so the profile screen receives an empty name extra
        // rather than none.
        this.showPersonProfile(context, personId, "");
    }

    @Override
    public final void showPersonProfile(Context context, long personId, String personName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PersonProfileActivity.class);
        // The id is put as a String, so 42L becomes "42", next to the name under "name".
        intent.putExtra("id", String.valueOf(personId));
        intent.putExtra("name", personName);
        // Starting an activity from a non-Activity context such as an application context needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws when startActivity runs.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final void startSearchPerson(@NonNull Context context) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Intent intent = new Intent(context, PersonSearchActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static final class InstanceHolder {
        // Lazy initialization
        static ProfileServiceImpl instance = new ProfileServiceImpl();
    }

}
