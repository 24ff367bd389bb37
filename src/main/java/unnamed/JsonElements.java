package unnamed;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Static forms of the kotlinx.serialization element casts. Each throws IllegalArgumentException
 * when the element is not of the asked kind.
 */
public final class JsonElements {

    private JsonElements() {
    }

    public static JsonPrimitive getJsonPrimitive(JsonElement element) {
        return JsonElementKt.getJsonPrimitive(element);
    }

    public static JsonArray getJsonArray(JsonElement element) {
        return JsonElementKt.getJsonArray(element);
    }
}
