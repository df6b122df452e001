/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.dalsaria.flames.provider.support.bus;

class BusHelper {
}
