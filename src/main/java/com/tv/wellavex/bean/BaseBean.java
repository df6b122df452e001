package com.tv.wellavex.bean;

import java.io.Serializable;

/**
 * Marker of the API's response beans (parsed by Gson, passed in intents).
 */
public interface BaseBean extends Serializable {
}
