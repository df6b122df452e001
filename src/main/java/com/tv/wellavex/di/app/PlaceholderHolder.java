package com.tv.wellavex.di.app;

/**
 * Empty class without members.
 */
class PlaceholderHolder {
}
