package com.alibaba.wukong.auth;

/**
 * 共同接口，作为描述登录成功之后，用户身份信息
 * <p>
 */
public interface AuthInfo {

    /**
     * 登录状态枚举
     * <p>
     */
    public enum AuthStatus {
        /**
         * Offline auth status.
         */
        OFFLINE(0), /**
         * Online auth status.
         */
        ONLINE(1);

        /**
         * Numeric code for each state: OFFLINE is 0 and ONLINE is 1. getStatus returns this code,
         * not the ordinal.
         */
        private int status;

        AuthStatus(int status) {
            this.status = status;
        }

        /**
         * Gets status.
         *
         * @return the status
         */
        public final int getStatus() {
            return status;
        }
    }

    /**
     * Gets domain.
     *
     * @return Domain
     */
    String getDomain();

    /**
     * Gets nickname.
     *
     * @return Nickname
     */
    String getNickname();

    /**
     * Gets mobile.
     *
     * @return Mobile
     */
    String getMobile();

    /**
     * Gets open id.
     *
     * @return OpenId
     */
    long getOpenId();

    /**
     * Gets status.
     *
     * @return Status {@link AuthStatus}
     */
    AuthStatus getStatus();
}
