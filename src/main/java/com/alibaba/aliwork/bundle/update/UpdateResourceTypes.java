/*
 * Declares no members of its own; the only constructor is the implicit public one.
 */
package com.alibaba.aliwork.bundle.update;

public final class UpdateResourceTypes {
}
