/*
 * Holds a single tag name with a plain getter and setter.
 */
package cn.k8.k8club.model;

final public class Tag {

    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
