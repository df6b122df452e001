package com.dalsaria.xfunc.function;

/**
 * Represents a calculation which accept one argument and return a value.
 *
 * @param <Param1> Argument
 * @param <Result> Result
 */
public interface Function<Param1, Result> {

    /**
     * Returns the calculation result.
     *
     * @param p1 Parameter1.
     * @return Result.
     */
    Result call(Param1 p1);
}
