/*
 * Checks the profile editor's field rules, with Robolectric supplying the Application each rule is
 * built from. Each rule answers check(text) with true or false, and the required-field rule also
 * builds an error message from the field name it was given.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks of the profile editor's fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckRulesTest {

    @Test
    public void phoneAndEmailMayBeBlankButMustBeWellFormed() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneCheckRule phone = new PhoneCheckRule(app);
        // Blank text passes both the phone and the email check; only a non-blank value has to be
        // well formed.
        assertTrue(phone.check(""));
        // An 11-digit number starting with 1 passes, while a leading 2 or only 10 digits fails.
        assertTrue(phone.check("13800000001"));
        assertFalse(phone.check("23800000001"));
        assertFalse(phone.check("1380000000"));
        EmailCheckRule email = new EmailCheckRule(app);
        assertTrue(email.check(""));
        assertTrue(email.check("li.lei@example.com"));
        assertFalse(email.check("li.lei@example"));
        assertFalse(email.check("li lei@example.com"));
    }

    @Test
    public void requiredFieldRejectsBlankTextAndNamesTheField() {
        NotEmptyCheckRule rule = new NotEmptyCheckRule(RuntimeEnvironment.getApplication(), "Name");
        // Text made only of spaces counts as blank, so it fails.
        assertFalse(rule.check("   "));
        assertTrue(rule.check("Li Lei"));
        // The message is the field name passed to the constructor followed by a fixed suffix.
        assertEquals("Name不能为空", rule.getErrMsg());
    }
}
