package com.ixmelio.everydaytaichi.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.BannerBean;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.bean.CommentBean;
import com.ixmelio.everydaytaichi.bean.CommentListBean;
import com.ixmelio.everydaytaichi.bean.EventClass;
import com.ixmelio.everydaytaichi.bean.Fansmsg;
import com.ixmelio.everydaytaichi.bean.ImgBean;
import com.ixmelio.everydaytaichi.bean.LikeBean;
import com.ixmelio.everydaytaichi.bean.Notice;
import com.ixmelio.everydaytaichi.bean.Replycomment;
import com.ixmelio.everydaytaichi.bean.UserBean;
import com.ixmelio.everydaytaichi.bean.WeatherBean;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ETCUtil {
    /**
     * Formats a duration in milliseconds as minutes and seconds, e.g. 125000 becomes "02:05".
     * Hours are not shown, so 3725000 (1 h 2 min 5 s) also gives "02:05".
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
    /**
     * Used only to decide whether two instants fall on the same calendar day in the device's
     * default time zone. The two-digit year still tells the same date in different years apart.
     */
    private static SimpleDateFormat dayFormatter = new SimpleDateFormat("yy/MM/dd");
    private static SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd");

    static {
        // GMT keeps the zone offset out of the duration. In a +05:30 zone, 0 ms would otherwise
        // print as "30:00".
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * time is a duration in milliseconds, not an epoch instant. Values of one hour or more wrap
     * around.
     */
    public static String getTimeString(long time) {
        return formatter.format(time);
    }

    public static String getFormattingTime(long time) {
        return getFormattingTime(time, System.currentTimeMillis());
    }

    // Same day: hour and minute; otherwise month and day
    public static String getFormattingTime(long time, long nowTime) {
        // Compares day strings rather than subtracting times, so 23:59 and 00:01 on the next day
        // count as different days. Example: a stamp of today 09:05 gives "09:05", and one from
        // yesterday gives its "MM/dd". A future instant on another day also gets "MM/dd".
        if (dayFormatter.format(time).equals(dayFormatter.format(nowTime))) {
            return timeFormatter.format(time);
        } else {
            return dateFormatter.format(time);
        }
    }

    /**
     * Each constant is appended to the user id to form the keys for both the counter and the
     * message list.
     */
    public static final String COMMENTNUMBER = "commentNumber";
    public static final String LIKENUMBER = "likeNumber";
    public static final String FANSNUMBER = "fansNumber";
    public static final String NOTICENUMBER = "noticeNumber";
    public static final String GROUPNUMBER = "groupNumber";

    public static final String OPTION = "option";
    public static final String OPTION1 = "option1";

    /**
     * In-memory copies of the saved counters. They are changed only through the methods below.
     */
    public static int commentNumber = 0;
    public static int likeNumber = 0;
    public static int fansNumber = 0;
    public static int noticeNumber = 0;
    public static int groupNumber = 0;

    /**
     * Resets the counter and its saved value to 0 for the current user. The stored message list is
     * left as is. A key not in the switch, such as GROUPNUMBER, does nothing.
     */
    public static void creatMessageNumber(String key) {
        switch (key) {
            case COMMENTNUMBER:
                commentNumber = 0;
                Util.setString(Util.getString(Util.UID) + key, "" + commentNumber);
                break;
            case LIKENUMBER:
                likeNumber = 0;
                Util.setString(Util.getString(Util.UID) + key, "" + likeNumber);
                break;
            case FANSNUMBER:
                fansNumber = 0;
                Util.setString(Util.getString(Util.UID) + key, "" + fansNumber);
                break;
            case NOTICENUMBER:
                noticeNumber = 0;
                Util.setString(Util.getString(Util.UID) + key, "" + noticeNumber);
                break;
        }
    }

    /**
     * The counter is raised and saved before the message is appended. If value fails to parse, the
     * count still goes up while the list stays unchanged. Any key is appended to the list,
     * including ones the switch does not handle.
     */
    public static void addMessageNumber(String key, String value) {
        switch (key) {
            case COMMENTNUMBER:
                commentNumber++;
                Util.setString(Util.getString(Util.UID) + key, "" + commentNumber);
                break;
            case LIKENUMBER:
                likeNumber++;
                Util.setString(Util.getString(Util.UID) + key, "" + likeNumber);
                break;
            case FANSNUMBER:
                fansNumber++;
                Util.setString(Util.getString(Util.UID) + key, "" + fansNumber);
                break;
            case NOTICENUMBER:
                noticeNumber++;
                Util.setString(Util.getString(Util.UID) + key, "" + noticeNumber);
                break;
        }
        // The list is stored under the current user's id plus the key, the same suffix the counter
        // uses. The getMessage...Data readers build their keys the same way.
        addMessage(Util.getString(Util.UID) + key, value);
    }

    /**
     * Reloads all four counters for uid and then posts "updateMessageList" so that listeners
     * refresh after the fields are set. The writers key on Util.getString(Util.UID), so uid must
     * be that same id for the counts to match.
     */
    public static void getMessageNumber(String uid) {
        commentNumber = Util.getInt(uid + COMMENTNUMBER);
        likeNumber = Util.getInt(uid + LIKENUMBER);
        fansNumber = Util.getInt(uid + FANSNUMBER);
        noticeNumber = Util.getInt(uid + NOTICENUMBER);
        EventBus.getDefault().post(new EventClass<String>("updateMessageList", "updateMessageList"));
    }

    /**
     * Appends value to the JSON array stored under key in "messageList" and keeps at most the 20
     * newest entries. A missing key starts from "[]". value must be JSON object text. Otherwise
     * the JSONException is caught, nothing is written and false is returned. commit is
     * synchronous, and its result is the return value.
     */
    public static boolean addMessage(String key, String value) {
        boolean flag = false;
        try {
            SharedPreferences sPreference = MyApplication.getContext().getSharedPreferences("messageList", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPreference.edit();
            String s = sPreference.getString(key, "[]");
            //判断是否有效的JSONArray
            JSONArray ja = new JSONArray(s);
            // A loop rather than a single removal, so an array that is already longer than 20 is
            // also cut back. Example: with 20 stored, index 0 is dropped, leaving 19, and the put
            // brings it back to 20.
            while (ja.length() >= 20) {
                ja.remove(0);
            }
            ja.put(new JSONObject(value));
            editor.putString(key, ja.toString());
            flag = editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Entries are stored oldest first and returned newest first after the reverse. If any entry
     * lacks a field, parsing stops there, but the entries already built are still returned.
     */
    public static List<Replycomment> getMessageCommentData() {
        List<Replycomment> list = new ArrayList<>();
        SharedPreferences sPreference = MyApplication.getContext().getSharedPreferences("messageList", Activity.MODE_PRIVATE);
        String s = sPreference.getString(Util.getString(Util.UID) + COMMENTNUMBER, "[]");
        Log.e("TAG", s);
        //判断是否有效的JSONArray
        try {
            JSONArray ja = new JSONArray(s);
            // "now" is taken once, so every entry is judged against the same day.
            long time = System.currentTimeMillis();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                Replycomment bean = new Replycomment();
                bean.setReplyid(jsonObject.getJSONObject("user_data").getString("uid"));
                bean.setReplyhead(jsonObject.getJSONObject("user_data").getString("head_img"));
                bean.setReplyname(jsonObject.getJSONObject("user_data").getString("nickname"));
                bean.setReplycity(jsonObject.getJSONObject("user_data").getString("pos_city"));
                // "time" is in epoch seconds, and multiplying by 1000 gives the milliseconds the
                // formatter expects.
                bean.setCreatTime(ETCUtil.getFormattingTime(jsonObject.getLong("time") * 1000, time));
                bean.setReplymessage(jsonObject.getJSONObject("data").getString("comment_content"));
                bean.setReplycommentid(jsonObject.getJSONObject("data").getString("id"));
                // post "2" sets isWZ. cate is read only for other posts, so it may be absent on
                // those.
                bean.setIsWZ(jsonObject.getJSONObject("data").getString("post").equals("2"));
                if (!bean.isWZ()) {
                    bean.setType(jsonObject.getJSONObject("data").getString("cate"));
                }
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "getMessageCommentData：" + e.getMessage());
        }
        Collections.reverse(list);
        return list;
    }

    public static List<LikeBean> getMessageLikeData() {
        List<LikeBean> list = new ArrayList<>();
        SharedPreferences sPreference = MyApplication.getContext().getSharedPreferences("messageList", Activity.MODE_PRIVATE);
        String s = sPreference.getString(Util.getString(Util.UID) + LIKENUMBER, "[]");
        Log.e("TAG", s);
        //判断是否有效的JSONArray
        try {
            JSONArray ja = new JSONArray(s);
            long time = System.currentTimeMillis();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                LikeBean bean = new LikeBean();
                bean.setUid(jsonObject.getJSONObject("user_data").getString("uid"));
                bean.setHead(jsonObject.getJSONObject("user_data").getString("head_img"));
                bean.setName(jsonObject.getJSONObject("user_data").getString("nickname"));
                bean.setCity(jsonObject.getJSONObject("user_data").getString("pos_city"));
                bean.setTime(ETCUtil.getFormattingTime(jsonObject.getLong("time") * 1000, time));
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "getMessageLikeData：" + e.getMessage());
        }
        Collections.reverse(list);
        return list;
    }

    public static List<Fansmsg> getMessageFansData() {
        List<Fansmsg> list = new ArrayList<>();
        SharedPreferences sPreference = MyApplication.getContext().getSharedPreferences("messageList", Activity.MODE_PRIVATE);
        String s = sPreference.getString(Util.getString(Util.UID) + FANSNUMBER, "[]");
        Log.e("TAG", s);
        //判断是否有效的JSONArray
        try {
            JSONArray ja = new JSONArray(s);
            long time = System.currentTimeMillis();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                Fansmsg bean = new Fansmsg();
                bean.setVid(jsonObject.getJSONObject("user_data").getString("uid"));
                bean.setHead(jsonObject.getJSONObject("user_data").getString("head_img"));
                bean.setName(jsonObject.getJSONObject("user_data").getString("nickname"));
                bean.setCity(jsonObject.getJSONObject("user_data").getString("pos_city"));
                bean.setTime(ETCUtil.getFormattingTime(jsonObject.getLong("time") * 1000, time));
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "getMessageFansData：" + e.getMessage());
        }
        Collections.reverse(list);
        return list;
    }

    public static List<Notice> getMessageNoticeData() {
        List<Notice> list = new ArrayList<>();
        SharedPreferences sPreference = MyApplication.getContext().getSharedPreferences("messageList", Activity.MODE_PRIVATE);
        String s = sPreference.getString(Util.getString(Util.UID) + NOTICENUMBER, "[]");
        Log.e("TAG", s);
        //判断是否有效的JSONArray
        try {
            JSONArray ja = new JSONArray(s);
            long time = System.currentTimeMillis();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                Notice bean = new Notice();
                bean.setUid(jsonObject.getJSONObject("user_data").getString("uid"));
                bean.setHead(jsonObject.getJSONObject("user_data").getString("head_img"));
                bean.setName(jsonObject.getJSONObject("user_data").getString("nickname"));
                bean.setTime(ETCUtil.getFormattingTime(jsonObject.getLong("time") * 1000, time));
                bean.setMsg(jsonObject.getJSONObject("data").getString("description"));
                bean.setId(jsonObject.getJSONObject("data").getString("id"));
                // isNull is true both when msg_img is missing and when it is JSON null. In either
                // case the image stays unset.
                if (!jsonObject.getJSONObject("data").isNull("msg_img")) {
                    bean.setImg(jsonObject.getJSONObject("data").getString("msg_img"));
                }
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "getMessageNoticeData：" + e.getMessage());
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * Status "1" parses data. Status "0" shows msg as a toast. Any other status returns an empty
     * list with no message. On a JSON error, the items parsed before it are still returned.
     */
    public static ArrayList<CircleBean> analysisMijiData(String response) {
        JSONObject object;
        ArrayList<CircleBean> list = new ArrayList<>();
        try {
            object = new JSONObject(response);
            Log.e("Response", "" + object);
            if (object.getString("status").equals("1")) {
                long time = System.currentTimeMillis();
                //data
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arrayObject = array.getJSONObject(i);
                    CircleBean bean = new CircleBean();
                    bean.setId(arrayObject.getString("id"));
                    bean.setTitle(arrayObject.getString("title"));
                    bean.setContext(arrayObject.getString("description"));
                    bean.setShare(arrayObject.getString("share"));
                    bean.setLikeNum(arrayObject.getString("like_num"));
                    bean.setCreateTime(getFormattingTime(arrayObject.getLong("create_time") * 1000, time));
                    bean.setView(arrayObject.getString("view"));
                    bean.setIsLike(arrayObject.getString("is_like").equals("1"));
                    // img is a single object here, and it is wrapped in a one-element list.
                    if (!arrayObject.isNull("img")) {
                        JSONObject imgObject = arrayObject.getJSONObject("img");
                        List<ImgBean> imgList = new ArrayList<>();
                        ImgBean imgBean = new ImgBean();
                        imgBean.setPath(imgObject.getString("path"));
                        imgList.add(imgBean);
                        bean.setImg(imgList);
                        list.add(bean);
                    }
                }
            } else if (object.getString("status").equals("0")) {
                Util.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "analysisMijiData：" + e.getMessage());
        }
        return list;
    }

    //shoucang数据请求
    public static ArrayList<CircleBean> analysisshoucang(String response) {
        JSONObject object;
        ArrayList<CircleBean> list = new ArrayList<>();
        try {
            object = new JSONObject(response);
            Log.e("Response", "" + object);
            if (object.getString("status").equals("1")) {
                long time = System.currentTimeMillis();
                //data
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    // In this response each item's fields are nested under "document", and the
                    // image is under art_img instead of img.
                    JSONObject arrayObject = array.getJSONObject(i).getJSONObject("document");
                    CircleBean bean = new CircleBean();
                    bean.setId(arrayObject.getString("id"));
                    bean.setTitle(arrayObject.getString("title"));
                    bean.setContext(arrayObject.getString("description"));
                    bean.setLikeNum(arrayObject.getString("like_num"));
                    bean.setCreateTime(getFormattingTime(arrayObject.getLong("create_time") * 1000, time));
                    bean.setView(arrayObject.getString("view"));
                    bean.setIsLike(arrayObject.getString("is_like").equals("1"));
                    if (!arrayObject.isNull("art_img")) {
                        JSONObject imgObject = arrayObject.getJSONObject("art_img");
                        List<ImgBean> imgList = new ArrayList<>();
                        ImgBean imgBean = new ImgBean();
                        imgBean.setPath(imgObject.getString("path"));
                        imgList.add(imgBean);
                        bean.setImg(imgList);
                        list.add(bean);
                    }
                }
            } else if (object.getString("status").equals("0")) {
                Util.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "analysisshoucang：" + e.getMessage());

        }
        return list;
    }

    /**
     * option must not be null. "push_document" reads the article layout (title, share, doc_img,
     * user_like). Any other value reads the post layout (content, like_data, an img array). A
     * non-null bean is always returned. On a failed status or a JSON error, it holds only the
     * fields set before that point.
     */
    public static CircleBean analysisCircleBeanDetailes(String response, String option) {
        JSONObject object;
        CircleBean bean = new CircleBean();
        try {
            object = new JSONObject(response);
            Log.e("Response", object + "");
            if (object.getString("status").equals("1")) {
                long time = System.currentTimeMillis();
                //data
                JSONObject beanObject = object.getJSONObject("data");
                bean.setId(beanObject.getString("id"));
                bean.setCreateTime(getFormattingTime(beanObject.getLong("create_time") * 1000, time));
                bean.setView(beanObject.getString("view"));
                bean.setComments(beanObject.getString("comments"));
                bean.setLikeNum(beanObject.getString("like_num"));
                if (option.equals("push_document")) {
                    bean.setTitle(beanObject.getString("title"));
                    bean.setShare(beanObject.getString("share"));
                    bean.setType(beanObject.getString("type"));
                    bean.setIsLike(beanObject.getString("is_like").equals("1"));
                    bean.setUrl(beanObject.getString("content"));
                    bean.setContext(beanObject.getString("description"));
                    // doc_img is required. If it is missing, the exception skips every field after
                    // this line.
                    bean.setDocImg(beanObject.getJSONObject("doc_img").getString("path"));

                    UserBean user = new UserBean();
                    JSONObject userObject = beanObject.getJSONObject("user_data");
                    user.setId(userObject.getString("uid"));
                    user.setName(userObject.getString("nickname"));
                    user.setHeadImg(userObject.getString("head_img"));
                    bean.setIsCollet(beanObject.getString("is_collection").equals("1"));
                    bean.setUser(user);
                    if (!beanObject.isNull("art_img")) {
                        JSONObject imgObject = beanObject.getJSONObject("art_img");
                        List<ImgBean> imgList = new ArrayList<>();
                        ImgBean imgBean = new ImgBean();
                        imgBean.setPath(imgObject.getString("path"));
                        imgList.add(imgBean);
                        bean.setImg(imgList);
                    }
                    //点赞列表
                    List<UserBean> listUser = new ArrayList<>();
                    // The list of likers comes from "user_like" here and from "like_data" in the
                    // other branch.
                    JSONArray userArray = beanObject.getJSONArray("user_like");
                    for (int j = 0; j < userArray.length(); j++) {
                        userObject = userArray.getJSONObject(j);
                        UserBean likeUser = new UserBean();
                        likeUser.setId(userObject.getString("uid"));
                        likeUser.setName(userObject.getString("nickname"));
                        likeUser.setHeadImg(userObject.getString("head_img"));
                        listUser.add(likeUser);
                    }
                    bean.setLikeUser(listUser);
                } else {
                    bean.setContext(beanObject.getString("content"));

                    UserBean user = new UserBean();
                    JSONObject userObject = beanObject.getJSONObject("user_data");
                    user.setId(userObject.getString("uid"));
                    user.setName(userObject.getString("nickname"));
                    user.setHeadImg(userObject.getString("head_img"));
                    bean.setUser(user);
                    bean.setIsLike(userObject.getString("is_like").equals("1"));
                    //点赞列表
                    List<UserBean> listUser = new ArrayList<>();
                    JSONArray userArray = beanObject.getJSONArray("like_data");
                    for (int j = 0; j < userArray.length(); j++) {
                        userObject = userArray.getJSONObject(j);
                        UserBean likeUser = new UserBean();
                        likeUser.setId(userObject.getString("uid"));
                        likeUser.setName(userObject.getString("nickname"));
                        likeUser.setHeadImg(userObject.getString("head_img"));
                        listUser.add(likeUser);
                    }
                    bean.setLikeUser(listUser);
                    //图片列表
                    List<ImgBean> listImg = new ArrayList<>();
                    // Without img, an empty list is set rather than null.
                    if (!beanObject.isNull("img")) {
                        JSONArray imgArray = beanObject.getJSONArray("img");
                        for (int j = 0; j < imgArray.length(); j++) {
                            userObject = imgArray.getJSONObject(j);
                            ImgBean img = new ImgBean();
                            img.setPath(userObject.getString("path"));
                            listImg.add(img);
                        }
                    }
                    bean.setImg(listImg);
                }
            } else if (object.getString("status").equals("0")) {
                Util.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "analysisCircleBeanDetailes：" + e.getMessage());
        }
        return bean;
    }

    //评论数据请求
    public static CommentListBean analysisCircleComment(String response) {
        JSONObject object;
        CommentListBean clb = new CommentListBean();
        ArrayList<CommentBean> list = new ArrayList<>();
        String num = "0";
        try {
            object = new JSONObject(response);
            Log.e("Response", object + "");
            if (object.getString("status").equals("1")) {
                long time = System.currentTimeMillis();
                num = object.getJSONObject("data").getString("comments");
                // The comments sit in a second "data" array inside the outer "data" object.
                JSONArray array = object.getJSONObject("data").getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arrayObject = array.getJSONObject(i);
                    CommentBean bean = new CommentBean();
                    bean.setId(arrayObject.getString("id"));
                    bean.setArtId(arrayObject.getString("art_id"));
                    bean.setContent(arrayObject.getString("content"));
                    bean.setCreateTime(getFormattingTime(arrayObject.getLong("create_time") * 1000, time));
                    bean.setPid(arrayObject.getString("pid"));
                    if (!arrayObject.isNull("img")) {
                        JSONArray imgArray = arrayObject.getJSONArray("img");
                        List<ImgBean> imgList = new ArrayList<>();
                        for (int j = 0; j < imgArray.length(); j++) {
                            ImgBean imgBean = new ImgBean();
                            imgBean.setPath(imgArray.getJSONObject(j).getString("path"));
                            imgList.add(imgBean);
                        }
                        bean.setListImg(imgList);
                    }
                    JSONObject userObject = arrayObject.getJSONObject("user_data");
                    UserBean user = new UserBean();
                    user.setId(userObject.getString("uid"));
                    user.setName(userObject.getString("nickname"));
                    user.setHeadImg(userObject.getString("head_img"));
                    bean.setUser(user);
                    if (!bean.getPid().equals("0") && !arrayObject.isNull("parent")) {
                        // parent is an array, and only its first element is used. Its author is
                        // under parent_data, not user_data.
                        JSONObject parentObject = arrayObject.getJSONArray("parent").getJSONObject(0);
                        CommentBean commentBean = new CommentBean();
                        commentBean.setId(parentObject.getString("id"));
                        commentBean.setArtId(parentObject.getString("art_id"));
                        commentBean.setContent(parentObject.getString("content"));
                        commentBean.setCreateTime(getFormattingTime(arrayObject.getLong("create_time") * 1000, time));
                        commentBean.setPid(parentObject.getString("pid"));
                        userObject = parentObject.getJSONObject("parent_data");
                        UserBean parentUser = new UserBean();
                        parentUser.setId(userObject.getString("uid"));
                        parentUser.setName(userObject.getString("nickname"));
                        parentUser.setHeadImg(userObject.getString("head_img"));
                        commentBean.setUser(parentUser);
                        bean.setCommentBean(commentBean);
                    }
                    list.add(bean);
                }
            } else if (object.getString("status").equals("0")) {
                Util.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "analysisMijiData：" + e.getMessage());
        }
        clb.setCount(num);
        clb.setList(list);
        return clb;
    }

    /**
     * Each item carries its author under user_data, including location fields. is_like is read
     * from that user object.
     */
    public static ArrayList<CircleBean> analysisDisabuseOrDynamicData(String response) {
        JSONObject object;
        ArrayList<CircleBean> list = new ArrayList<>();
        try {
            object = new JSONObject(response);
            Log.e("Response", object + "");
            if (object.getString("status").equals("1")) {
                long time = System.currentTimeMillis();
                //data
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arrayObject = array.getJSONObject(i);
                    CircleBean bean = new CircleBean();
                    bean.setId(arrayObject.getString("id"));
                    bean.setContext(arrayObject.getString("content"));
                    bean.setCreateTime(getFormattingTime(arrayObject.getLong("create_time") * 1000, time));
                    bean.setView(arrayObject.getString("view"));
                    bean.setComments(arrayObject.getString("comments"));
                    bean.setLikeNum(arrayObject.getString("like_num"));
                    bean.setImgNum(arrayObject.getString("img_total"));
                    bean.setType(arrayObject.getString("cate"));
                    // is_system is optional. system_img is read only when it equals "1".
                    if (!arrayObject.isNull("is_system")) {
                        bean.setIsSystem(arrayObject.getString("is_system").equals("1"));
                        if (arrayObject.getString("is_system").equals("1")) {
                            bean.setSystemImg(arrayObject.getString("system_img"));
                        }
                    }
                    // When img is missing or null, the image list is left unset.
                    if (!arrayObject.isNull("img")) {
                        JSONArray imgArray = arrayObject.getJSONArray("img");
                        List<ImgBean> imgList = new ArrayList<>();
                        for (int j = 0; j < imgArray.length(); j++) {
                            ImgBean imgBean = new ImgBean();
                            imgBean.setPath(imgArray.getJSONObject(j).getString("path"));
                            imgList.add(imgBean);
                        }
                        bean.setImg(imgList);
                    }
                    JSONObject userObject = arrayObject.getJSONObject("user_data");
                    UserBean user = new UserBean();
                    user.setId(userObject.getString("uid"));
                    user.setHeadImg(userObject.getString("head_img"));
                    user.setName(userObject.getString("nickname"));
                    user.setProvince(userObject.getString("pos_province"));
                    user.setCity(userObject.getString("pos_city"));
                    user.setDistance(userObject.getString("pos_district"));
                    bean.setUser(user);
                    bean.setIsLike(userObject.getString("is_like").equals("1"));
                    list.add(bean);
                }
            } else if (object.getString("status").equals("0")) {
                Util.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "analysisDisabuseOrDynamicData：" + e.getMessage());
        }
        return list;
    }

    //广告数据请求
    public static BannerBean analysisBannerData(String response) {
        BannerBean bean = new BannerBean();
        List<String> typeList = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();
        JSONObject object;
        try {
            object = new JSONObject(response);
            Log.e("Response", "" + object);
            if (object.getString("status").equals("1")) {
                long time = System.currentTimeMillis();
                //data
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arrayObject = array.getJSONObject(i);
                    typeList.add(arrayObject.getString("adv_type"));
                    urlList.add(arrayObject.getString("url_id"));
                    imgList.add(arrayObject.getJSONObject("img").getString("path"));
                }
            } else if (object.getString("status").equals("0")) {
                Util.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "analysisBannerData：" + e.getMessage());
        }
        bean.setImgList(imgList);
        bean.setTypeList(typeList);
        bean.setUrlList(urlList);
        return bean;
    }


    //LBS match请求
    public static ArrayList<UserBean> analysisLbsData(String response) {
        JSONObject object;
        ArrayList<UserBean> list = new ArrayList<>();
        try {
            object = new JSONObject(response);
            Log.e("Response", "" + object);
            if (object.getString("status").equals("1")) {
                long time = System.currentTimeMillis();
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject arrayObject = array.getJSONObject(i);
                    UserBean bean = new UserBean();
                    bean.setId(arrayObject.getString("uid"));
                    bean.setHeadImg(arrayObject.getJSONObject("user_info").getString("head_img"));
                    bean.setName(arrayObject.getJSONObject("user_info").getString("nickname"));
                    bean.setDistance(arrayObject.getString("distance"));
                    list.add(bean);
                }
            } else if (object.getString("status").equals("0")) {
                Util.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "analysisLbsData：" + e.getMessage());
        }
        return list;
    }

    //天气数据请求
    public static WeatherBean analysisTqData(String response) {
        JSONObject object;
        WeatherBean bean = null;
        try {
            object = new JSONObject(response);
            Log.e("Response", "" + object);
            if (object.getString("status").equals("1")) {
                JSONObject dataObject = object.getJSONObject("data");
                bean = new WeatherBean();
                bean.setCity(dataObject.getString("city"));
                bean.setWendu(dataObject.getString("wendu"));
                // pm25, quality and aqi are optional and stay unset when missing or null. city,
                // wendu, high, low, type and zhishus.detail are required.
                if (!dataObject.isNull("pm25")) {
                    bean.setPm25(dataObject.getString("pm25"));
                }
                if (!dataObject.isNull("quality")) {
                    bean.setQuality(dataObject.getString("quality"));
                }
                if (!dataObject.isNull("aqi")) {
                    bean.setAqi(dataObject.getString("aqi"));
                }
                bean.setHigh(dataObject.getString("high"));
                bean.setLow(dataObject.getString("low"));
                bean.setType(dataObject.getString("type"));
                bean.setChenglian(dataObject.getJSONObject("zhishus").getString("detail"));
            } else if (object.getString("status").equals("0")) {
                Util.showToast(object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ETCUtil", "analysisTqData：" + e.getMessage());
        }
        return bean;
    }
}
