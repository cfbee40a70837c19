/*
 * Listens for PersonThreadModeEvent and only sets the presenter's personChanged flag; whatever the
 * event carries, nothing is reloaded here.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.aliwork.bundle.person.PersonThreadModeEvent;
import com.alibaba.footstone.framework.EventReceiver;

final class PersonChangeReceiver implements EventReceiver<PersonThreadModeEvent> {

    final MainPagePresenter presenter;

    PersonChangeReceiver(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(PersonThreadModeEvent event) {
        presenter.personChanged = true;
    }
}
