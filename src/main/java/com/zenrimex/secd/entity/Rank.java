/*
 * Holds one ranked item as a flat set of public fields. Each field carries a @JsonBy tag that
 * names the JSON key it maps to. Every field is declared as JsonBy.Type.STRING, including counts,
 * prices and dates such as rankNum, starCount, priceStr and firstListedDateStr, so any arithmetic,
 * sorting or date handling needs the caller to parse the text first.
 */
package com.zenrimex.secd.entity;

import com.zenrimex.secd.parser.annotation.JsonBy;

public class Rank {

    @JsonBy(key = "asin", type = JsonBy.Type.STRING)
    public String mAsin;
    @JsonBy(key = "description", type = JsonBy.Type.STRING)
    public String mDescription;
    @JsonBy(key = "firstListedDateStr", type = JsonBy.Type.STRING)
    public String mFirstListedDateStr;
    /**
     * The five per-star fields, from fiveStarStr down to oneStarStr, are independent strings, and
     * nothing here ties them to mStarCount.
     */
    @JsonBy(key = "fiveStarStr", type = JsonBy.Type.STRING)
    public String mFiveStarStr;
    @JsonBy(key = "fourStarStr", type = JsonBy.Type.STRING)
    public String mFourStarStr;
    @JsonBy(key = "image", type = JsonBy.Type.STRING)
    public String mImage;
    @JsonBy(key = "level", type = JsonBy.Type.STRING)
    public String mLevel;
    @JsonBy(key = "oneStarStr", type = JsonBy.Type.STRING)
    public String mOneStarStr;
    @JsonBy(key = "priceStr", type = JsonBy.Type.STRING)
    public String mPriceStr;
    /**
     * The rank is kept as text, so comparing two values as strings puts "10" before "9".
     */
    @JsonBy(key = "rankNum", type = JsonBy.Type.STRING)
    public String mRankNum;
    @JsonBy(key = "reviewsUrl", type = JsonBy.Type.STRING)
    public String mReviewsUrl;
    @JsonBy(key = "shelvesBy", type = JsonBy.Type.STRING)
    public String mShelvesBy;
    @JsonBy(key = "shelvesByUrl", type = JsonBy.Type.STRING)
    public String mShelvesByUrl;
    @JsonBy(key = "star", type = JsonBy.Type.STRING)
    public String mStar;
    @JsonBy(key = "starCount", type = JsonBy.Type.STRING)
    public String mStarCount;
    @JsonBy(key = "threeStarStr", type = JsonBy.Type.STRING)
    public String mThreeStarStr;
    @JsonBy(key = "title", type = JsonBy.Type.STRING)
    public String mTitle;
    @JsonBy(key = "twoStarStr", type = JsonBy.Type.STRING)
    public String mTwoStarStr;
    @JsonBy(key = "typeId", type = JsonBy.Type.STRING)
    public String mTypeId;
    @JsonBy(key = "typeName", type = JsonBy.Type.STRING)
    public String mTypeName;
    @JsonBy(key = "url", type = JsonBy.Type.STRING)
    public String mUrl;

}
