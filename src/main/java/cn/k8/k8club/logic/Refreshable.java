/*
 * Callback that screens implement so ServiceHandler can ask them to refresh; the arguments are
 * free-form.
 */
package cn.k8.k8club.logic;

public interface Refreshable {
    void onEvent(Object... args);
}
