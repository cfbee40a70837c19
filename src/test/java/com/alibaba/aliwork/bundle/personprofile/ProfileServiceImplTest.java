/*
 * Checks the profile service that the person bundle registers, as found through the bundle
 * context. The employee() helper calls getEmployeeDetailInfo for employee 1002 in company 1,
 * optionally forced, and waits for the callback's entity. After clearing the cache, a first call
 * fetches from the server. Once the store's row for person 502 is changed, an unforced call still
 * returns the cached position while a forced one returns the new value. A person lookup for 1001
 * is checked last.
 */
package com.alibaba.aliwork.bundle.personprofile;

import com.alibaba.aliwork.bundle.home.HomeTestBase;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Test;


import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

public class ProfileServiceImplTest extends HomeTestBase {

    private EmployeeEntity employee(ProfileService service, boolean force) throws Exception {
        // The callback may run off the test thread, so the result is handed over through an atomic
        // holder that the await condition polls.
        final AtomicReference<EmployeeEntity> result = new AtomicReference<EmployeeEntity>();
        service.getEmployeeDetailInfo(1002, 1, new ProfileService.IEmployeeCallBack() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // A failure ends the test with the server's error code and message.
                throw new AssertionError(errorCode + " " + errorMsg);
            }

            @Override
            public void onSuccess(EmployeeEntity entity) {
                result.set(entity);
            }
        }, force);
        await(() -> result.get() != null);
        return result.get();
    }

    /** The service that the person bundle registers serves details, from its cache until forced or cleared. */
    @Test
    public void detailsComeFromTheServerThenFromTheCacheUntilForcedOrCleared() throws Exception {
        signIn("13800000001", "password01");
        ProfileService service = BundleLoader.getBundleContext().getGlobalService(ProfileService.class);
        // The cache is cleared first, so this test's first call must reach the server instead of
        // reusing another test's entry.
        service.clearCache();

        EmployeeEntity first = employee(service, false);
        assertEquals("Han Meimei", first.getName());
        assertEquals("Engineering", first.getDeptName());
        assertEquals("Li Lei", first.getDeptManagerName());

        ((JSONObject) server.store.find("people", "id", 502)).put("position", "Architect");
        // Unforced, the service answers from its cache, so the old position Engineer comes back
        // although the store now says Architect.
        assertEquals("Engineer", employee(service, false).getPosition());
        // Forcing bypasses the cache, and the new position from the store is returned.
        assertEquals("Architect", employee(service, true).getPosition());

        final AtomicReference<PersonEntity> person = new AtomicReference<PersonEntity>();
        service.getPersonDetailInfo(1001, new ProfileService.IPersonInfoCallBack() {
            @Override
            public void onFailed(String errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }

            @Override
            public void onSuccess(PersonEntity entity) {
                person.set(entity);
            }
        }, false);
        await(() -> person.get() != null);
        assertEquals("Li Lei", person.get().getName());
        // The person detail includes the birthday as a yyyy-MM-dd string.
        assertEquals("1990-05-01", person.get().getBirthday());
    }
}
