/*
 * Holds a district's name and zip code, set through either the two-argument constructor or the
 * setters. The XML handler uses the empty constructor and then the setters.
 */
package com.zenrimex.secd.setting.model;

/**
 * 区
 *
 */
public class DistrictModel {

	private String name;
	private String zipCode;

	public DistrictModel() {
		super();
	}

	public DistrictModel(String name, String zipCode) {
		super();
		this.name = name;
		this.zipCode = zipCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	@Override
	public String toString() {
		return "DistrictModel [name=" + name + ", zipCode=" + zipCode + "]";
	}

}
