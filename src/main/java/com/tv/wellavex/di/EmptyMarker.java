/*
 * Package-private class with no members; nothing outside com.tv.wellavex.di can refer to it.
 */
package com.tv.wellavex.di;

class EmptyMarker {
}
