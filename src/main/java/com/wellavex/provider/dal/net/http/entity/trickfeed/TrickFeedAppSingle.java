package com.wellavex.provider.dal.net.http.entity.trickfeed;

import java.io.Serializable;

/**
 * An item of a feed row of its type; it has no fields beyond TrickFeedItem.
 */
public class TrickFeedAppSingle extends TrickFeedItem implements Serializable {

}
