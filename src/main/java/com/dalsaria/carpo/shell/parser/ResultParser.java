/*
 * Base type for parsers that turn a list of command-output lines into one result object.
 */
package com.dalsaria.carpo.shell.parser;

import java.util.List;

/**
 * 功能描述：解析器
 *
 */

@SuppressWarnings("unused")
public abstract class ResultParser<T> {
    public abstract T parse(List<String> list);
}
