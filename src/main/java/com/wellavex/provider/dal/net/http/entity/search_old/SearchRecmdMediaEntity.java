package com.wellavex.provider.dal.net.http.entity.search_old;

import java.io.Serializable;

/**
 * A video the old search recommends; nothing reads its fields.
 */
public class SearchRecmdMediaEntity implements Serializable {

}
