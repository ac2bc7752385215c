package com.velmevan.todo.net;

import android.text.TextUtils;

import com.android.volley.ParseError;
import com.common.lib.net.ResponseParser;
import com.common.lib.util.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Subclasses must name a concrete T directly, for example extends ResponseHandler<WeatherInfo>.
 * That type argument decides what the payload is parsed into.
 */
public abstract class ResponseHandler<T> implements ResponseParser<T> {

    /**
     * The detail data type.
     */
    protected final Type dataType;

    /**
     * The json element key for detail data.
     */
    protected String dataKey;

    public ResponseHandler() {
        this(null);
    }

    /**
     * Constructor.
     * @param dataKey The json key that use to find detail data from response.
     */
    public ResponseHandler(String dataKey) {
        this.dataKey = dataKey;
        this.dataType = resolveType();
    }

    private Type resolveType() {
        Type type = null;
        Type superType = getClass().getGenericSuperclass();
        // A raw subclass throws here, at construction. So does a subclass of a concrete handler,
        // because only the direct superclass is read.
        if (superType instanceof Class<?>) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superType;
        try {
            // Canonicalize the type argument through Gson's internal helper, looked up by reflection
            Method getter = Class.forName("com.google.gson.internal.$Gson$Types").
                getMethod("canonicalize", Type.class);
            // Only the first type argument is used. If the reflective lookup or the invoke fails,
            // the error is printed and dataType stays null.
            type = (Type) (getter.invoke(null, parameterized.getActualTypeArguments()[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Convert JsonElement to data object. Can be overriden by sub class to customlize the parse mechanism.
     */
    public T parseElement(JsonElement jdata) throws IllegalAccessException, InstantiationException {
        T ret = null;
        // When T is JsonElement, the element is returned unparsed.
        if (!dataType.equals(JsonElement.class)) {
            ret = JsonUtils.fromJsonElementType(jdata, dataType);
        } else {
            ret = (T) jdata;
        }
        return ret;
    }

    @Override
    public final T parse(String response) throws com.android.volley.ParseError, ApiException,
    IllegalAccessException, InstantiationException {
        JsonElement je;
        JsonObject jobj;
        try {
            je = new JsonParser().parse(response);
            jobj = je.getAsJsonObject();

            // Step 1
            // Check the code. Any code other than 1 is thrown as ApiException.
            if (isCheckCode()) {
                // A missing or non-numeric code field throws a RuntimeException, and the catch
                // below turns it into ParseError.
                int code = jobj.getAsJsonPrimitive("code").getAsInt();
                if (code != 1) {

                    String msg = jobj.getAsJsonPrimitive("msg").getAsString();

                    throw new ApiException(code, msg);
                }
            }
        } catch (RuntimeException e) {
            // Invalid JSON, a root that is not an object, or a missing code or msg field all end
            // up as ParseError.
            throw new ParseError();
        }

        // Step 2
        // No need to parse the detail data, return null.
        if (dataType == Void.class) {
            return null;
        }

        // Step 3
        // Parse the detail data item.
        if (TextUtils.isEmpty(dataKey)) {
            // A null or empty key passes the whole reply to parseElement.
            return parseElement(je);
        } else {
            // If sepecified data key, use it to find detail data item.
            if (jobj.has(dataKey)) {
                return parseElement(jobj.get(dataKey));
            } else {
                // A key that is set but absent from the reply is a ParseError, even when code was
                // 1.
                throw new ParseError();
            }
        }

    }

    /**
     * Subclasses override this to skip the code check, as WeatherHandler does.
     */
    public boolean isCheckCode() {
        return checkCode;
    }

    private boolean checkCode = true;
}
