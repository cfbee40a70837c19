/*
 * Contract for loading main-page data. Each quire method starts a request for one kind of data,
 * and results come back through ResCallback methods with matching names, such as quireAppInfos
 * with onLoadAppInfos and quireConfirmTradeOrderPayInfo with confirmTradeOrderPayInfo. Failures
 * for any request share onError, which carries an int type along with an error code and a message.
 * LocalCallBack is a separate single-method listener for the case where no local data exists.
 */
package com.alibaba.aliwork.bundle.mainpage.interactors;

import com.alibaba.aliwork.bundle.bill.entity.TradeOrderPayInfo;
import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.BillEntity;
import com.alibaba.aliwork.bundle.workspace.CampusLocationEntity;
import com.alibaba.aliwork.bundle.workspace.event.ActionInfoEntity;

import java.util.ArrayList;
import java.util.List;

public interface MainInfoInteractor_v2 {
    /**
     * Distinct int codes 12 through 20 that name data kinds; any new value must not clash with
     * these.
     */
    static final int TYPE_COMPANIES_INFO = 12;
    static final int TYPE_USER_INFO = 13;
    static final int TYPE_APP_INFO = 14;
    static final int TYPE_CHANGE_COMPANY = 15;
    static final int TYPE_ADVERTISE_INFO = 16;
    static final int TYPE_BILL_INFO = 17;
    static final int TYPE_TRADEORDER_INFO = 18;
    static final int TYPE_LOCATIONPARK_INFO = 19;
    static final int TYPE_ACTION_INFO = 20;

    /**
     * The company id here is a String, while quireAdvertiseInfo and quireActionsInfo take a long.
     */
    void quireMessageList(String cropId);

    //APPs
    public void quireAppInfos();

    //广告
    void quireAdvertiseInfo(long cropId, int type);

    //账单
    void quireBillInfos();

    public void quireConfirmTradeOrderPayInfo(String token, String cropId, long orderId);

    // 获取活动列表
    public void quireActionsInfo(long corpId, int type);

    //园区
    void quireLocationPark(String lat, double currLatitude, double currLongitude);


    interface LocalCallBack {
        void onLocalNodata();
    }

    interface ResCallback {

        public void onLoadMessageList(List<MessageListItem> beans);

        public void onError(int ierrorType, String errorCode, String message);

        public void onLoadAppInfos(List<AppInfoEntity> infos);

        public void onLoadAdvertiseInfo(List<AdvertiseInfoEntity> entities, int interver);

        public void onLoadBillInfos(ArrayList<ArrayList<BillEntity>> entities);

        public void onLoadActionsInfo(ActionInfoEntity entity);

        void onLoadLocationPark(CampusLocationEntity entity);

        void confirmTradeOrderPayInfo(TradeOrderPayInfo info);
    }


}
