/*
 * Reads two numbers, bare or inside an array, as percentages times scale; e.g. 50 and 200 with
 * scale 2 give 1.0 and 4.0.
 */
package unnamed;

import java.io.EOFException;

public class PercentPairReader implements ValueParser<ScalePair> {
    public static final PercentPairReader INSTANCE = new PercentPairReader();

    @Override
    public ScalePair read(JsonReader reader, float scale)
            throws EOFException, JsonParseException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        // Skips any values after the first two so endArray meets the array's close.
        while (reader.hasNext()) {
            reader.skipValue();
        }

        if (isArray) {
            reader.endArray();
        }

        return new ScalePair(
                (x / 100f) * scale,
                (y / 100f) * scale
        );
    }
}
