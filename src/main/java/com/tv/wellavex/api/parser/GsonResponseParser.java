/*
 * Converts a response body to T: a String target gets the body unchanged, other types go through a
 * new Gson, and null, empty input or a failed conversion gives null.
 */
package com.tv.wellavex.api.parser;

import android.text.TextUtils;

import com.dalsaria.www.okhttp.parser.Parser;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonResponseParser<T>  extends Parser<T> {

    private Type type;

    public GsonResponseParser(Type type) {
        this.type = type;
    }

    @Override
    public T parse(String json) throws Exception {
        if (type == String.class) {
            return (T) json;
        } else {
            // 空Json直接返回null
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return new Gson().fromJson(json, type);
            } catch (Exception e){
               return null;
            } catch (IncompatibleClassChangeError e){
                return null;
            }


        }
    }
}
