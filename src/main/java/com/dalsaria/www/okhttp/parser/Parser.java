/*
 * Turns an httpString into a value of type T; parse may throw any Exception.
 */
package com.dalsaria.www.okhttp.parser;

public abstract class Parser<T> {
    public abstract T parse(String httpString) throws Exception;
}
