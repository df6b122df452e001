package com.wellavex.provider.bll.di.component;

/**
 * Has no members and no behavior of its own.
 */
class InteractorMarker {
}
