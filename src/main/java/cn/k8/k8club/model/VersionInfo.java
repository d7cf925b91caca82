/*
 * Version record whose fields are boxed Integers plus a name, so each is null until set. Unboxing
 * an unset version or type into an int throws NullPointerException. recordId has no setter here,
 * and toString prints it as "id".
 */
package cn.k8.k8club.model;

import java.io.Serializable;

/** 版本信息类 */
public final class VersionInfo implements Serializable {

    // 类型
    private Integer type;
    // 版本号
    private Integer version;
    // 设备类型
    private Integer device;
    // 版本名
    private String versionName;
    // 记录
    private Integer recordId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setDevice(Integer device) {
        this.device = device;
    }

    @Override
    public String toString() {
        return "VersionInfo [type=" + type + ", version=" + version
                + ", device=" + device + ", versionname=" + versionName
                + ", id=" + recordId + "]";
    }

}
