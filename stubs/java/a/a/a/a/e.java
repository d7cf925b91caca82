// Stand-in for an outside JSON stream reader that can't be had: gson's JsonReader under short method names.
package a.a.a.a;

import java.io.IOException;
import java.io.Reader;

import lib.json.stream.core.JsonStreamReader;

public class e extends JsonStreamReader {

    public e(Reader in) {
        super(in);
    }

    public void a() throws IOException {
        beginArray();
    }

    public void b() throws IOException {
        endArray();
    }

    public void c() throws IOException {
        beginObject();
    }

    public void d() throws IOException {
        endObject();
    }

    public boolean e() throws IOException {
        return hasNext();
    }

    public a_2 f() throws IOException {
        return a_2.valueOf(peek().name());
    }

    public String g() throws IOException {
        return nextName();
    }

    public String h() throws IOException {
        return nextString();
    }

    public long i() throws IOException {
        return nextLong();
    }

    public int j() throws IOException {
        return nextInt();
    }

    public void k() throws IOException {
        skipValue();
    }
}
