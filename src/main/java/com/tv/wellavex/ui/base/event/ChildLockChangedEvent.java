package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

/**
 * 儿童锁发生改变
 */

public class ChildLockChangedEvent implements Serializable {
}
