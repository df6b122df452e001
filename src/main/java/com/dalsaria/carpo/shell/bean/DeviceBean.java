/*
 * Holds the device list parsed from device-listing output and finds which device is first in an
 * online state. Each entry is an inner, non-static DeviceInfo, so it can only be created through
 * an existing DeviceBean instance, as DeviceListParser does with deviceBean.new DeviceInfo().
 */
package com.dalsaria.carpo.shell.bean;

import java.util.List;

@SuppressWarnings("unused")
public class DeviceBean {


    private List<DeviceInfo> devices;

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    /**
     * Returns the name of the first entry whose status is online. It returns an empty string when
     * the list is null or has no online entry, and entries with a null status are passed over. For
     * [a offline, b online, c online] the loop stops at position 1 and returns b.
     */
    public String getFirstOnlineDeviceName() {
        if (getDevices() == null) {
            return "";
        }
        int index = -1;
        int position = 0;
        for (DeviceInfo device : getDevices()) {
            if (device.getStatus() == EmDeviceStatus.online) {
                index = position;
                break;
            }
            position++;
        }
        if (index >= 0 && index < getDevices().size()) {
            return getDevices().get(index).getDeviceName();
        }
        return "";
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    @Override
    public String toString() {
        return "DeviceBean{" +
                "mDeviceList=" + devices +
                '}';
    }

    public class DeviceInfo {
        private EmDeviceStatus status;
        private String deviceName;

        public EmDeviceStatus getStatus() {
            return status;
        }

        public void setStatus(EmDeviceStatus status) {
            this.status = status;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public String toString() {
            return "AdbClinentDevice{" +
                    "mStatus=" + status +
                    ", mDeviceName='" + deviceName + '\'' +
                    '}';
        }
    }

    public enum EmDeviceStatus {
        online,
        offline
    }
}
