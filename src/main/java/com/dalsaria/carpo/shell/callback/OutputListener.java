/*
 * Callback that receives a type string together with a batch of output lines.
 */
package com.dalsaria.carpo.shell.callback;

import java.util.List;

@SuppressWarnings("unused")
public interface OutputListener {
    void onLine(String type, List<String> list);
}
