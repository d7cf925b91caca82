// Stand-in for an outside JSON stream reader that can't be had: it hands on to gson's JsonReader.
package lib.json.stream.core;

import java.io.Reader;

import com.google.gson.stream.JsonReader;

public class JsonStreamReader extends JsonReader {

    public JsonStreamReader(Reader in) {
        super(in);
    }
}
