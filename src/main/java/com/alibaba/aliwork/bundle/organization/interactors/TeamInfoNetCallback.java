/*
 * Passes a team-query response straight to the caller's TeamInfoCallBack: the decoded TeamDomain
 * on success, or the error code and message on failure. The same class serves direct team queries
 * and team queries chained after a report line.
 */
package com.alibaba.aliwork.bundle.organization.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.organization.service.domain.TeamDomain;

final class TeamInfoNetCallback extends ResponseCallback<TeamDomain> {
    final Interactor.TeamInfoCallBack callback;
    final OrganizationInteractor interactor;

    TeamInfoNetCallback(OrganizationInteractor organizationInteractor, Interactor.TeamInfoCallBack teamInfoCallBack) {
        this.interactor = organizationInteractor;
        this.callback = teamInfoCallBack;
    }

    @Override
    public final void onSuccess(TeamDomain result) {
        this.callback.onTeamInfoLoaded((TeamDomain) result);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        this.callback.onLoadTeamInfoFailed(errorCode, errorMessage);
    }
}
