package com.alibaba.aliwork.bundle.mainpage.service;
import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import java.util.ArrayList;

/**
 * Holds no members. The callback interfaces below are named as its nested types and are used only
 * through those names.
 */
public final class Interfaces {

    /**
     * 获取广告信息回调
     *
     */
    public interface IAdvertiseCallBack {
        /**
         * 请求网络没有返回结果，网络连接异常
         *
         * @param responseCode 状态码
         * @param message      提示信息
         */
        void onFailed(String responseCode, String message);

        /**
         * 获取到广告回调
         *
         * @param advertiseInfoEntities 广告详细内容
         */
        void onSuccess(ArrayList<AdvertiseInfoEntity> advertiseInfoEntities);
    }

    /**
     * 获取应用回调
     *
     */
    public interface IAppsCallBack {
        /**
         * 请求网络没有返回结果，网络连接异常
         *
         * @param responseCode 状态码
         * @param message      提示信息
         */
        public abstract void onFailed(String responseCode, String message);

        /**
         * 获取到应用回调
         *
         * @param appInfoEntities 应用列表
         */
        public abstract void onSuccess(ArrayList<AppInfoEntity> appInfoEntities);
    }

    /**
     * 切换当前组织回调
     *
     */
    public interface IChangeCompanyCallBack {

        /**
         * 请求网络没有返回结果，网络连接异常
         *
         * @param responseCode 状态码
         * @param message      提示信息
         */
        void onFailed(String responseCode, String message);

        /**
         * 获取到切换当前组织回调
         *
         * @param success 当前组织是否修改成功
         */
        void onSuccess(boolean success);
    }

    /**
     * * 得到全部组织回调.
     *
     */
    public interface ICompaniesCallBack {
        /**
         * 请求网络没有返回结果，网络连接异常
         *
         * @param responseCode 状态码
         * @param message      提示信息
         */
        void onFailed(String responseCode, String message);

        /**
         * 获取到全部组织回调
         *
         * @param company   当前组织
         * @param companies 全部组织
         */
        void onSuccess(CompanyEntity company, ArrayList<CompanyEntity> companies);
    }

    /**
     * 获取组织信息
     *
     */
    public interface IGetCompanyInfoCallBack {
        /**
         * 请求网络没有返回结果，网络连接异常
         */
        void onFailed();

        /**
         * 获取到company信息
         *
         * @param company 组织info
         */
        void onSuccess(CompanyEntity company);
    }

    /**
     * 获取服务器配置回调
     *
     */
    public interface ISysConfigCallBack {
        /**
         * 请求网络没有返回结果，网络连接异常
         *
         * @param responseCode 状态码
         * @param message      提示信息
         */
        void onFailed(String responseCode, String message);

        /**
         * 获取到服务器配置
         *
         * @param config 服务器配置
         */
        void onSuccess(String config);
    }
}
