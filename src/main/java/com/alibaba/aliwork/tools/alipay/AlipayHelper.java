/*
 * Empty package-private helper class that declares no members.
 */
package com.alibaba.aliwork.tools.alipay;

final class AlipayHelper {

}
