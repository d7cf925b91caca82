// Stand-in for an outside JSON token type that can't be had: gson's JsonToken under a short name.
package a.a.a.a;

public enum a_2 {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
