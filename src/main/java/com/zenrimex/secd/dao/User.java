/*
 * Plain holder of a user's id, token, profile fields and distributor flag, each bound by @JsonBy
 * to the JSON key of the same name.
 */
package com.zenrimex.secd.dao;

import com.zenrimex.secd.parser.annotation.JsonBy;

/**
 * 登录用户，由 JsonParser 解析，由 DatabaseImp 保存
 */
public class User {

	@JsonBy(key = "uid", type = JsonBy.Type.STRING)
	private String uid;
	/**
	 * The token can be empty in new data; DatabaseImp.saveUser then keeps the token already stored
	 * for the same uid.
	 */
	@JsonBy(key = "token", type = JsonBy.Type.STRING)
	private String token;
	@JsonBy(key = "name", type = JsonBy.Type.STRING)
	private String name;
	// 手机号
	@JsonBy(key = "contact", type = JsonBy.Type.STRING)
	private String contact;
	@JsonBy(key = "headUrl", type = JsonBy.Type.STRING)
	private String headUrl;
	// 1 为分销者，可为 null
	@JsonBy(key = "distributor", type = JsonBy.Type.INTEGER)
	private Integer distributor;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	/**
	 * Returns the boxed value, so callers must handle null; DatabaseImp.getUser turns a NULL
	 * column back into null rather than 0.
	 */
	public Integer getDistributor() {
		return distributor;
	}

	public void setDistributor(Integer distributor) {
		this.distributor = distributor;
	}
}
