package com.zenrimex.secd.parser;

import android.text.TextUtils;

import com.zenrimex.secd.parser.annotation.JsonBy;
import com.zenrimex.secd.parser.exception.JsonParserException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析器
 */
public class JsonParser {

    /**
     * 把JSON字符串对象变成Java对象
     *
     * @param jsonString JSON字符串
     * @param clazz      原类
     * @param <T>        泛型
     * @return 转换后的和新类
     * @throws JsonParserException json转换异常
     */
    public static <T> T fromJsonString(String jsonString, Class<T> clazz) throws JsonParserException {
        // Null or empty input returns null rather than throwing.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        // Every checked failure is printed and rethrown wrapped in JsonParserException, so callers
        // catch a single type.
        try {
            JSONObject object = new JSONObject(jsonString);
            return parseObject(object, clazz);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new JsonParserException(e);
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new JsonParserException(e);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new JsonParserException(e);
        }
    }

    /**
     * There is no emptiness check here. A null object still produces an instance, and its
     * annotated fields keep their defaults.
     */
    public static <T> T fromJsonObject(JSONObject object, Class<T> clazz) throws JsonParserException {
        try {
            return parseObject(object, clazz);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new JsonParserException(e);
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new JsonParserException(e);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new JsonParserException(e);
        }
    }

    /**
     * 解析JsonObject获取其Java对象
     *
     * @param jsonObject 准备转换的jsonObject
     * @param clazz      映射关系的Java类
     * @param <T>        泛型
     * @return 转换后的和新类
     * @throws IllegalAccessException and so on...
     * @throws InstantiationException and so on...
     */
    private static <T> T parseObject(JSONObject jsonObject, Class<T> clazz) throws IllegalAccessException, InstantiationException, JSONException {
        // Only fields declared on clazz itself are scanned, so inherited fields are ignored. clazz
        // needs a no-argument constructor that newInstance can reach.
        Field[] fields = clazz.getDeclaredFields();
        T parsed = null;
        for (final Field field : fields) {
            field.setAccessible(true);
            if (isAnnotatedWith(field, JsonBy.class)) {
                // The instance is created lazily, so a class with no JsonBy field yields null
                // rather than an empty object.
                if (parsed == null) {
                    parsed = clazz.newInstance();
                }
                assignField(jsonObject, field, parsed);
            }
        }
        return parsed;
    }

    /**
     * 判断Java变量的字段里面是否有JsonBy
     *
     * @param field      空白Java类的字段
     * @param annotation the annotation being checked - doesn't need to be contained by the field
     * @return true存在，false不存在
     */
    private static boolean isAnnotatedWith(Field field, Class annotation) {
        return field.isAnnotationPresent(annotation);
    }

    /**
     * Java变量的字段里面JsonBy
     *
     * @param field      空白Java类的字段
     * @param annotation the annotation being checked - doesn't need to be contained by the field
     * @param <T>        泛型
     * @return 字段上的该注解，没有则为null
     */
    private static <T extends Annotation> T findAnnotation(Field field, Class<T> annotation) {
        return field.getAnnotation(annotation);
    }

    /**
     * 给Java类字段赋值
     *
     * @param jsonObject 从Json解析的对象
     * @param field      空白Java类的字段
     * @param entity     空白Java类实例
     * @throws IllegalAccessException and so on...
     */
    private static void assignField(JSONObject jsonObject, Field field, Object entity) throws IllegalAccessException, JSONException {
        JsonBy jsonBy = findAnnotation(field, JsonBy.class);
        String key = jsonBy.key();
        JsonBy.Type type = jsonBy.type();
        // Type names are compared upper-cased, so the declared type must match the annotation. An
        // Integer field marked INT is skipped silently ("INTEGER" against "INT"), while an int
        // field marked INT matches.
        if (sameSimpleName(field.getType(), typeToClass(jsonBy.type()))) {
            Object value = readValue(jsonObject, key, type);
            // A missing or JSON null key leaves the field at its current value, normally its
            // default.
            if (value != null) {    //字段非空的判定
                field.set(entity, value);   //赋值。
            }
        }
    }

    /**
     * 从json中 通过key获取value
     *
     * @param jsonObject json
     * @param key        字段名
     * @param type       字段类型
     * @return value
     * @throws JSONException          and so on...
     */
    private static Object readValue(JSONObject jsonObject, String key, JsonBy.Type type) throws JSONException {
        Object value = null;
        // 空白判定
        if (jsonObject == null || jsonObject.isNull(key)) {
            return value;
        }
        // 类型判断
        switch (type) {
            case INT:
                // A value that cannot be read as the requested type throws JSONException, which
                // the public methods wrap.
                value = jsonObject.getInt(key);
                break;
            case INTEGER:
                value = jsonObject.getInt(key);
                break;
            case STRING:
                value = jsonObject.getString(key);
                break;
            case DOUBLE:
                value = jsonObject.getDouble(key);
                break;
            case BOOLEAN:
                value = jsonObject.getBoolean(key);
                break;
            // Reads a nested JSONObject. typeToClass maps OBJECT to Object, so only fields
            // declared as Object are assigned.
            case OBJECT:
                value = jsonObject.getJSONObject(key);
                break;
            case JSONOBJECT:
                value = jsonObject.getJSONObject(key);
                break;
            case JSONARRAY:
                value = jsonObject.getJSONArray(key);
                break;
            case LONG:
                value = jsonObject.getLong(key);
                break;
            default:
                value = jsonObject.getString(key);
                break;
        }
        return value;
    }

    /**
     * 判断2个类的简单类名（忽略大小写）是否相同
     *
     * @param fieldType     Java类的字段类型
     * @param annotatedType JsonBy
     * @return 相同判定
     */
    private static boolean sameSimpleName(Class fieldType, Class annotatedType) {
        String fieldSimpleName = fieldType.getSimpleName().toUpperCase();
        String annotatedSimpleName = annotatedType.getSimpleName().toUpperCase();
        return fieldSimpleName.equals(annotatedSimpleName);
    }

    /**
     * 得到类型对应的类
     *
     * @param type type
     * @return class
     */
    private static Class typeToClass(JsonBy.Type type) {
        // Primitive entries map to primitive classes, whose simple names are "int", "double",
        // "boolean" and "long". field.set unboxes the read value into them.
        Class clazz = null;
        switch (type) {
            case INT:
                clazz = int.class;
                break;
            case INTEGER:
                clazz = Integer.class;
                break;
            case STRING:
                clazz = String.class;
                break;
            case DOUBLE:
                clazz = double.class;
                break;
            case BOOLEAN:
                clazz = boolean.class;
                break;
            case JSONARRAY:
                clazz = JSONArray.class;
                break;
            case JSONOBJECT:
                clazz = JSONObject.class;
                break;
            case OBJECT:
                clazz = Object.class;
                break;
            case LONG:
                clazz = long.class;
                break;
            default:
                clazz = String.class;
                break;
        }
        return clazz;
    }
}
