/*
 * Turns JSON text from the server into model objects using Gson's streaming JsonReader, with a
 * fresh reader for each call and no shared state between methods. Three methods read a top-level
 * object whose "results" array holds records and build one Comment, Feedback or Order per record.
 * Three others treat the top-level object itself as one record and return it as a Profile,
 * Transaction or Notice in a one-element list. The last returns a single integer count. Every
 * method catches any exception, prints its stack trace and returns what it has built so far
 * instead of throwing.
 */
package cn.k8.k8club.net;

import cn.k8.k8club.model.Comment;
import cn.k8.k8club.model.Notice;
import cn.k8.k8club.model.Order;
import cn.k8.k8club.model.Profile;
import cn.k8.k8club.model.Feedback;
import cn.k8.k8club.model.Transaction;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods, so callers use it without creating an instance.
 */
public final class LandJsonParser {
    /**
     * Returns a raw List whose elements are Comment objects, one per element of the "results"
     * array, in array order. An input with no "results" key, or with "results" set to null, gives
     * an empty list.
     */
    public static List parseSaleListings(String str) {
        List arrayList = new ArrayList();
        JsonReader jsonReader = new JsonReader(new StringReader(str));
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // The null check keeps a null "results" out of this branch, so the final else
                // consumes it with skipValue; beginArray on a NULL token would throw instead.
                if (nextName.equals("results") && jsonReader.peek() != JsonToken.NULL) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        Comment comment = new Comment();
                        String toString;
                        String nextString;
                        int nextInt;
                        String nextString2;
                        long nextLong;
                        // Reads the members of one record in whatever order they arrive; a key
                        // that is missing or null leaves that Comment field at its default.
                        while (jsonReader.hasNext()) {
                            toString = jsonReader.nextName();
                            if (toString.equals("TITLE") && jsonReader.peek() != JsonToken.NULL) {
                                nextString = jsonReader.nextString();
                                comment.setContent(nextString);
                            } else if (toString.equals("SALE_STATUS") && jsonReader.peek() != JsonToken.NULL) {
                                // Gson's nextInt also accepts a quoted number, so
                                // "SALE_STATUS":"2" gives 2, while "2.5" or "x" throws
                                // NumberFormatException and ends the whole parse through the catch
                                // below.
                                nextInt = jsonReader.nextInt();
                                comment.setLikeCount(nextInt);
                            } else if (toString.equals("INTRO") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                comment.setUserName(nextString2);
                            } else if (toString.equals("DISTRICT_NAME") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                comment.setNickName(nextString2);
                            } else if (toString.equals("AREA_LAND") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                comment.setAvatarUrl(nextString2);
                            } else if (toString.equals("END_DT") && jsonReader.peek() != JsonToken.NULL) {
                                // END_DT must fit in a long; the value is stored as given, with no
                                // unit conversion.
                                nextLong = jsonReader.nextLong();
                                comment.setCreateTime(nextLong);
                            } else if (toString.equals("LAND_ID") && jsonReader.peek() != JsonToken.NULL) {
                                // LAND_ID is read with nextString here, which also accepts a bare
                                // number token, so 1024 arrives as "1024".
                                nextString2 = jsonReader.nextString();
                                comment.setLocation(nextString2);
                            } else {
                                // skipValue consumes the entire value, including nested objects or
                                // arrays, which keeps the reader aligned on the next member name.
                                jsonReader.skipValue();
                            }
                        }
                        // The Comment is added once all its members are read, so a failure partway
                        // through a record drops that record but keeps those already added.
                        arrayList.add(comment);
                        jsonReader.endObject();
                    }
                    jsonReader.endArray();
                } else if (nextName.equals("size") && jsonReader.peek() != JsonToken.NULL) {
                    // The size value is read and discarded; nextString takes a number or string,
                    // but an object or array there throws and ends the parse.
                    jsonReader.nextString();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Expects the record fields directly on the top-level object rather than inside "results", and
     * returns a list holding exactly one Profile, or an empty list if reading fails anywhere.
     */
    public static List parseLandDetails(String str) {
        List arrayList = new ArrayList();
        JsonReader jsonReader = new JsonReader(new StringReader(str));
        try {
            jsonReader.beginObject();
            // A single Profile collects every recognised member; a key that repeats overwrites the
            // earlier value.
            Profile profile = new Profile();
            String nextName;
            String nextString;
            int age;
            long longValue;
            while (jsonReader.hasNext()) {
                nextName = jsonReader.nextName();
                if (nextName.equals("title") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setTitle(nextString);
                } else if (nextName.equals("landCode") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setSummary(nextString);
                } else if (nextName.equals("beginDate") && jsonReader.peek() != JsonToken.NULL) {
                    // Date-like members such as beginDate, createDate, endDate and dealDate are
                    // read as long numbers and stored as given.
                    longValue = jsonReader.nextLong();
                    profile.setCreateTime(longValue);
                } else if (nextName.equals("areaLand") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setAddress(nextString);
                } else if (nextName.equals("areaUse") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setPhone(nextString);
                } else if (nextName.equals("areaPlan") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setEmail(nextString);
                } else if (nextName.equals("areaAcquire") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setWebsite(nextString);
                } else if (nextName.equals("plotRate") && jsonReader.peek() != JsonToken.NULL) {
                    // Numeric-looking members such as plotRate are read as strings, so 2.5 becomes
                    // "2.5" and no number parsing can fail here.
                    nextString = jsonReader.nextString();
                    profile.setCompany(nextString);
                } else if (nextName.equals("greenRate") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setPosition(nextString);
                } else if (nextName.equals("commericalScale") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setIndustry(nextString);
                } else if (nextName.equals("density") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setEducation(nextString);
                } else if (nextName.equals("heightLimit") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setHobby(nextString);
                } else if (nextName.equals("saleType") && jsonReader.peek() != JsonToken.NULL) {
                    // The int local named age is reused for every integer member: saleType,
                    // landRole and saleStatus all pass through it to different setters.
                    age = jsonReader.nextInt();
                    profile.setLevel(age);
                } else if (nextName.equals("transferPeriod") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setSignature(nextString);
                } else if (nextName.equals("address") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setBirthday(nextString);
                } else if (nextName.equals("border") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setGender(nextString);
                } else if (nextName.equals("landRole") && jsonReader.peek() != JsonToken.NULL) {
                    // A non-integer landRole, for example "1.5", throws here and leaves the list
                    // empty, because the Profile is only added after the loop.
                    age = jsonReader.nextInt();
                    profile.setAge(age);
                } else if (nextName.equals("saleStatus") && jsonReader.peek() != JsonToken.NULL) {
                    age = jsonReader.nextInt();
                    profile.setScore(age);
                } else if (nextName.equals("buyer") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setAvatar(nextString);
                } else if (nextName.equals("createDate") && jsonReader.peek() != JsonToken.NULL) {
                    longValue = jsonReader.nextLong();
                    profile.setUpdateTime(longValue);
                } else if (nextName.equals("endDate") && jsonReader.peek() != JsonToken.NULL) {
                    longValue = jsonReader.nextLong();
                    profile.setLastLoginTime(longValue);
                } else if (nextName.equals("dealDate") && jsonReader.peek() != JsonToken.NULL) {
                    longValue = jsonReader.nextLong();
                    profile.setJoinTime(longValue);
                } else if (nextName.equals("price") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setCity(nextString);
                } else if (nextName.equals("priceStart") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setProvince(nextString);
                } else if (nextName.equals("priceDeal") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setCountry(nextString);
                } else if (nextName.equals("priceLand") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setZipCode(nextString);
                } else if (nextName.equals("premiumRate") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setRealName(nextString);
                } else if (nextName.equals("seller") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setIdCard(nextString);
                } else if (nextName.equals("telephone") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setBankCard(nextString);
                } else if (nextName.equals("deposit") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setMobile(nextString);
                } else if (nextName.equals("priceLadder") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setQq(nextString);
                } else if (nextName.equals("memo") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setWechat(nextString);
                } else if (nextName.equals("infoUrl") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    profile.setWeibo(nextString);
                } else {
                    // Members not listed above, and listed members whose value is null, are
                    // consumed here.
                    jsonReader.skipValue();
                }
            }
            // Added only after every member has been read; an exception anywhere above skips this
            // line, so callers get an empty list.
            arrayList.add(profile);
            jsonReader.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prints the list size followed by "aaa" to standard output, for example "1aaa" after a
        // full read and "0aaa" after a failure.
        System.out.println(new StringBuilder(String.valueOf(arrayList.size())).append("aaa").toString());
        return arrayList;
    }

    /**
     * Scans the top-level members for "totalcount" and returns its integer value; 0 comes back
     * when the key is missing, its value is null or parsing fails, so a real count of 0 looks the
     * same as those cases.
     */
    public static int parseTotalCount(String str) {
        JsonReader jsonReader = new JsonReader(new StringReader(str));
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (nextName.equals("totalcount") && jsonReader.peek() != JsonToken.NULL) {
                    // Returns as soon as the first non-null "totalcount" is found, without reading
                    // the rest of the input; "totalcount":"12" gives 12 because nextInt accepts a
                    // quoted number.
                    return jsonReader.nextInt();
                }
                // Reached for every other name and for a null "totalcount", so the reader moves
                // past that value before the next hasNext check.
                jsonReader.skipValue();
            }
            jsonReader.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Follows the same "results" walk as parseSaleListings but fills a Feedback per record from
     * its own set of keys, again returning partial results on failure.
     */
    public static List parseLandSummaries(String str) {
        List arrayList = new ArrayList();
        JsonReader jsonReader = new JsonReader(new StringReader(str));
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (nextName.equals("results") && jsonReader.peek() != JsonToken.NULL) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        Feedback feedback = new Feedback();
                        String toString;
                        String nextString;
                        int nextInt;
                        String nextString2;
                        long nextLong;
                        while (jsonReader.hasNext()) {
                            toString = jsonReader.nextName();
                            if (toString.equals("TITLE") && jsonReader.peek() != JsonToken.NULL) {
                                nextString = jsonReader.nextString();
                                feedback.setContent(nextString);
                            } else if (toString.equals("LAND_CLASS") && jsonReader.peek() != JsonToken.NULL) {
                                // LAND_CLASS must be an integer or a quoted integer, otherwise the
                                // parse stops with the records read so far.
                                nextInt = jsonReader.nextInt();
                                feedback.setType(nextInt);
                            } else if (toString.equals("DISTRICT_NAME") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                feedback.setImageUrl(nextString2);
                            } else if (toString.equals("CREATE_DT") && jsonReader.peek() != JsonToken.NULL) {
                                nextLong = jsonReader.nextLong();
                                feedback.setCreateTime(nextLong);
                            } else if (toString.equals("LAND_ID") && jsonReader.peek() != JsonToken.NULL) {
                                // Unlike in parseSaleListings, LAND_ID is read with nextInt here,
                                // so a value such as "A-17" throws instead of being kept as text.
                                nextInt = jsonReader.nextInt();
                                feedback.setStatus(nextInt);
                            } else if (toString.equals("LAND_ROLE") && jsonReader.peek() != JsonToken.NULL) {
                                nextInt = jsonReader.nextInt();
                                feedback.setPriority(nextInt);
                            } else if (toString.equals("LAND_AREA") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                feedback.setReply(nextString2);
                            } else if (toString.equals("BASE_PRICE") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                // BASE_PRICE is kept as a string, so a decimal such as 1500.5 is
                                // accepted and stored as "1500.5".
                                feedback.setTitle(nextString2);
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        arrayList.add(feedback);
                        jsonReader.endObject();
                    }
                    // Closes the "results" array; the outer loop then carries on with any members
                    // that follow it.
                    jsonReader.endArray();
                } else if (nextName.equals("size") && jsonReader.peek() != JsonToken.NULL) {
                    jsonReader.nextString();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads one flat top-level object into a single Transaction and returns it in a one-element
     * list, or an empty list if any read throws.
     */
    public static List parseLandBasics(String str) {
        List arrayList = new ArrayList();
        JsonReader jsonReader = new JsonReader(new StringReader(str));
        try {
            jsonReader.beginObject();
            Transaction transaction = new Transaction();
            String nextName;
            String name;
            int count;
            int nextInt;
            long createTime;
            String nextString;
            while (jsonReader.hasNext()) {
                nextName = jsonReader.nextName();
                // name holds the same string as nextName; the first test uses one and the later
                // tests use the other.
                name = nextName;
                if (nextName.equals("title") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    transaction.setName(nextString);
                } else if (name.equals("createDate") && jsonReader.peek() != JsonToken.NULL) {
                    // createDate is read as a long and stored through setCreateTime unchanged.
                    createTime = jsonReader.nextLong();
                    transaction.setCreateTime(createTime);
                } else if (name.equals("areaId") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    transaction.setCode(nextString);
                } else if (name.equals("landRole") && jsonReader.peek() != JsonToken.NULL) {
                    nextInt = jsonReader.nextInt();
                    transaction.setStatus(nextInt);
                } else if (name.equals("saleType") && jsonReader.peek() != JsonToken.NULL) {
                    nextInt = jsonReader.nextInt();
                    transaction.setType(nextInt);
                } else if (name.equals("basePrice") && jsonReader.peek() != JsonToken.NULL) {
                    // basePrice is read as an int here, so "basePrice":1500 works but 1500.5
                    // throws NumberFormatException and the method returns an empty list.
                    count = jsonReader.nextInt();
                    transaction.setCount(count);
                } else if (name.equals("intro") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    transaction.setRemark(nextString);
                } else {
                    // Consumes unknown members and listed members whose value is null, so a null
                    // intro simply leaves the remark unset.
                    jsonReader.skipValue();
                }
            }
            // Reached only after the whole object has been read without error.
            arrayList.add(transaction);
            jsonReader.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads the same kind of flat object as parseLandBasics into a single Notice and maps more of
     * its keys; the result is a one-element list, or empty on any failure.
     */
    public static List parseLandPlans(String str) {
        String toString;
        String nextString;
        int nextInt;
        long nextLong;
        JsonReader jsonReader = new JsonReader(new StringReader(str));
        List arrayList = new ArrayList();
        try {
            jsonReader.beginObject();
            Notice notice = new Notice();
            while (jsonReader.hasNext()) {
                toString = jsonReader.nextName();
                // str3 is an alias of toString used for every test after the first.
                String str3 = toString;
                if (toString.equals("title") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    notice.setTitle(nextString);
                } else if (str3.equals("createDate") && jsonReader.peek() != JsonToken.NULL) {
                    nextLong = jsonReader.nextLong();
                    // createDate goes to setSendTime as a long, with no conversion.
                    notice.setSendTime(nextLong);
                } else if (str3.equals("areaId") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    notice.setContent(nextString);
                } else if (str3.equals("landRole") && jsonReader.peek() != JsonToken.NULL) {
                    nextInt = jsonReader.nextInt();
                    // landRole and landGet must be integers or quoted integers; anything else ends
                    // the parse with an empty list.
                    notice.setReadStatus(nextInt);
                } else if (str3.equals("landGet") && jsonReader.peek() != JsonToken.NULL) {
                    nextInt = jsonReader.nextInt();
                    notice.setType(nextInt);
                } else if (str3.equals("landArea") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    notice.setSender(nextString);
                } else if (str3.equals("areaPlan") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    notice.setReceiver(nextString);
                } else if (str3.equals("yearLimit") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    notice.setUrl(nextString);
                } else if (str3.equals("density") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    notice.setExtra(nextString);
                } else if (str3.equals("plotRate") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    notice.setIcon(nextString);
                } else if (str3.equals("basePrice") && jsonReader.peek() != JsonToken.NULL) {
                    // basePrice is read as a string here, unlike parseLandBasics, so both 1500 and
                    // 1500.5 are accepted, as "1500" and "1500.5".
                    nextString = jsonReader.nextString();
                    notice.setButton(nextString);
                } else if (str3.equals("intro") && jsonReader.peek() != JsonToken.NULL) {
                    nextString = jsonReader.nextString();
                    notice.setFooter(nextString);
                } else {
                    jsonReader.skipValue();
                }
            }
            // The Notice is added only after the object has been read completely.
            arrayList.add(notice);
            jsonReader.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Walks the "results" array like the other list parsers and builds one Order per record,
     * returning the orders completed before any failure.
     */
    public static List parseLandListings(String str) {
        JsonReader jsonReader = new JsonReader(new StringReader(str));
        List arrayList = new ArrayList();
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                if (nextName.equals("results") && jsonReader.peek() != JsonToken.NULL) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        Order order = new Order();
                        String toString;
                        String nextString;
                        int nextInt;
                        String nextString2;
                        long nextLong;
                        while (jsonReader.hasNext()) {
                            toString = jsonReader.nextName();
                            if (toString.equals("TITLE") && jsonReader.peek() != JsonToken.NULL) {
                                nextString = jsonReader.nextString();
                                order.setOrderNo(nextString);
                            } else if (toString.equals("SALE_TYPE") && jsonReader.peek() != JsonToken.NULL) {
                                // SALE_TYPE must be an integer; a quoted "3" also works because
                                // Gson's nextInt parses numeric strings.
                                nextInt = jsonReader.nextInt();
                                order.setAmount(nextInt);
                            } else if (toString.equals("DISTRICT_NAME") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                order.setAddress(nextString2);
                            } else if (toString.equals("CREATE_DT") && jsonReader.peek() != JsonToken.NULL) {
                                // CREATE_DT goes into the deadline field as a long, unchanged.
                                nextLong = jsonReader.nextLong();
                                order.setDeadline(nextLong);
                            } else if (toString.equals("LAND_ID") && jsonReader.peek() != JsonToken.NULL) {
                                // LAND_ID is read as an int here, as in parseLandSummaries, so a
                                // non-numeric id stops the parse.
                                nextInt = jsonReader.nextInt();
                                order.setOrderStatus(nextInt);
                            } else if (toString.equals("LAND_CLASS") && jsonReader.peek() != JsonToken.NULL) {
                                nextInt = jsonReader.nextInt();
                                order.setQuantity(nextInt);
                            } else if (toString.equals("LAND_ROLE") && jsonReader.peek() != JsonToken.NULL) {
                                nextInt = jsonReader.nextInt();
                                order.setCategory(nextInt);
                            } else if (toString.equals("LAND_AREA") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                order.setTitle(nextString2);
                            } else if (toString.equals("BASE_PRICE") && jsonReader.peek() != JsonToken.NULL) {
                                nextString2 = jsonReader.nextString();
                                // BASE_PRICE is kept as text, so its format never causes a
                                // failure.
                                order.setDescription(nextString2);
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        // Added before endObject but after every member, so only fully read
                        // records appear in the result.
                        arrayList.add(order);
                        jsonReader.endObject();
                    }
                    jsonReader.endArray();
                } else if (nextName.equals("size") && jsonReader.peek() != JsonToken.NULL) {
                    // The size value is consumed and not used.
                    jsonReader.nextString();
                } else {
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
