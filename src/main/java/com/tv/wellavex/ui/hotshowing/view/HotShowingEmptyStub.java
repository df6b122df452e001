/*
 * Declares an empty package-private class with no members.
 */
package com.tv.wellavex.ui.hotshowing.view;

class HotShowingEmptyStub {
}
