/*
 * Holds a city's name and its list of districts. The XML handler sets an empty list when the city
 * starts and adds districts to it as they close.
 */
package com.zenrimex.secd.setting.model;

import java.util.List;

/**
 * 市
 *
 */
public class CityModel {
	private String name;
	private List<DistrictModel> districts;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stays null until setDistricts is called.
	 */
	public List<DistrictModel> getDistricts() {
        return districts;
    }

	public void setDistricts(List<DistrictModel> districts) {
        this.districts = districts;
    }

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", id="
				+ "]";
	}
}
