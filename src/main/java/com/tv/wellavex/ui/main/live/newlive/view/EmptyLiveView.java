/*
 * Declares an empty package-private class with no members.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

class EmptyLiveView {
}
