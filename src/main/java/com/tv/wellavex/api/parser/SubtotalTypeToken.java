/*
 * Subclasses Gson's TypeToken so getType() returns List<SubtotalBean> for the subtotal conversion
 * in SearchResultParser.
 */
package com.tv.wellavex.api.parser;

import com.google.gson.reflect.TypeToken;
import com.tv.wellavex.bean.SubtotalBean;

import java.util.List;

class SubtotalTypeToken extends TypeToken<List<SubtotalBean>> {
    final SearchResultParser parser;
    SubtotalTypeToken(SearchResultParser parser) {
        super();
        this.parser = parser;
    }
}
