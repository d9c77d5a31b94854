package com.lornelio.flowers.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 响应日志的JSON格式化：紧凑JSON排成缩进的多行，不是JSON的返回空串
 */
@RunWith(RobolectricTestRunner.class)
public class JSONFormatterTest {

    @Test
    public void compactJsonBecomesIndentedLines() {
        String formatted = JSONFormatter.formatJSON("{\"code\":\"200\",\"msg\":\"成功\",\"data\":{\"ids\":[1,2]}}");

        assertEquals("{\n"
                + "  \"code\": \"200\",\n"
                + "  \"msg\": \"成功\",\n"
                + "  \"data\": {\n"
                + "    \"ids\": [\n"
                + "      1,\n"
                + "      2\n"
                + "    ]\n"
                + "  }\n"
                + "}", formatted);
    }

    @Test
    public void nonJsonGivesEmptyString() {
        assertEquals("", JSONFormatter.formatJSON("<html>502 Bad Gateway</html>"));
    }
}
