/*
 * An empty public final class with no members.
 */
package cn.k8.k8club.ui;

public final class UnusedPlaceholder {
}
