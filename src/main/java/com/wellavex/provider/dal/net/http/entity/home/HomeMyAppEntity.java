package com.wellavex.provider.dal.net.http.entity.home;

import java.io.Serializable;

/**
 * The payload of the home app recommendation (HomeAppRecommendResponse); nothing reads its fields.
 */
public class HomeMyAppEntity implements Serializable {

}
