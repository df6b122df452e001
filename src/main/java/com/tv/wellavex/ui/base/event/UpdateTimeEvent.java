/*
 * Field-less Serializable marker event; receivers react to its type alone.
 */
package com.tv.wellavex.ui.base.event;

import java.io.Serializable;

public class UpdateTimeEvent implements Serializable {
}
