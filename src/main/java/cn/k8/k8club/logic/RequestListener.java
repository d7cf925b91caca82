package cn.k8.k8club.logic;

/**
 * Implemented by screens that RequestTask hands its results to, as onEvent(type, result).
 */
public interface RequestListener {
    void onEvent(Object... args);
}
