package com.wellavex.provider.dal.net.http.entity.search_old;

import java.io.Serializable;

/**
 * A category of the old search results; nothing reads its fields.
 */
public class SearchCategoryEntity implements Serializable {

}
