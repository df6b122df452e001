package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

/**
 * 电竞房间下线事件
 */

public class CSRoomOfflineEvent implements Serializable{
}
