/*
 * Reads a JSON object through ImageReader and keeps only its "a" member. That member is parsed as
 * an object of up to four optional parts: two column configs under "fc" and "sc" and two column
 * styles under "sw" and "t". Unknown names are skipped together with their values, and absent
 * parts stay null in the ParseResult.
 */
package com.umeng.core.pro;

import java.io.IOException;

public class ResultParser {
    public static ImageReader.Options nameOptions = ImageReader.Options.of("a");
    /**
     * Option order sets the selectName indexes 0 to 3 used by the switch in readEntry, so
     * reordering the names changes which part each value fills.
     */
    public static ImageReader.Options fieldOptions = ImageReader.Options.of("fc", "sc", "sw", "t");

    public static ParseResult readRoot(ImageReader reader, AnimationComposition composition) throws IOException {
        ParseResult parseResult;
        reader.beginObject();
        parseResult = null;
        while (reader.hasNext()) {
            if (reader.selectName(nameOptions) != 0) {
                reader.skipName();
                reader.skipValue();
            } else {
                // If "a" appears more than once, the last one wins.
                parseResult = readEntry(reader, composition);
            }
        }
        reader.endObject();
        // A root without "a" still gives a result, with all four parts null.
        if (parseResult == null) {
            parseResult = new ParseResult(null, null, null, null);
        }
        return parseResult;
    }

    public static ParseResult readEntry(ImageReader reader, AnimationComposition composition) throws IOException {
        ColumnConfig column = null;
        ColumnConfig background = null;
        ColumnStyle stroke = null;
        ColumnStyle track = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(fieldOptions)) {
                case 0:
                    column = ValueParser.parseColumnConfig(reader, composition);
                    break;
                case 1:
                    background = ValueParser.parseColumnConfig(reader, composition);
                    break;
                case 2:
                    stroke = ValueParser.parseColumnStyle(reader, composition);
                    break;
                case 3:
                    track = ValueParser.parseColumnStyle(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new ParseResult(column, background, stroke, track);
    }
}
