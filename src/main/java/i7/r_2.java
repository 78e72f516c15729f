package i7;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Gson's JsonObject under its shortened name (the request body of every endpoint). The real
 * JsonObject is final, so this JsonElement holds one and shows itself to Gson as that object:
 * Gson writes it as a plain JSON object, and toString() gives its JSON text.
 */
public class r_2 extends JsonElement {

    private final JsonObject members = new JsonObject();

    /** addProperty(String, String). */
    public void j(String property, String value) {
        members.addProperty(property, value);
    }

    /** addProperty(String, Number). */
    public void h(String property, Number value) {
        members.addProperty(property, value);
    }

    /** addProperty(String, Boolean). */
    public void e(String property, Boolean value) {
        members.addProperty(property, value);
    }

    public void addProperty(String property, String value) {
        members.addProperty(property, value);
    }

    public void addProperty(String property, Number value) {
        members.addProperty(property, value);
    }

    public void addProperty(String property, Boolean value) {
        members.addProperty(property, value);
    }

    public void addProperty(String property, Character value) {
        members.addProperty(property, value);
    }

    public void addString(String property, String value) {
        members.addProperty(property, value);
    }

    public void addNumber(String property, Number value) {
        members.addProperty(property, value);
    }

    public void addBoolean(String property, Boolean value) {
        members.addProperty(property, value);
    }

    public void put(String property, String value) {
        members.addProperty(property, value);
    }

    @Override
    public r_2 deepCopy() {
        r_2 copy = new r_2();
        for (java.util.Map.Entry<String, JsonElement> entry : members.entrySet()) {
            copy.members.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return copy;
    }

    @Override
    public boolean isJsonObject() {
        return true;
    }

    @Override
    public JsonObject getAsJsonObject() {
        return members;
    }
}
