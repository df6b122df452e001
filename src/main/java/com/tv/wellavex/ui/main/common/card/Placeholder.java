/*
 * An empty package-private class with no fields or methods.
 */
package com.tv.wellavex.ui.main.common.card;

class Placeholder {
}
