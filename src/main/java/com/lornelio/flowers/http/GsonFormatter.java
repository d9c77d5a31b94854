package com.lornelio.flowers.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * 用Gson格式化JSON
 */
class GsonFormatter extends JSONFormatter {

    private final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    @Override
    String format(String raw) {
        return gson.toJson(JsonParser.parseString(raw));
    }

    static JSONFormatter buildIfSupported() {
        try {
            Class.forName("com.google.gson.Gson");
            return new GsonFormatter();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
