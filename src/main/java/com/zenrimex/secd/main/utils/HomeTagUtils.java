/*
 * Keeps a set of tag ids as one JSON array string in a private preferences file, under the key
 * "tags". addTag and removeTag each read the stored array, copy it into a list, change the list
 * and write the whole array back, so each call sees the changes earlier calls have written.
 * apply() updates the in-memory value at once and writes to disk in the background.
 * containsAllTags and containsTag compare ids against the mId of category entities.
 */
package com.zenrimex.secd.main.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrimex.secd.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeTagUtils {
    /**
     * 存入tag值
     * @param context Context
     * @param tagName tag名称
     * @param value 值
     */
    public static void saveTagValue(Context context,String tagName,String value){
        if(context==null|| TextUtils.isEmpty(tagName)){
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("util.tags", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(tagName,value);
        edit.apply();
    }

    /**
     * 获取tag值
     * @param context Context
     * @param tagName tag名称
     * @return key对应的值
     */
    public static String getTagValue(Context context,String tagName){
        if(context==null||TextUtils.isEmpty(tagName)){
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("util.tags", Context.MODE_PRIVATE);
        // A missing key gives the empty string, while a null context or empty name gives null; the
        // callers here test both with TextUtils.isEmpty and treat them as no tags.
        return sharedPreferences.getString(tagName, "");
    }

    /**
     * 添加tag
     * @param context  Context
     * @param tagId tag的唯一标识id
     */
    public static void addTag(Context context,String tagId){
        String tags = getTags(context);
        List<String> tagList = new ArrayList<>();
        try{
            JSONArray jsonArray;
            // A stored string that is not a JSON array throws JSONException, which is only logged,
            // so the tag is not added and nothing is saved.
            if (TextUtils.isEmpty(tags)) {
                jsonArray=new JSONArray();
            } else  {
                jsonArray = new JSONArray(tags);
            }
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String tag = jsonArray.getString(i);
                    tagList.add(tag);
                }
            }
            // The list behaves as a set: adding an id that is already present writes back the same
            // contents.
            if (!tagList.contains(tagId)) {
                tagList.add(tagId);
            }
            saveTags(context, new JSONArray(tagList).toString());
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 清除tag
     * @param context Context
     * @param tagId tag id
     */
    public static void removeTag(Context context,String tagId){
        String tags = getTags(context);
        List<String> tagList=new ArrayList<>();
        try{
            JSONArray jsonArray=null;
            if (TextUtils.isEmpty(tags)){
                jsonArray=new JSONArray();
            }else {
                jsonArray=new JSONArray(tags);
            }
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String tag = jsonArray.getString(i);
                    tagList.add(tag);
                }
            }

            if (tagList.contains(tagId)) {
                // List.remove(Object) drops only the first match; addTag never writes a duplicate,
                // so for ids added through it that is the only one.
                tagList.remove(tagId);
            }
            saveTags(context, new JSONArray(tagList).toString());
        }catch(JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Overwrites the whole stored array; the value must be a JSON array string for addTag and
     * removeTag to parse it later.
     */
    public static void saveTags(Context context,String value){
        saveTagValue(context,"tags",value);
    }

    public static String getTags(Context context){
        return getTagValue(context,"tags");
    }

    /**
     * True only if the array has at least one element and every element matches a category id. For
     * example, ["a","b"] against categories a, b, c gives true, while ["a","x"] stops at "x" and
     * gives false. "[]" gives false because flag is never set, and a parse error also gives false.
     */
    public static boolean containsAllTags(String json, ArrayList<CategoryEntity> allTags){
        if(TextUtils.isEmpty(json)||allTags==null||allTags.size()==0){
            return false;
        }
        boolean flag=false;
        try{
            JSONArray jsonArray=new JSONArray(json);
            if(jsonArray.length()>0){
                for (int i=0;i<jsonArray.length();i++){
                    flag= containsTag(jsonArray.getString(i),allTags);
                    if(!flag){
                        return false;
                    }
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    public static boolean containsTag(String tag,  ArrayList<CategoryEntity> allTags) {
        if(TextUtils.isEmpty(tag)||allTags==null||allTags.size()==0){
            return false;
        }
        for (CategoryEntity entity:allTags){
            // An empty tag was rejected above, so an entity with a null mId never matches here.
            if(TextUtils.equals(entity.mId,tag)){
                return true;
            }
        }
        return false;
    }
}
