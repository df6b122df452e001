/*
 * Serializable value event holding one boolean flag, isVisiable, fixed at construction.
 */
package com.tv.wellavex.ui.base.event

import java.io.Serializable

class MainTitleVisiableEvent(val isVisiable: Boolean) : Serializable
