/*
 * Stand-in for SecurityGuard's static data encryption component. The app only holds it; it calls
 * none of its members.
 */
package com.taobao.wireless.security.sdk.staticdataencrypt;

public interface IStaticDataEncryptComponent {
}
