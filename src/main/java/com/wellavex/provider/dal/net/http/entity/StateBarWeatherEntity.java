package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * The payload of StateBarWeatherResponse; nothing reads its fields.
 */
public class StateBarWeatherEntity implements Serializable {

}
