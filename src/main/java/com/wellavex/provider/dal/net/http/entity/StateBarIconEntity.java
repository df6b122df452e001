package com.wellavex.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * The payload of StateBarIconResponse; nothing reads its fields.
 */
public class StateBarIconEntity implements Serializable {

}
