/*
 * Builds a province → city → district tree from an XML document through SAX callbacks.
 * startElement creates a fresh model for each province, city or district tag, reading the name
 * from the first attribute (and, for districts, the zip code from the second). endElement then
 * attaches the object that is current at that level to its parent's list, and appends provinces to
 * the list returned by getDataList. The three current* fields are the only link between the two
 * callbacks, so districts must nest inside cities and cities inside provinces.
 */
package com.zenrimex.secd.setting.handler;

import com.zenrimex.secd.setting.model.CityModel;
import com.zenrimex.secd.setting.model.DistrictModel;
import com.zenrimex.secd.setting.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Xml解析
 *
 */
public class XmlParserHandler extends DefaultHandler {

	/**
	 * 用来存放province集合
 	 */
	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

	public XmlParserHandler() {

	}

	/**
	 * Returns the live list itself, which holds every province only after parsing has finished.
	 */
	public List<ProvinceModel> getDataList() {
		return provinceList;
	}

	@Override
	//接收文档的开始的通知
	public void startDocument() throws SAXException {
	}

	@Override
	//接受元素开始的通知，或者返回属性等值，或者启动新元素的通知
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// 当遇到'<'province'>'时，创建Province对象，使用setName()方法设置名字
		if (qName.equals("province")) {
			// Attributes are read by position, not by name, so the name must be the first
			// attribute in the XML.
			currentProvince = new ProvinceModel();
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCities(new ArrayList<CityModel>());
		}
		// 当遇到'city'>时，创建City对象，使用setName()方法设置名字
		if (qName.equals("city")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistricts(new ArrayList<DistrictModel>());
        }

        if (qName.equals("district")) {
		    currentDistrict = new DistrictModel();
		    currentDistrict.setName(attributes.getValue(0));
		    // For a district the second attribute is taken as the zip code.
		    currentDistrict.setZipCode(attributes.getValue(1));
        }

	}

	@Override
	//接收字符数据的通知
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}

	/**
	 * Each field holds the object most recently started at its level, and endElement adds exactly
	 * that object.
	 */
	ProvinceModel currentProvince = new ProvinceModel();
	CityModel currentCity = new CityModel();
	DistrictModel currentDistrict = new DistrictModel();

	@Override
	//接收元素的结束的通知
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A closing tag only links the finished child into its parent. For example, </city> adds
		// the current city to the current province's city list.
		if (qName.equals("district")){
            // 当遇到'</district>'时，把district添加进city的集合里
            currentCity.getDistricts().add(currentDistrict);
        } else if (qName.equals("city")) {
			// 当遇到'</city>'时，把city添加进province的集合里
			currentProvince.getCities().add(currentCity);
		} else if (qName.equals("province")) {
			// 当遇到'</province>'时，指的某个设定好的province已经处理完成了
			provinceList.add(currentProvince);
		}
	}
}
