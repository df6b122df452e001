/*
 * Empty package-private class with no fields or methods.
 */
package com.wellavex.provider.bll.app;

class AppConfigMarker {
}
