/*
 * Turns push messages into workspace events sent on the bundle context. Only type 20000 is
 * handled. Its content is parsed into a CompEventEntity whose action picks the branch, and that
 * entity's own content is parsed again into a CompanyOpEntity or AppOpEntity before an event is
 * sent. Other types are dropped, and unknown actions are only logged. Parse failures are caught
 * and logged rather than thrown.
 */
package com.alibaba.aliwork.bundle.workspace.event;

import com.alibaba.aliwork.bundle.push.PushEvent;
import com.alibaba.aliwork.bundle.workspace.AppOpEvent;
import com.alibaba.aliwork.bundle.workspace.CompanyOpEvent;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;

public class PushEventReceiver implements EventReceiver {
    private static final String TAG = Logger.getTag(PushEventReceiver.class);

    @Override
    public void onEvent(Event event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        PushEvent pushEvent = (PushEvent) event;

        Logger.debug(TAG,"msg:"+pushEvent.content+" type:"+pushEvent.type);
        // Holds the inner content before it is parsed, so the catch blocks can log the exact text
        // that failed.
        String errorMsg;
        try{
            int type = pushEvent.type;
            //推送事件（包含企业和应用）
            if (20000 == type) {
                CompEventEntity compEventEntity = JSON.parseObject(pushEvent.content,CompEventEntity.class);

                if (compEventEntity!=null) {

                    //移除公司
                    if ("iwork-employee-del".equals(compEventEntity.getAction())) {
                        errorMsg = compEventEntity.getContent();
                        // A failure here is caught locally, so it is logged with the inner content
                        // instead of the whole push message.
                        try {
                            CompanyOpEntity companyOpEntity = JSON.parseObject(errorMsg, CompanyOpEntity.class);
                            // fastjson returns null for empty content; that case is logged and no
                            // event is sent.
                            if (companyOpEntity!=null) {
                                BundleLoader.getBundleContext().sendEvent(CompanyOpEvent.createRemoveEvent(companyOpEntity.getCompanyId()));
                            }else{
                                Logger.error(TAG,"failed to get been:" + errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error(TAG,"content format is wrong:" + errorMsg);
                        }

                    //新增修改应用
                    } else if ("iwork-app-statusChange".equals(compEventEntity.getAction())) {
                        errorMsg = compEventEntity.getContent();
                        try {
                            AppOpEntity appOpEntity = JSON.parseObject(errorMsg, AppOpEntity.class);

                            if (appOpEntity!=null) {
                                // Status 0 removes the app and any other value adds it; e.g.
                                // status 0 with appId 5 and companyId 7 sends createRemoveEvent(5,
                                // 7).
                                if (appOpEntity.getStatus() == 0) {
                                    BundleLoader.getBundleContext().sendEvent(AppOpEvent.createRemoveEvent(appOpEntity.getAppId(), appOpEntity.getCompanyId()));
                                } else {
                                    BundleLoader.getBundleContext().sendEvent(AppOpEvent.createAddEvent(appOpEntity.getAppId(), appOpEntity.getCompanyId()));
                                }
                            }else{
                                Logger.error(TAG,"failed to get been:"+errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.error(TAG,"content format is wrong:"+errorMsg);
                        }
                    }else{
                        Logger.debug(TAG,"can't handle action:"+compEventEntity.getAction());
                    }

                }else{
                    Logger.error(TAG,"no event body");
                }
            }
        }catch(Exception e){
            // Reached when the outer content fails to parse, or when anything in the try outside
            // the inner catches throws.
            e.printStackTrace();
            Logger.error(TAG,"message format is wrong:"+pushEvent.content);
        }
    }
}
