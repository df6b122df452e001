/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tv.wellavex.di.component;

class ComponentHolder {
}
