package com.wellavex.provider.dal.net.http.entity.login;

import java.io.Serializable;

/**
 * The payload of WxInfoResponse; nothing reads its fields.
 */
public class WxInfoEntity implements Serializable {

}
