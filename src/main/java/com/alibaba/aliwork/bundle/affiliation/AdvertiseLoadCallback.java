/*
 * Handles the reply to an advertisement request for one company. On success it stores the list in
 * the shared object cache, then hands the same list to the caller's callback. On failure it only
 * forwards the error code and message. AffiliationManager.getAdvertiseInfos reads this cache back.
 */
package com.alibaba.aliwork.bundle.affiliation;

import com.alibaba.aliwork.bundle.mainpage.service.Interfaces;
import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;

import java.util.ArrayList;

public final class AdvertiseLoadCallback extends ResponseCallback<ArrayList<AdvertiseInfoEntity>> {
    final long companyId;
    final int mode;
    final Interfaces.IAdvertiseCallBack callback;
    final CompanyListFetcher owner;


    public AdvertiseLoadCallback(CompanyListFetcher owner, long companyId, int mode, final Interfaces.IAdvertiseCallBack callback) {
        this.owner = owner;
        this.companyId = companyId;
        this.mode = mode;
        this.callback = callback;
    }


    @Override
    public final void onSuccess(ArrayList<AdvertiseInfoEntity> result) {
        ArrayList<AdvertiseInfoEntity> adList = (ArrayList<AdvertiseInfoEntity>) result;

        final AffiliationManager manager = owner.affiliationManager;
        long companyId = this.companyId;
        int type = this.mode;
        // Mode 1 caches under the banner key and mode 2 under the promote key, each formatted with
        // the company id, for example BANNERINFOS_42. Any other mode skips caching but still
        // reaches the callback.
        if (type == 1) {
            manager.objCache.cache(String.format(AffiliationManager.bannerInfosKeyFormat, companyId), adList);
        } else if (type == 2) {
            manager.objCache.cache(String.format(AffiliationManager.promoteInfosKeyFormat, companyId), adList);
        }

        this.callback.onSuccess(adList);
    }

    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        this.callback.onFailed(errorCode, errorMessage);
    }
}
