package com.wellavex.provider.dal.net.http.entity.memberbuy;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;

/**
 * The app the member-buy page offers for download.
 */
public class MemberBuyDownLoadEntity extends AppBaseEntity {

}
