/*
 * Gson adapter that writes integral numbers without a decimal part, and reads JSON numbers as
 * Integer when they have no fractional value and as Double otherwise. createSmartGson registers it
 * directly for int and Integer. For double and Double it goes through asDouble, which converts
 * whatever Number is read into a Double, so those fields receive a Double or null.
 */
package com.belvalin.scsiservicepro.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter<Number> {
    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        double doubleValue = value.doubleValue();
        // A finite value equal to its floor is integral, so 3.0 is written as 3 while 2.5 stays
        // 2.5; NaN fails the equality and is written as a double.
        if (doubleValue == Math.floor(doubleValue) && !Double.isInfinite(doubleValue)) {
            // 如果是整数，写为 long
            out.value(value.longValue());
        } else {
            // 如果是浮点数，正常写入
            out.value(doubleValue);
        }
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case NUMBER:
                // Reading the token as a string keeps its exact text, so the branches below can
                // tell "3.0" from "3".
                String numberStr = in.nextString();
                if (numberStr.contains(".")) {
                    double d = Double.parseDouble(numberStr);
                    // 如果是整数，返回 Integer
                    if (d == Math.floor(d) && !Double.isInfinite(d)) {
                        // A dotted value with no fraction, such as "3.0", becomes Integer 3, while
                        // "2.5" stays Double 2.5.
                        return (int) d;
                    } else {
                        return d;
                    }
                } else {
                    // Digits without a point are parsed as int. A value outside the int range, or
                    // exponent text such as "1e3", is read as a double instead.
                    try {
                        return Integer.parseInt(numberStr);
                    } catch (NumberFormatException e) {
                        return Double.parseDouble(numberStr);
                    }
                }
            case NULL:
                in.nextNull();
                return null;
            default:
                // Strings, booleans, arrays and objects are rejected rather than coerced.
                throw new JsonSyntaxException("Expected NUMBER or NULL, but was " + token);
        }
    }

    // 创建一个配置好的 Gson 实例
    public static Gson createSmartGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Double.class, asDouble(new DoubleTypeAdapter()))
                .registerTypeAdapter(double.class, asDouble(new DoubleTypeAdapter()))
                .registerTypeAdapter(Integer.class, new DoubleTypeAdapter())
                .registerTypeAdapter(int.class, new DoubleTypeAdapter())
                .create();
    }

    private static TypeAdapter<Double> asDouble(final TypeAdapter<Number> adapter) {
        return new TypeAdapter<Double>() {
            @Override
            public void write(JsonWriter out, Double value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public Double read(JsonReader in) throws IOException {
                Number n = adapter.read(in);
                // A null from the wrapped adapter passes through unchanged, and an Integer such as
                // 3 becomes 3.0.
                return n == null ? null : n.doubleValue();
            }
        };
    }
}
