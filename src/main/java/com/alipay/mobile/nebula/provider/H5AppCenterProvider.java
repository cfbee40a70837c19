/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.alipay.mobile.nebula.provider;

public class H5AppCenterProvider {
}
