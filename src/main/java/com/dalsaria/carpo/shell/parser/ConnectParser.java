/*
 * Turns the output of a connect command into a ConnectBean. Lines that start with the daemon
 * prefix are skipped, and only the first other line is examined. The text after the matched marker
 * becomes the device name, and which marker matched sets the connected flag. Empty or unrecognised
 * output gives a bean with a null name and connected false.
 */
package com.dalsaria.carpo.shell.parser;

import android.text.TextUtils;

import com.dalsaria.carpo.shell.bean.ConnectBean;

import java.util.List;

@SuppressWarnings("all")
public class ConnectParser extends ResultParser {

    private final String daemonPrefix = "* daemon";
    private final String connectedPrefix = "connected to ";
    private final String alreadyConnectedPrefix = "already connected to ";
    private final String unableToConnectPrefix = "unable to connect to ";

    @Override
    public Object parse(List list) {
        return parseConnect(list);
    }

    public ConnectBean parseConnect(List<String> list) {
        ConnectBean connectBean = new ConnectBean();
        if (list == null || list.isEmpty()) {
            return connectBean;
        }
        String descriptorLine = "";
        // Daemon-prefixed lines are skipped. If every line is skipped, the descriptor stays empty
        // and the bean is returned unchanged.
        for (String s : list) {
            if (s.startsWith(daemonPrefix)) {
                continue;
            }
            descriptorLine = s;
            break;
        }

        if (!TextUtils.isEmpty(descriptorLine)) {
            if (descriptorLine.contains(unableToConnectPrefix)) {
                // split keeps what follows the marker, so "unable to connect to dev:5555" gives
                // ["", "dev:5555"] and element 1 is the name. A line that ends right at the marker
                // leaves only one element, and indexing [1] then throws.
                String[] split = descriptorLine.split(unableToConnectPrefix);
                connectBean.setDeviceName(split[1]);
                connectBean.setConnected(false);
                return connectBean;
            } else if (descriptorLine.contains(connectedPrefix)) {
                String[] split = descriptorLine.split(connectedPrefix);
                connectBean.setDeviceName(split[1]);
                connectBean.setConnected(true);
                return connectBean;
            } else if (descriptorLine.contains(alreadyConnectedPrefix)) {
                String[] split = descriptorLine.split(alreadyConnectedPrefix);
                connectBean.setDeviceName(split[1]);
                connectBean.setConnected(true);
                return connectBean;
            }
        }
        return connectBean;
    }

}
