/*
 * Holds one user profile as a wide set of mutable fields: identity and contact strings, social
 * handles, work and education details, location parts, an avatar, int level, age and score, and
 * four long timestamps. Each field has a getter and a setter that pass values through unchanged;
 * nothing is validated, trimmed or derived. The class is not Serializable and has no toString, so
 * logging it shows only Object's default form.
 */
package cn.k8.k8club.model;

final public class Profile {

    /**
     * realName, idCard and bankCard are plain Strings with no format check or masking; whatever is
     * set is returned as is.
     */
    private String realName;
    private String idCard;
    private String bankCard;

    /**
     * mobile and the later phone field are separate; neither is filled from the other.
     */
    private String mobile;
    /**
     * qq, wechat and weibo hold handles as free text; an empty string and null are both stored as
     * given.
     */
    private String qq;
    private String wechat;
    private String weibo;

    /**
     * title and summary are free text with no length limit in this class.
     */
    private String title;
    private String summary;
    /**
     * createTime, updateTime, lastLoginTime and joinTime are independent longs; no ordering
     * between them is enforced, and setting one never touches another.
     */
    private long createTime;
    /**
     * The full address is kept apart from city, province, country and zipCode; none is built from
     * the others.
     */
    private String address;

    private String phone;
    private String email;
    private String website;
    private String company;
    private String position;
    private String industry;
    private String education;
    private String hobby;

    /**
     * level and score are ints that default to 0 and accept any value, including negatives.
     */
    private int level;
    private String signature;
    /**
     * birthday and gender are Strings while age is an int, and age is not computed from birthday;
     * changing the birthday leaves age as it was.
     */
    private String birthday;
    private String gender;
    private int age;
    private int score;
    /**
     * Stored as given; no URL or path check is done.
     */
    private String avatar;
    private long updateTime;
    private long lastLoginTime;
    private long joinTime;
    private String city;
    private String province;
    private String country;
    /**
     * A String, so leading zeros, as in "01234", survive where an int field would drop them.
     */
    private String zipCode;

    public final String getRealName() {
        return realName;
    }

    public final String getIdCard() {
        return idCard;
    }

    public final String getBankCard() {
        return bankCard;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getQq() {
        return qq;
    }

    public final String getWechat() {
        return wechat;
    }

    public final String getWeibo() {
        return weibo;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns the value last passed to setCreateTime, or 0 if it was never set.
     */
    public final long getCreateTime() {
        return createTime;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getAddress() {
        return address;
    }

    public final void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getEmail() {
        return email;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

    public final String getWebsite() {
        return website;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getCompany() {
        return company;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final String getPosition() {
        return position;
    }

    public final void setIndustry(String industry) {
        this.industry = industry;
    }

    public final String getIndustry() {
        return industry;
    }

    public final void setEducation(String education) {
        this.education = education;
    }

    public final String getEducation() {
        return education;
    }

    public final void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public final String getHobby() {
        return hobby;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final int getLevel() {
        return level;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final String getSignature() {
        return signature;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getGender() {
        return gender;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final int getAge() {
        return age;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final int getScore() {
        return score;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final long getLastLoginTime() {
        return lastLoginTime;
    }

    public final void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public final long getJoinTime() {
        return joinTime;
    }

    public final void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public final String getCity() {
        return city;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getProvince() {
        return province;
    }

    public final void setQq(String qq) {
        this.qq = qq;
    }

    public final String getCountry() {
        return country;
    }

    public final void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public final String getZipCode() {
        return zipCode;
    }

    public final void setWeibo(String weibo) {
        this.weibo = weibo;
    }
}
