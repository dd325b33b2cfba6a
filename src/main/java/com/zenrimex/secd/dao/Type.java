package com.zenrimex.secd.dao;

/**
 * 类型，仅 TypeChooseAdapter 显示其名称
 */
public class Type {

	public String mName;

}
