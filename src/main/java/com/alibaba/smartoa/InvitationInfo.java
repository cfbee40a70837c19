/*
 * Response body of the sign request; SignCallback reads its two flags to choose the invitation
 * list or home.
 */
package com.alibaba.smartoa;

final class InvitationInfo {
    public boolean compInvitation;
    public boolean parkInvitation;

    InvitationInfo() {
    }
}
