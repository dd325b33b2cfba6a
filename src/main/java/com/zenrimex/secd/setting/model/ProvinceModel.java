/*
 * Holds a province's name and list of cities. The list stays null until setCities is called, which
 * the XML handler does when a province starts.
 */
package com.zenrimex.secd.setting.model;

import java.util.List;

/**
 * 省
 */
public class ProvinceModel{
	private String name;
	private List<CityModel> cities;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCities() {
		return cities;
	}

	public void setCities(List<CityModel> cities) {
		this.cities = cities;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + "]";
	}
}
