/*
 * Declares an empty package-private class with no members.
 */
package com.tv.wellavex.ui.main.e_sports.room.view;

class PlayerStateSwitchMap {
}
