package com.zenrimex.secd.entity;

import java.io.Serializable;

/**
 * 图片实体
 * 对图片不同类型的进行统一化处理
 * URL 网络图片地址
 * FILE 文件图片，本机图片
 * URI 文件图片，本机图片
 */

public class ImageEntity implements Serializable{

    /**
     * mType tells how to read mImagePath: a web address, a file path or a URI.
     */
    public enum ImageType{
        FILE, URL, URI
    }
    //图片类型
    public ImageType mType;
    //图片地址
    public String mImagePath;

    public boolean mAdd;

}
