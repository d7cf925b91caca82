package cn.k8.k8club.model;

/** 异常类 */
public final class ApiException extends Exception {
}
