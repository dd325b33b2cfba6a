/*
 * Holds one delivery address as plain string fields, each bound by @JsonBy to the JSON key of the
 * same name with string type. It is Serializable, so whole objects can pass through Java
 * serialization.
 */
package com.zenrimex.secd.dao;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;

/**
 * 收货地址。country 存省，province 存市，city 存区县（见 ChooseCityActivity）
 */
public class Address implements Serializable {

	/**
	 * addressId has a getter but no setter, unlike every other field.
	 */
	@JsonBy(key = "addressId", type = JsonBy.Type.STRING)
	private String addressId;
	@JsonBy(key = "country", type = JsonBy.Type.STRING)
	private String country;
	@JsonBy(key = "province", type = JsonBy.Type.STRING)
	private String province;
	@JsonBy(key = "city", type = JsonBy.Type.STRING)
	private String city;
	// 详细地址
	@JsonBy(key = "other", type = JsonBy.Type.STRING)
	private String other;
	// 邮政编码
	@JsonBy(key = "zipCodeId", type = JsonBy.Type.STRING)
	private String zipCodeId;
	@JsonBy(key = "name", type = JsonBy.Type.STRING)
	private String name;
	@JsonBy(key = "phone", type = JsonBy.Type.STRING)
	private String phone;

	public String getAddressId() {
		return addressId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getZipCodeId() {
		return zipCodeId;
	}

	public void setZipCodeId(String zipCodeId) {
		this.zipCodeId = zipCodeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
