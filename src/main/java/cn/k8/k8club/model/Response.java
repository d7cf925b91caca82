/*
 * Holds the outcome of one request: a timeout flag, an int response code and the body as a JSON
 * string. Its defaults of false, 200 and "" make a fresh instance read as a non-timed-out result
 * with an empty body until the setters change them.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

final public class Response implements Serializable {

    private boolean timeout = false;
    private int responseCode = 200;
    private String jsonData = "";

    public final void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Stores null as given, replacing the "" default, so getJsonData can then return null.
     */
    public final void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public final void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public final boolean isTimeout() {
        return timeout;
    }

    public final int getResponseCode() {
        return responseCode;
    }


    public final String getJsonData() {
        return jsonData;
    }

    @Override
    public final String toString() {
        return "Response [isTimeout=" + timeout + ", responseCode=" + responseCode + ", jsonData=" + jsonData
                + "]";
    }
}
