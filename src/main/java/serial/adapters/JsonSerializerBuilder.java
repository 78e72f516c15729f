package serial.adapters;

/** The readable name of i7.k_2 (GsonBuilder): datePattern is its g, create() its a(). */
public class JsonSerializerBuilder extends i7.k_2 {

    public String datePattern;

    public JsonSerializer create() {
        g = datePattern;
        return new JsonSerializer(a().gson);
    }
}
