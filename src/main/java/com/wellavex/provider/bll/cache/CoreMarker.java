/*
 * Empty package-private class with no fields or methods.
 */
package com.wellavex.provider.bll.cache;

class CoreMarker {
}
