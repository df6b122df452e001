package com.wellavex.provider.dal.db.model;

import com.wangjie.rapidorm.a.a.a_2;

import java.io.Serializable;

/**
 * 封装用户信息.<br/>
 */

public class User implements Serializable {
	
	public static final long USER_NOT_LOGIN_USER_ID = -3377459L;// 用户未登录的默认id
	/**
	 * One shared instance carrying the not-logged-in id.
	 */
	public static final User USER_NOT_LOGIN = new User(USER_NOT_LOGIN_USER_ID);
	
	@a_2
	Long userId;
	@a_2
	String utoken;
	@a_2
	String avatarUrl;
	@a_2
	Integer uType;
	@a_2
	String nickName;
	@a_2
	String mobile;
	@a_2
	Long regDate;
	@a_2
	String description;
	@a_2
	Integer sex;
	@a_2
	String unionId;
	
	@a_2
	String province;
	@a_2
	String country;
	@a_2
	String city;
	
	
	public User(Long userId) {
		this.userId = userId;
	}
	
	public User() {
	}

	public Long getUserId() {
		return userId;
	}
	
	/**
	 * Returns defaultId when no id is stored, so the long result never unboxes null.
	 */
	public long getUserId(long defaultId) {
		return userId == null ? defaultId : userId;
	}
	
	public long getUserIdDefaultNotLogin() {
		// A user with no id yields the same value as USER_NOT_LOGIN.
		return userId == null ? USER_NOT_LOGIN_USER_ID : userId;
	}
	
	public String getUtoken() {
		return utoken;
	}
	
	
}
