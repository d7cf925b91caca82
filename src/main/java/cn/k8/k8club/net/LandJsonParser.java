package cn.k8.k8club.net;

import cn.k8.k8club.model.Comment;
import cn.k8.k8club.model.Notice;
import cn.k8.k8club.model.Order;
import cn.k8.k8club.model.Profile;
import cn.k8.k8club.model.Feedback;
import cn.k8.k8club.model.Transaction;

import a.a.a.a.a_2;
import a.a.a.a.e;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys are matched with String.equals, so matching is exact and case-sensitive. List parsers here
 * expect upper-case keys such as "TITLE", and single-object parsers expect lower camel case such
 * as "title". A key whose value is null takes the same final else branch as an unknown key, so
 * that field keeps the model's default. Any exception is caught and printed, and the method still
 * returns whatever it had built. A null string throws NullPointerException from the StringReader
 * constructor, which sits outside the try.
 */
public final class LandJsonParser {
    /**
     * Builds one Comment per element of the "results" array. Keys do not match setter names:
     * SALE_STATUS goes to likeCount, INTRO to userName, DISTRICT_NAME to nickName, AREA_LAND to
     * avatarUrl, END_DT to createTime and LAND_ID to location. Callers must read the returned
     * objects through those getters.
     */
    public static List parseSaleListings(String str) {
        List arrayList = new ArrayList();
        e jsonReader = new e(new StringReader(str));
        try {
            jsonReader.c();
            while (jsonReader.e()) {
                String nextName = jsonReader.g();
                if (nextName.equals("results") && jsonReader.f() != a_2.NULL) {
                    jsonReader.a();
                    while (jsonReader.e()) {
                        jsonReader.c();
                        Comment comment = new Comment();
                        String toString;
                        String nextString;
                        int nextInt;
                        String nextString2;
                        long nextLong;
                        // Keys may arrive in any order. If a key repeats, the last non-null value
                        // overwrites the earlier one.
                        while (jsonReader.e()) {
                            toString = jsonReader.g();
                            if (toString.equals("TITLE") && jsonReader.f() != a_2.NULL) {
                                nextString = jsonReader.h();
                                comment.setContent(nextString);
                            } else if (toString.equals("SALE_STATUS") && jsonReader.f() != a_2.NULL) {
                                nextInt = jsonReader.j();
                                comment.setLikeCount(nextInt);
                            } else if (toString.equals("INTRO") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                comment.setUserName(nextString2);
                            } else if (toString.equals("DISTRICT_NAME") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                comment.setNickName(nextString2);
                            } else if (toString.equals("AREA_LAND") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                comment.setAvatarUrl(nextString2);
                            } else if (toString.equals("END_DT") && jsonReader.f() != a_2.NULL) {
                                nextLong = jsonReader.i();
                                comment.setCreateTime(nextLong);
                            } else if (toString.equals("LAND_ID") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                comment.setLocation(nextString2);
                            } else {
                                jsonReader.k();
                            }
                        }
                        // An element is added only after its whole object is read. An exception
                        // mid-element drops that element but keeps earlier ones: with three
                        // elements and a failure inside the second, the list holds one.
                        arrayList.add(comment);
                        jsonReader.d();
                    }
                    jsonReader.b();
                } else if (nextName.equals("size") && jsonReader.f() != a_2.NULL) {
                    jsonReader.h();
                } else {
                    jsonReader.k();
                }
            }
            jsonReader.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads a single top-level object into one Profile and wraps it in a list. On success the list
     * has exactly one element. It is empty only if an exception occurred before the add. Fields
     * land under unrelated setter names, for example landCode to summary, areaUse to phone, price
     * to city, telephone to bankCard and deposit to mobile.
     */
    public static List parseLandDetails(String str) {
        List arrayList = new ArrayList();
        e jsonReader = new e(new StringReader(str));
        try {
            jsonReader.c();
            Profile profile = new Profile();
            String nextName;
            String nextString;
            int age;
            long longValue;
            while (jsonReader.e()) {
                nextName = jsonReader.g();
                if (nextName.equals("title") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setTitle(nextString);
                } else if (nextName.equals("landCode") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setSummary(nextString);
                } else if (nextName.equals("beginDate") && jsonReader.f() != a_2.NULL) {
                    longValue = jsonReader.i();
                    profile.setCreateTime(longValue);
                } else if (nextName.equals("areaLand") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setAddress(nextString);
                } else if (nextName.equals("areaUse") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setPhone(nextString);
                } else if (nextName.equals("areaPlan") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setEmail(nextString);
                } else if (nextName.equals("areaAcquire") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setWebsite(nextString);
                } else if (nextName.equals("plotRate") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setCompany(nextString);
                } else if (nextName.equals("greenRate") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setPosition(nextString);
                } else if (nextName.equals("commericalScale") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setIndustry(nextString);
                } else if (nextName.equals("density") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setEducation(nextString);
                } else if (nextName.equals("heightLimit") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setHobby(nextString);
                } else if (nextName.equals("saleType") && jsonReader.f() != a_2.NULL) {
                    // saleType, landRole and saleStatus are the only int-valued keys here.
                    // beginDate, createDate, endDate and dealDate are read as long. Every other
                    // recognised key is read as a string, including the price and rate fields.
                    age = jsonReader.j();
                    profile.setLevel(age);
                } else if (nextName.equals("transferPeriod") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setSignature(nextString);
                } else if (nextName.equals("address") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setBirthday(nextString);
                } else if (nextName.equals("border") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setGender(nextString);
                } else if (nextName.equals("landRole") && jsonReader.f() != a_2.NULL) {
                    age = jsonReader.j();
                    profile.setAge(age);
                } else if (nextName.equals("saleStatus") && jsonReader.f() != a_2.NULL) {
                    age = jsonReader.j();
                    profile.setScore(age);
                } else if (nextName.equals("buyer") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setAvatar(nextString);
                } else if (nextName.equals("createDate") && jsonReader.f() != a_2.NULL) {
                    longValue = jsonReader.i();
                    profile.setUpdateTime(longValue);
                } else if (nextName.equals("endDate") && jsonReader.f() != a_2.NULL) {
                    longValue = jsonReader.i();
                    profile.setLastLoginTime(longValue);
                } else if (nextName.equals("dealDate") && jsonReader.f() != a_2.NULL) {
                    longValue = jsonReader.i();
                    profile.setJoinTime(longValue);
                } else if (nextName.equals("price") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setCity(nextString);
                } else if (nextName.equals("priceStart") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setProvince(nextString);
                } else if (nextName.equals("priceDeal") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setCountry(nextString);
                } else if (nextName.equals("priceLand") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setZipCode(nextString);
                } else if (nextName.equals("premiumRate") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setRealName(nextString);
                } else if (nextName.equals("seller") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setIdCard(nextString);
                } else if (nextName.equals("telephone") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setBankCard(nextString);
                } else if (nextName.equals("deposit") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setMobile(nextString);
                } else if (nextName.equals("priceLadder") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setQq(nextString);
                } else if (nextName.equals("memo") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setWechat(nextString);
                } else if (nextName.equals("infoUrl") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    profile.setWeibo(nextString);
                } else {
                    jsonReader.k();
                }
            }
            arrayList.add(profile);
            jsonReader.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prints the list size followed by "aaa" to standard output: "1aaa" after a successful
        // parse, "0aaa" after an early exception.
        System.out.println(new StringBuilder(String.valueOf(arrayList.size())).append("aaa").toString());
        return arrayList;
    }

    /**
     * Returns the int value of the first "totalcount" key. It also returns 0 when the key is
     * absent, when its value is null, or when an exception occurs, so callers cannot tell those
     * cases from a real count of zero.
     */
    public static int parseTotalCount(String str) {
        e jsonReader = new e(new StringReader(str));
        try {
            jsonReader.c();
            while (jsonReader.e()) {
                String nextName = jsonReader.g();
                if (nextName.equals("totalcount") && jsonReader.f() != a_2.NULL) {
                    // Returning here leaves the rest of the input unread, so later keys are never
                    // seen.
                    return jsonReader.j();
                }
                jsonReader.k();
            }
            jsonReader.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same layout as parseSaleListings, but builds Feedback objects. LAND_ID is read here as an
     * int into status, where parseSaleListings reads it as a string.
     */
    public static List parseLandSummaries(String str) {
        List arrayList = new ArrayList();
        e jsonReader = new e(new StringReader(str));
        try {
            jsonReader.c();
            while (jsonReader.e()) {
                String nextName = jsonReader.g();
                if (nextName.equals("results") && jsonReader.f() != a_2.NULL) {
                    jsonReader.a();
                    while (jsonReader.e()) {
                        jsonReader.c();
                        Feedback feedback = new Feedback();
                        String toString;
                        String nextString;
                        int nextInt;
                        String nextString2;
                        long nextLong;
                        while (jsonReader.e()) {
                            toString = jsonReader.g();
                            if (toString.equals("TITLE") && jsonReader.f() != a_2.NULL) {
                                nextString = jsonReader.h();
                                feedback.setContent(nextString);
                            } else if (toString.equals("LAND_CLASS") && jsonReader.f() != a_2.NULL) {
                                // LAND_CLASS, LAND_ID and LAND_ROLE are read as int. TITLE,
                                // DISTRICT_NAME, LAND_AREA and BASE_PRICE are read as strings, and
                                // CREATE_DT as long.
                                nextInt = jsonReader.j();
                                feedback.setType(nextInt);
                            } else if (toString.equals("DISTRICT_NAME") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                feedback.setImageUrl(nextString2);
                            } else if (toString.equals("CREATE_DT") && jsonReader.f() != a_2.NULL) {
                                nextLong = jsonReader.i();
                                feedback.setCreateTime(nextLong);
                            } else if (toString.equals("LAND_ID") && jsonReader.f() != a_2.NULL) {
                                nextInt = jsonReader.j();
                                feedback.setStatus(nextInt);
                            } else if (toString.equals("LAND_ROLE") && jsonReader.f() != a_2.NULL) {
                                nextInt = jsonReader.j();
                                feedback.setPriority(nextInt);
                            } else if (toString.equals("LAND_AREA") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                feedback.setReply(nextString2);
                            } else if (toString.equals("BASE_PRICE") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                feedback.setTitle(nextString2);
                            } else {
                                jsonReader.k();
                            }
                        }
                        // As in parseSaleListings, a failure inside an element drops only that
                        // element.
                        arrayList.add(feedback);
                        jsonReader.d();
                    }
                    jsonReader.b();
                } else if (nextName.equals("size") && jsonReader.f() != a_2.NULL) {
                    jsonReader.h();
                } else {
                    jsonReader.k();
                }
            }
            jsonReader.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds one Transaction from a single object. basePrice is read as an int into count, while
     * parseLandPlans reads the same key as a string.
     */
    public static List parseLandBasics(String str) {
        List arrayList = new ArrayList();
        e jsonReader = new e(new StringReader(str));
        try {
            jsonReader.c();
            Transaction transaction = new Transaction();
            String nextName;
            String name;
            int count;
            int nextInt;
            long createTime;
            String nextString;
            while (jsonReader.e()) {
                nextName = jsonReader.g();
                name = nextName;
                if (nextName.equals("title") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    transaction.setName(nextString);
                } else if (name.equals("createDate") && jsonReader.f() != a_2.NULL) {
                    createTime = jsonReader.i();
                    transaction.setCreateTime(createTime);
                } else if (name.equals("areaId") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    transaction.setCode(nextString);
                } else if (name.equals("landRole") && jsonReader.f() != a_2.NULL) {
                    nextInt = jsonReader.j();
                    transaction.setStatus(nextInt);
                } else if (name.equals("saleType") && jsonReader.f() != a_2.NULL) {
                    nextInt = jsonReader.j();
                    transaction.setType(nextInt);
                } else if (name.equals("basePrice") && jsonReader.f() != a_2.NULL) {
                    count = jsonReader.j();
                    transaction.setCount(count);
                } else if (name.equals("intro") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    transaction.setRemark(nextString);
                } else {
                    jsonReader.k();
                }
            }
            // The Transaction is added only if no exception came first. Otherwise the list is
            // empty.
            arrayList.add(transaction);
            jsonReader.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds one Notice from a single object. Keys shared with parseLandDetails go to different
     * fields here: areaPlan to receiver, density to extra, plotRate to icon.
     */
    public static List parseLandPlans(String str) {
        String toString;
        String nextString;
        int nextInt;
        long nextLong;
        e jsonReader = new e(new StringReader(str));
        List arrayList = new ArrayList();
        try {
            jsonReader.c();
            Notice notice = new Notice();
            while (jsonReader.e()) {
                toString = jsonReader.g();
                String str3 = toString;
                if (toString.equals("title") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setTitle(nextString);
                } else if (str3.equals("createDate") && jsonReader.f() != a_2.NULL) {
                    nextLong = jsonReader.i();
                    notice.setSendTime(nextLong);
                } else if (str3.equals("areaId") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setContent(nextString);
                } else if (str3.equals("landRole") && jsonReader.f() != a_2.NULL) {
                    nextInt = jsonReader.j();
                    notice.setReadStatus(nextInt);
                } else if (str3.equals("landGet") && jsonReader.f() != a_2.NULL) {
                    nextInt = jsonReader.j();
                    notice.setType(nextInt);
                } else if (str3.equals("landArea") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setSender(nextString);
                } else if (str3.equals("areaPlan") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setReceiver(nextString);
                } else if (str3.equals("yearLimit") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setUrl(nextString);
                } else if (str3.equals("density") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setExtra(nextString);
                } else if (str3.equals("plotRate") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setIcon(nextString);
                } else if (str3.equals("basePrice") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setButton(nextString);
                } else if (str3.equals("intro") && jsonReader.f() != a_2.NULL) {
                    nextString = jsonReader.h();
                    notice.setFooter(nextString);
                } else {
                    jsonReader.k();
                }
            }
            // The list gets this Notice only when no exception occurred earlier. Otherwise the
            // method returns an empty list.
            arrayList.add(notice);
            jsonReader.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds Order objects from "results". TITLE goes to orderNo, SALE_TYPE to amount as an int,
     * CREATE_DT to deadline, LAND_ID to orderStatus, LAND_CLASS to quantity, LAND_ROLE to
     * category, LAND_AREA to title and BASE_PRICE to description.
     */
    public static List parseLandListings(String str) {
        e jsonReader = new e(new StringReader(str));
        List arrayList = new ArrayList();
        try {
            jsonReader.c();
            while (jsonReader.e()) {
                String nextName = jsonReader.g();
                if (nextName.equals("results") && jsonReader.f() != a_2.NULL) {
                    jsonReader.a();
                    while (jsonReader.e()) {
                        jsonReader.c();
                        Order order = new Order();
                        String toString;
                        String nextString;
                        int nextInt;
                        String nextString2;
                        long nextLong;
                        while (jsonReader.e()) {
                            toString = jsonReader.g();
                            if (toString.equals("TITLE") && jsonReader.f() != a_2.NULL) {
                                nextString = jsonReader.h();
                                order.setOrderNo(nextString);
                            } else if (toString.equals("SALE_TYPE") && jsonReader.f() != a_2.NULL) {
                                nextInt = jsonReader.j();
                                order.setAmount(nextInt);
                            } else if (toString.equals("DISTRICT_NAME") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                order.setAddress(nextString2);
                            } else if (toString.equals("CREATE_DT") && jsonReader.f() != a_2.NULL) {
                                nextLong = jsonReader.i();
                                order.setDeadline(nextLong);
                            } else if (toString.equals("LAND_ID") && jsonReader.f() != a_2.NULL) {
                                nextInt = jsonReader.j();
                                order.setOrderStatus(nextInt);
                            } else if (toString.equals("LAND_CLASS") && jsonReader.f() != a_2.NULL) {
                                nextInt = jsonReader.j();
                                order.setQuantity(nextInt);
                            } else if (toString.equals("LAND_ROLE") && jsonReader.f() != a_2.NULL) {
                                nextInt = jsonReader.j();
                                order.setCategory(nextInt);
                            } else if (toString.equals("LAND_AREA") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                order.setTitle(nextString2);
                            } else if (toString.equals("BASE_PRICE") && jsonReader.f() != a_2.NULL) {
                                nextString2 = jsonReader.h();
                                order.setDescription(nextString2);
                            } else {
                                jsonReader.k();
                            }
                        }
                        arrayList.add(order);
                        jsonReader.d();
                    }
                    jsonReader.b();
                } else if (nextName.equals("size") && jsonReader.f() != a_2.NULL) {
                    jsonReader.h();
                } else {
                    jsonReader.k();
                }
            }
            jsonReader.d();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
