/*
 * Serializable user record whose @Column fields map to table columns; only userId and utoken have
 * getters, and the id getters offer fallbacks for a null id.
 */
package com.wellavex.provider.dal.db.model;

import com.wangjie.rapidorm.api.annotation.Column;

import java.io.Serializable;

/**
 * 封装用户信息.<br/>
 */

public class User implements Serializable {
	
	public static final long USER_NOT_LOGIN_USER_ID = -3377459L;// 用户未登录的默认id
	/**
	 * Shared instance carrying the not-logged-in id.
	 */
	public static final User USER_NOT_LOGIN = new User(USER_NOT_LOGIN_USER_ID);
	
	@Column
	Long userId;
	@Column
	String utoken;
	@Column
	String avatarUrl;
	@Column
	Integer uType;
	@Column
	String nickName;
	@Column
	String mobile;
	@Column
	Long regDate;
	@Column
	String description;
	@Column
	Integer sex;
	@Column
	String unionId;
	
	@Column
	String province;
	@Column
	String country;
	@Column
	String city;
	
	
	public User(Long userId) {
		this.userId = userId;
	}
	
	public User() {
	}

	public Long getUserId() {
		return userId;
	}
	
	public long getUserId(long defaultId) {
		// Unboxes userId only when it is non-null, returning the caller's fallback otherwise.
		return userId == null ? defaultId : userId;
	}
	
	public long getUserIdDefaultNotLogin() {
		// Null maps to the same sentinel id that USER_NOT_LOGIN holds.
		return userId == null ? USER_NOT_LOGIN_USER_ID : userId;
	}
	
	public String getUtoken() {
		return utoken;
	}
	
	
}
