package com.lornelio.flowers.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * 用fastjson格式化JSON
 */
class FastjsonFormatter extends JSONFormatter {

    @Override
    String format(String raw) {
        return JSON.toJSONString(JSON.parse(raw, Feature.OrderedField), true);
    }

    static JSONFormatter buildIfSupported() {
        try {
            Class.forName("com.alibaba.fastjson.JSON");
            return new FastjsonFormatter();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
