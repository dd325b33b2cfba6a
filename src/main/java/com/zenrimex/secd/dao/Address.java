package com.zenrimex.secd.dao;

import com.zenrimex.secd.parser.annotation.JsonBy;

import java.io.Serializable;

/**
 * 收货地址。country 存省，province 存市，city 存区县（见 ChooseCityActivity）
 */
public class Address implements Serializable {

	@JsonBy(a = "addressId", b = JsonBy.Type.STRING)
	private String addressId;
	@JsonBy(a = "country", b = JsonBy.Type.STRING)
	private String country;
	@JsonBy(a = "province", b = JsonBy.Type.STRING)
	private String province;
	@JsonBy(a = "city", b = JsonBy.Type.STRING)
	private String city;
	// 详细地址
	@JsonBy(a = "other", b = JsonBy.Type.STRING)
	private String other;
	// 邮政编码
	@JsonBy(a = "zipCodeId", b = JsonBy.Type.STRING)
	private String zipCodeId;
	@JsonBy(a = "name", b = JsonBy.Type.STRING)
	private String name;
	@JsonBy(a = "phone", b = JsonBy.Type.STRING)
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
