/*
 * Turns device-listing output into a DeviceBean. The first line must be the "List of devices
 * attached" header, and each following non-empty line becomes one DeviceInfo. If the header is
 * missing, or the input is null or empty, the bean is returned with a null device list.
 */
package com.dalsaria.carpo.shell.parser;

import android.text.TextUtils;

import com.dalsaria.carpo.shell.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class DeviceListParser extends ResultParser {

    private final String listHeader = "List of devices attached";
    private final String deviceState = "device";
    private final String offlineState = "offline";

    @Override
    public Object parse(List list) {
        return parseDevices(list);
    }

    public DeviceBean parseDevices(List<String> list) {
        DeviceBean deviceBean = new DeviceBean();
        if (list == null || list.isEmpty()) {
            return deviceBean;
        }
        String header = list.get(0).trim();
        if (!listHeader.equalsIgnoreCase(header)) {
            return deviceBean;
        }
        // Removes the header from the caller's own list, so the list passed in must be modifiable;
        // a fixed-size list throws UnsupportedOperationException.
        list.remove(0);

        List<DeviceBean.DeviceInfo> infos = new ArrayList<>();
        for (String s : list) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // 每行格式：设备名 + 空白 + 状态
            String[] strings = s.trim().split("\\s+");
            DeviceBean.DeviceInfo dInfo = deviceBean.new DeviceInfo();
            dInfo.setDeviceName(strings[0]);
            // Only a second token equal to "device", in any case, counts as online. "offline", any
            // other state and a missing token all map to offline. A line of only whitespace passes
            // the isEmpty check and yields one entry with an empty name.
            dInfo.setStatus(strings.length > 1 && deviceState.equalsIgnoreCase(strings[1])
                    ? DeviceBean.EmDeviceStatus.online : DeviceBean.EmDeviceStatus.offline);
            infos.add(dInfo);
        }
        deviceBean.setDevices(infos);
        return deviceBean;
    }

}
