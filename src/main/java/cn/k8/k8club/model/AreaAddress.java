/*
 * Holds one area record as plain mutable fields: an id, a display name, a leaf flag and the
 * parent's name, filled through setters and read back through getters.
 */
package cn.k8.k8club.model;

public final class AreaAddress {

    private String areaId;
    private String areaName;
    /**
     * Stored as an int and written through setLeaf; no getter reads it back, so outside this class
     * it shows up only in toString.
     */
    private int isLeaf;
    private String parentName;

    public final String getParentName() {
        return parentName;
    }

    public final void setLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public final void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public final String getAreaId() {
        return areaId;
    }

    public final void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public final String getAreaName() {
        return areaName;
    }

    public final void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public final String toString() {
        return "AreaAddress{" +
                "areaid=" + areaId +
                ", areaname=" + areaName +
                ", isleaf=" + isLeaf +
                ", parentname=" + parentName +
                '}';
    }
}
