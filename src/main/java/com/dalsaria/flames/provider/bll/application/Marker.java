/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalsaria.flames.provider.bll.application;

class Marker {
}
