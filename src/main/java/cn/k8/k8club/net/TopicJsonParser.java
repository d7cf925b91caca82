/*
 * Reads the top-level "countTopicList" array from a JSON string with Gson's JsonReader and returns
 * one Tag per element, taking its "topic" value as the name. Any failure is printed and the tags
 * read so far are returned.
 */
package cn.k8.k8club.net;

import cn.k8.k8club.model.Tag;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public final class TopicJsonParser {
    /**
     * Returns a raw List of Tag objects in array order; a missing or null "countTopicList" gives
     * an empty list.
     */
    public static List parseTopics(String str) {
        List arrayList = new ArrayList();
        JsonReader jsonReader = new JsonReader(new StringReader(str));
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (nextName.equals("countTopicList") && jsonReader.peek() != JsonToken.NULL) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        Tag tag = new Tag();
                        String toString;
                        String nextString;
                        while (jsonReader.hasNext()) {
                            toString = jsonReader.nextName();
                            // Members other than "topic", and a null "topic", are skipped, leaving
                            // that Tag without a name.
                            if (toString.equals("topic") && jsonReader.peek() != JsonToken.NULL) {
                                nextString = jsonReader.nextString();
                                tag.setName(nextString);
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        arrayList.add(tag);
                        jsonReader.endObject();
                    }
                    jsonReader.endArray();
                } else if (nextName.equals("size") && jsonReader.peek() != JsonToken.NULL) {
                    // The size value is read and discarded.
                    jsonReader.nextString();
                } else {
                    jsonReader.skipValue();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
