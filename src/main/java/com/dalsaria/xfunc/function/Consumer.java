package com.dalsaria.xfunc.function;

/**
 * Represents an operation which accept one argument and return no result.
 *
 * @param <Param1> Argument
 */
public interface Consumer<Param1> {

    /**
     * Performs this operation on the given argument.
     *
     * @param p1 Parameter1.
     */
    void call(Param1 p1);
}
