package com.obravex.permission.listener;

import android.support.annotation.MainThread;

import com.obravex.permission.PermissionInfo;
import com.obravex.permission.RationaleCallBack;

import java.util.List;

public interface PermissionListener {

    /**
     * 当权限检查完毕时调用
     * @param grant 获得授权的权限信息
     * @param deny  无授权的权限信息
     */
    void onPermissionChecked(List<PermissionInfo> grant,List<PermissionInfo> deny);

    /**
     * 当推荐显示授权说明时调用,
     * 请写上给出推荐的原由相关说明
     * @param permissions 无权限的列表
     * @param callBack    就绪停止回调
     */
    @MainThread
    void onShouldShowRationale(String[] permissions,RationaleCallBack callBack);
}
