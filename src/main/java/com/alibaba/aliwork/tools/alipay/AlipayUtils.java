/*
 * Empty package-private utility class with no fields or methods.
 */
package com.alibaba.aliwork.tools.alipay;

final class AlipayUtils {

}
