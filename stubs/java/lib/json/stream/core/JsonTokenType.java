// Stand-in for an outside JSON token type that can't be had: gson's JsonToken, which JsonStreamReader.peek() returns.
package lib.json.stream.core;

import com.google.gson.stream.JsonToken;

public final class JsonTokenType {

    public static final JsonToken NULL = JsonToken.NULL;

    private JsonTokenType() {
    }
}
