/*
 * Checks that JsonParser fills fields by their JsonBy key only when the declared type matches the
 * field, keeps defaults for absent or null values, and how it treats empty and malformed input.
 */
package com.zenrimex.secd.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zenrimex.secd.entity.Version;
import com.zenrimex.secd.parser.annotation.JsonBy;
import com.zenrimex.secd.parser.exception.JsonParserException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    /**
     * Two fields share the key "count" but differ in Java type, which shows that the parser checks
     * each field's type, not just the key.
     */
    public static class Mixed {
        @JsonBy(key = "count", type = JsonBy.Type.INT)
        public Integer boxedMarkedInt = 7;
        @JsonBy(key = "count", type = JsonBy.Type.INT)
        public int count;
        @JsonBy(key = "name", type = JsonBy.Type.STRING)
        public String name = "default";
    }

    @Test
    public void readsEntityFieldsByAnnotationKey() throws Exception {
        Version v = JsonParser.fromJsonString(
                "{\"versionCode\":11,\"versionName\":\"2.2.0\",\"downloadUrl\":\"http://x/a.apk\"}", Version.class);
        assertEquals(11, v.mVersionCode);
        assertEquals("2.2.0", v.mVersionName);
        assertEquals("http://x/a.apk", v.mDownload);
        assertNull(v.mVersionInfo);
    }

    @Test
    public void setsOnlyFieldsWhoseTypeMatchesAndKeepsDefaultsForMissingOrNull() throws Exception {
        Mixed m = JsonParser.fromJsonString("{\"count\":3,\"name\":null}", Mixed.class);
        // The primitive int takes 3, while the boxed Integer keeps its default 7 although it is
        // marked with the same key and type.
        assertEquals(3, m.count);
        assertEquals(Integer.valueOf(7), m.boxedMarkedInt);
        // An explicit JSON null leaves the default in place instead of overwriting it.
        assertEquals("default", m.name);
        // With the key absent, the int stays at Java's default of 0.
        assertEquals(0, JsonParser.fromJsonString("{}", Mixed.class).count);
    }

    @Test
    public void emptyInputGivesNullAndMalformedThrowsAJsonException() throws Exception {
        // Empty and null input both give null, with no exception.
        assertNull(JsonParser.fromJsonString("", Version.class));
        assertNull(JsonParser.fromJsonString(null, Version.class));
        try {
            JsonParser.fromJsonString("{not json", Version.class);
            fail();
        } catch (JSONException e) {
            // The exact class is checked, so the parser must throw its own JSONException subclass,
            // not a plain JSONException.
            assertEquals(JsonParserException.class, e.getClass());
        }
    }
}
