package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson in one place. Every parse returns null, instead of throwing, when the input is null, empty
 * or not valid for the target type; the failure is logged. Callers null-check the result.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            LogUtils2.logException(e);
            return null;
        }
    }

    /**
     * Converts an already parsed tree, such as one entry of a JsonArray.
     */
    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        if (json == null || json.isJsonNull() || type == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            LogUtils2.logException(e);
            return null;
        }
    }

    /**
     * Parses a JSON array into a list of clazz, for example "[{..},{..}]" into List&lt;BankTypeInfo&gt;.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Serializes with the given declared type, which keeps the element type of a generic list.
     */
    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }
}
