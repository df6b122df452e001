/*
 * Holds the outcome of one connect attempt: the device address text cut from the output line, and
 * whether that line reported a connection. ConnectParser fills it. An empty or unrecognised output
 * leaves the name null and connected false.
 */
package com.dalsaria.carpo.shell.bean;

@SuppressWarnings("unused")
public class ConnectBean {
    /**
     * connected to 192.168.0.94:5555 正常连接成功
     * already connected to 192.168.0.94:5555 已连接上你所输入的
     * <p>
     * unable to connect to 192.168.0.629:5555 无法连接到输入正确的ip(ip错误试一试)
     */


    private String deviceName;
    private boolean connected;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "ConnectBean{" +
                "deviceName='" + deviceName + '\'' +
                ", isConnected=" + connected +
                '}';
    }
}
