package com.wellavex.provider.dal.net.http.entity.search_old;

import java.io.Serializable;

/**
 * An app of the old search results; nothing reads its fields.
 */
public class SearchAppEntity implements Serializable {

}
