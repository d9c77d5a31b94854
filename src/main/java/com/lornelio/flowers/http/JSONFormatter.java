/*
 * Formats JSON text with the first formatter subclass that can be built, trying Gson, then
 * Fastjson. The choice is made once, when the class initializes.
 */
package com.lornelio.flowers.http;

public class JSONFormatter {

    static final JSONFormatter FORMATTER = findJSONFormatter();

    public static String formatJSON ( String json ) {

        try {
            return FORMATTER.format(json);
        } catch ( Exception e ) {
            return "";
        }

    }

    private static JSONFormatter findJSONFormatter() {
        JSONFormatter jsonFormatter = GsonFormatter.buildIfSupported();
        if (jsonFormatter != null) {
            return jsonFormatter;
        }
        jsonFormatter = FastjsonFormatter.buildIfSupported();
        if (jsonFormatter != null) {
            return jsonFormatter;
        }
        return new JSONFormatter();
    }

    /**
     * Fallback used when neither library formatter is built. It always returns "".
     */
    String format(String raw) {
        return "";
    }

}
