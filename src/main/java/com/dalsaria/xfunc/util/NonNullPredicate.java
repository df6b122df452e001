/*
 * Untyped Function whose call answers Boolean true for any non-null argument; Optionals uses it in
 * ifPresent.
 */
package com.dalsaria.xfunc.util;

import com.dalsaria.xfunc.function.Function;

final class NonNullPredicate implements Function {

    @Override
    public Object call(Object t) {
        return isNonNull(t);
    }

    public Boolean isNonNull(Object object) {
        return object != null;
    }
}
