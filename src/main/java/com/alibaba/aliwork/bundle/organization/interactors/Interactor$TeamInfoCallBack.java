package com.alibaba.aliwork.bundle.organization.interactors;

import com.alibaba.aliwork.bundle.organization.service.domain.TeamDomain;

/**
 * Receives one page of team info, or its failure.
 */
public interface Interactor$TeamInfoCallBack {
    void onLoadTeamInfoFailed(String errorCode, String errorMessage);

    void onTeamInfoLoaded(TeamDomain teamDomain);
}
