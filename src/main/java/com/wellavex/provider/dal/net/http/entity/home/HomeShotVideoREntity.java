package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;

/**
 * One entry of a short-video recommendation block; nothing reads its fields.
 */
public class HomeShotVideoREntity implements Serializable {

}
