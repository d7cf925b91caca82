/*
 * Plain Serializable profile for one user: identity, contact details, area, work and personal
 * data, plus a few int fields whose values this class does not interpret. Every field is written
 * through a setter and most can be read back. toString prints every field in declaration order.
 * Numbers read 0 and text reads null until set, so an unset userId and a real id of 0 look the
 * same.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

/** 用户信息类 */
public final class UserDetail implements Serializable {
    // 用户编号
    private int userId;
    // 状态
    private int status;
    // 姓名
    private String realName;
    // 区域编号
    private String areaId;
    // 自我简介
    private String intro;
    // 创建者
    private String createBy;
    // 创建时间
    private long createDt;
    // 公司名称
    private String companyName;
    // 邮件
    private String email;
    // 手机
    private String mobile;
    // 性别
    private int sex;
    // QQ号码
    private String qq;
    // 区域名称
    private String areaName;
    // 昵称
    private String nickName;

    /**
     * Has a setter but no getter; its value shows only through toString.
     */
    private int linkInfo;

    private String msn;
    // 用户类型
    private int userType;
    /**
     * An int here, whereas BlogInfo keeps its ids partly as Strings.
     */
    private int blogId;
    // 头像
    private String userPic;
    // 标签
    private String userLabel;

    /**
     * baseInfo, workInfo and blogTrue are ints set one at a time; no field is derived from
     * another, and they are read back only through toString.
     */
    private int baseInfo;
    private int workInfo;
    private int blogTrue;
    // 专业
    private String userSpecial;
    // 星座
    private String userConstallation;
    // 登录IP
    private String loginIp;
    // 生日
    private long birthday;
    // 所属岗位
    private String positionName;
    
    /** 记录id */
    private String recordId;
    /** Getter and setter */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Stored as a long, like birthday; this class fixes no unit for either.
     */
    public void setCreateDt(long createDt) {
        this.createDt = createDt;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRealName() {
        return realName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setLinkInfo(int linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getIntro() {
        return intro;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns 0 until setCreateDt runs.
     */
    public long getCreateDt() {
        return createDt;
    }

    public void setBaseInfo(int baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setWorkInfo(int workInfo) {
        this.workInfo = workInfo;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setBlogTrue(int blogTrue) {
        this.blogTrue = blogTrue;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * An int code that reads 0 when unset; this class gives no meaning to its values.
     */
    public int getSex() {
        return sex;
    }

    public void setMsn(String msn) {
        this.msn = msn;
    }

    public String getQq() {
        return qq;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUserSpecial(String userSpecial) {
        this.userSpecial = userSpecial;
    }

    public String getMsn() {
        return msn;
    }

    /**
     * Stores into userConstallation, and toString prints the value under that spelling.
     */
    public void setUserConstellation(String userConstallation) {
        this.userConstallation = userConstallation;
    }

    public int getUserType() {
        return userType;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    /**
     * Returns 0 until setBlogId runs, the same as an unset userId.
     */
    public int getBlogId() {
        return blogId;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getUserPic() {
        return userPic;
    }

    /**
     * Writes recordId; there is no getter, and toString prints the value as "id".
     */
    public void setId(String recordId) {
        this.recordId = recordId;
    }

    public String getUserSpecial() {
        return userSpecial;
    }

    /**
     * A long that reads 0 until setBirthday runs.
     */
    public long getBirthday() {
        return birthday;
    }

    public String getPositionName() {
        return positionName;
    }

    @Override
    public String toString() {
        // Prints every field, including email, mobile, qq and loginIp, with null for unset text.
        // areaId appears under the label "areaid" and recordId under "id".
        return "UserDetail{" +
                "userId=" + userId +
                ", status=" + status +
                ", realName=" + realName +
                ", areaid=" + areaId +
                ", intro=" + intro +
                ", createBy=" + createBy +
                ", createDt=" + createDt +
                ", companyName=" + companyName +
                ", email=" + email +
                ", mobile=" + mobile +
                ", sex=" + sex +
                ", qq=" + qq +
                ", areaName=" + areaName +
                ", nickName=" + nickName +
                ", linkInfo=" + linkInfo +
                ", msn=" + msn +
                ", userType=" + userType +
                ", blogId=" + blogId +
                ", userPic=" + userPic +
                ", userLabel=" + userLabel +
                ", baseInfo=" + baseInfo +
                ", workInfo=" + workInfo +
                ", blogTrue=" + blogTrue +
                ", userSpecial=" + userSpecial +
                ", userConstallation=" + userConstallation +
                ", loginIp=" + loginIp +
                ", birthday=" + birthday +
                ", positionName=" + positionName +
                ", id=" + recordId +
                '}';
    }
    
}
