/*
 * Pairs a task type, which MainService.run switches on (only 2 and 3 act), with the raw parameter
 * map it reads by key.
 */
package cn.k8.k8club.logic;

import java.util.Map;

public final class ServiceTask {
    private int type;
    private Map params;

    public ServiceTask(int type, Map params) {
        this.type = type;
        this.params = params;
    }

    public final int getType() {
        return this.type;
    }

    public final Map getParams() {
        return this.params;
    }
}
