package cn.k8.k8club.net;

import cn.k8.k8club.model.Tag;

import a.a.a.a.a_2;
import a.a.a.a.e;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public final class TopicJsonParser {
    /**
     * Collects one Tag per element of "countTopicList", keeping only the "topic" string as its
     * name. Other keys in each element are not stored. An element without a non-null "topic" still
     * yields a Tag with the default name. On an exception, the tags built so far are returned.
     */
    public static List parseTopics(String str) {
        List arrayList = new ArrayList();
        e jsonReader = new e(new StringReader(str));
        try {
            jsonReader.c();
            while (jsonReader.e()) {
                String nextName = jsonReader.g();
                if (nextName.equals("countTopicList") && jsonReader.f() != a_2.NULL) {
                    jsonReader.a();
                    while (jsonReader.e()) {
                        jsonReader.c();
                        Tag tag = new Tag();
                        String toString;
                        String nextString;
                        while (jsonReader.e()) {
                            toString = jsonReader.g();
                            if (toString.equals("topic") && jsonReader.f() != a_2.NULL) {
                                nextString = jsonReader.h();
                                tag.setName(nextString);
                            } else {
                                jsonReader.k();
                            }
                        }
                        arrayList.add(tag);
                        jsonReader.d();
                    }
                    jsonReader.b();
                } else if (nextName.equals("size") && jsonReader.f() != a_2.NULL) {
                    jsonReader.h();
                } else {
                    jsonReader.k();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
