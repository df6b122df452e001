/*
 * Holds a value that each call to swap hands out once and then resets to the fixed alternate.
 * setCurrent loads the next one-shot value.
 */
package com.dalsaria.hqplayer.swap;

/**
 * 取出当前值后恢复为备用值的Holder
 */

public class SwapHolder<T> {

    private T current;
    private final T alternate;

    public SwapHolder(T current, T alternate) {
        this.current = current;
        this.alternate = alternate;
    }

    public T swap() {
        T capture = current;
        current = alternate;
        return capture;
    }

    public void setCurrent(T current) {
        this.current = current;
    }

}
