/*
 * Combines a UserDetail and a UserStatus with a block value and a follow flag for one user. The
 * class holds references only; the nested objects are set and returned as given.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

public final class UserInfo implements Serializable {

    private UserDetail userDetail;
    private UserStatus userStatus;
    /**
     * block is an int, while follow is a boolean defaulting to false, so block accepts any int
     * value.
     */
    private int block;
    private boolean follow = false;

    public final void setBlock(int block) {
        this.block = block;
    }

    public final void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    public final void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public final void setFollow(boolean follow) {
        this.follow = follow;
    }

    public final boolean isFollow() {
        return follow;
    }

    public final UserDetail getUserDetail() {
        return userDetail;
    }

    public final UserStatus getUserStatus() {
        return userStatus;
    }

    public final int getBlock() {
        return block;
    }

    @Override
    public final String toString() {
        // Nested objects print through their own toString, or as "null" if unset.
        return "UserInfo [userDetail=" + userDetail + ", userStatus=" + userStatus + ", isFollow="
                + follow + ", isBlock=" + block + "]";
    }
}
