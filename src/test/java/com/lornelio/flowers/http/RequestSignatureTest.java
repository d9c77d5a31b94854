package com.lornelio.flowers.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求签名：signs = md5(md5(各签名key依次拼接 + "$") + timestamp)；密码以UTF-8的MD5上送
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSignatureTest {

    @Test
    public void paramsCarryDeviceInfoAndSignsOverKeysAndTimestamp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", "NO20240101");

        Map<?, ?> params = HttpTools.Params(context, map, "42", "13800000000");

        String timestamp = (String) params.get("timestamp");
        assertEquals(md5(md5("4213800000000$") + timestamp), params.get("signs"));
        assertEquals("NO20240101", params.get("orderNo"));
        assertEquals("android", params.get("deviceType"));
    }

    @Test
    public void passwordDigestIsLowerHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.md5crypt("123456"));
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
