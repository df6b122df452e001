/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.tv.wellavex.ui.pay.dialog;

class DialogStub
{
}
