/*
 * Turns a response string into T, throwing to the caller on failure.
 */
package com.dalsaria.update.parser;

/**
 * 把服务器返回的字符串解析为对象
 */
public interface ResponseParser<T> {
    T parse(String response) throws Exception;
}
