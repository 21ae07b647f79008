/*
 * Reads one shape object from JSON and hands the rest of it to the parser for its type. It scans
 * keys until it finds the type string, remembering an integer from the second key if that key
 * appears first. It then maps the type string to a case number and calls the matching parser with
 * the same reader. It skips any leftover values and closes the object. A missing type gives null,
 * and an unknown type is logged and also returns null after the object is consumed.
 */
package unnamed;

import java.io.EOFException;

public class ShapeParser {
    /**
     * Index 0 is the type key and index 1 is the integer key, matching the selectName results
     * tested below.
     */
    public static final JsonReader.Options TYPE_KEYS = JsonReader.Options.of("ty", "d");

    public static ShapeContent parseShape(JsonReader reader, AnimationComposition composition) throws EOFException, JsonParseException {
        ShapeContent shapeContent = null;
        reader.beginObject();
        // Stays 2 unless the integer key comes before the type key, since the loop stops at the
        // type.
        int i = 2;
        String str = null;
        while (true) {
            if (!reader.hasNext()) {
                break;
            }
            int selected = reader.selectName(TYPE_KEYS);
            if (selected == 0) {
                str = reader.nextString();
                // Stops at the type so the chosen parser reads the object's remaining keys itself.
                break;
            }
            if (selected != 1) {
                reader.skipName();
                reader.skipValue();
            } else {
                i = reader.nextInt();
            }
        }
        if (str == null) {
            // An object with no type key returns null straight away.
            return null;
        }
        // An unlisted type string leaves this value unchanged, which falls to the default branch
        // below.
        char c = 65535;
        switch (str) {
            case "el":
                c = 0;
                break;
            case "fl":
                c = 1;
                break;
            case "gr":
                c = 3;
                break;
            case "gs":
                c = 4;
                break;
            case "gf":
                c = 2;
                break;
            case "mm":
                c = 5;
                break;
            case "rc":
                c = 6;
                break;
            case "rd":
                c = 7;
                break;
            case "rp":
                c = '\b';
                break;
            case "sh":
                c = '\t';
                break;
            case "sr":
                c = '\n';
                break;
            case "st":
                c = 11;
                break;
            case "tm":
                c = '\f';
                break;
            case "tr":
                c = '\r';
                break;
        }
        // Character cases such as '\b' are just the numbers 8 to 13 set above.
        switch (c) {
            case 0:
                // The ellipse and polystar parsers are the only ones given the integer read
                // earlier.
                shapeContent = EllipseShapeParser.parse(reader, composition, i);
                break;
            case 1:
                shapeContent = ShapeFillParser.parse(reader, composition);
                break;
            case 2:
                shapeContent = GradientFillParser.parse(reader, composition);
                break;
            case 3:
                shapeContent = ShapeGroupParser.parse(reader, composition);
                break;
            case 4:
                shapeContent = GradientStrokeParser.parse(reader, composition);
                break;
            case 5:
                shapeContent = MergePathsParser.parse(reader);
                // Merge paths still parse, but a warning is recorded on the composition.
                composition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
                break;
            case 6:
                shapeContent = RectangleShapeParser.parse(reader, composition);
                break;
            case 7:
                shapeContent = RoundedCornersParser.parse(reader, composition);
                break;
            case '\b':
                shapeContent = RepeaterParser.parse(reader, composition);
                break;
            case '\t':
                shapeContent = ShapePathParser.parse(reader, composition);
                break;
            case '\n':
                shapeContent = PolystarShapeParser.parse(reader, composition, i);
                break;
            case 11:
                shapeContent = ShapeStrokeParser.parse(reader, composition);
                break;
            case '\f':
                shapeContent = ShapeTrimPathParser.parse(reader, composition);
                break;
            case '\r':
                shapeContent = AnimatableTransformParser.parse(reader, composition);
                break;
            default:
                // Unknown types yield null content, while the loop below still consumes the
                // object.
                Logger.warning("Unknown shape type " + str);
                break;
        }
        // Skips whatever the type parser left unread so endObject finds the closing brace.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endObject();
        return shapeContent;
    }
}
