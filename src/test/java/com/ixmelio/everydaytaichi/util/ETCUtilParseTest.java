/*
 * Feeds hand-written replies to ETCUtil's static parsers and checks the beans that come back,
 * field by field. Each reply is written with single quotes and turned into JSON by json, so the
 * test strings stay readable. The cases cover a post list, an article with its comments, a comment
 * list with an empty parent array, and the banner and weather replies. Missing keys are part of
 * the check as well, since the parsers leave those fields null.
 */
package com.ixmelio.everydaytaichi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixmelio.everydaytaichi.bean.BannerBean;
import com.ixmelio.everydaytaichi.bean.CircleBean;
import com.ixmelio.everydaytaichi.bean.CommentBean;
import com.ixmelio.everydaytaichi.bean.CommentListBean;
import com.ixmelio.everydaytaichi.bean.WeatherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The reply parsers on replies shaped as the backend sends them (P1, P3 article, P4, P5, P7).
 */
@RunWith(RobolectricTestRunner.class)
public class ETCUtilParseTest {
    /**
     * One user object, reused as article author, liker and parent-comment author.
     */
    private static final String U3 = "{'uid':'7','nickname':'Li','head_img':'/h/7.png'}";

    private static String json(String s) {
        // Every single quote becomes a double quote, so no value in these tests may contain an
        // apostrophe.
        return s.replace('\'', '"');
    }

    @Test
    public void circleListKeepsPostsAuthorsAndImages() {
        // One user post with an image and one system post without the img key.
        List<CircleBean> list = ETCUtil.analysisDisabuseOrDynamicData(json("{'status':'1','data':["
                + "{'id':'11','content':'c1','create_time':'1500000000','view':'5','comments':'2','like_num':'3',"
                + "'img_total':'1','cate':'心得','img':[{'path':'/p/1.jpg'}],'user_data':{'uid':'7',"
                + "'head_img':'/h/7.png','nickname':'Li','pos_province':'浙江','pos_city':'杭州',"
                + "'pos_district':'西湖','is_like':'1'}},"
                + "{'id':'12','content':'c2','create_time':'1500000000','view':'0','comments':'0','like_num':'0',"
                + "'img_total':'0','cate':'动态','is_system':'1','system_img':'xl_3','user_data':{'uid':'8',"
                + "'head_img':'/h/8.png','nickname':'Wang','pos_province':'0','pos_city':'0',"
                + "'pos_district':'0','is_like':'0'}}]}"));
        assertEquals(2, list.size());
        CircleBean a = list.get(0), b = list.get(1);
        assertEquals("11", a.getId());
        assertEquals("c1", a.getContext());
        assertEquals("3", a.getLikeNum());
        assertEquals("心得", a.getType());
        assertEquals("/p/1.jpg", a.getImg().get(0).getPath());
        // is_like "1" reads as true and "0" as false; is_system works the same way, false when the
        // key is absent.
        assertTrue(a.isLike());
        assertFalse(a.isSystem());
        assertEquals("Li", a.getUser().getName());
        // pos_city lands in city and pos_district in getDistance.
        assertEquals("杭州", a.getUser().getCity());
        assertEquals("西湖", a.getUser().getDistance());
        assertEquals("8", b.getUser().getId());
        assertTrue(b.isSystem());
        assertEquals("xl_3", b.getSystemImg());
        assertFalse(b.isLike());
        // With no img key the image list stays null rather than empty.
        assertNull(b.getImg());
    }

    @Test
    public void articleAndItsCommentsWithAReply() {
        // The second argument names the reply's action; here it selects the article form with
        // title, url and images.
        CircleBean doc = ETCUtil.analysisCircleBeanDetailes(json("{'status':'1','data':{'id':'3',"
                + "'create_time':'1500000000','view':'9','comments':'2','like_num':'4','title':'T','share':'http://s',"
                + "'type':'1','is_like':'1','content':'http://doc/3.html','description':'D','doc_img':{'path':'/d.jpg'},"
                + "'user_data':" + U3 + ",'is_collection':'1','art_img':{'path':'/a.jpg'},'user_like':[" + U3 + "]}}"),
                "push_document");
        assertEquals("T", doc.getTitle());
        assertEquals("2", doc.getComments());
        // The content field holds the article's page address, read back through getUrl.
        assertEquals("http://doc/3.html", doc.getUrl());
        assertEquals("/d.jpg", doc.getDocImg());
        assertEquals("/a.jpg", doc.getImg().get(0).getPath());
        assertTrue(doc.isLike());
        assertTrue(doc.isCollet());
        assertEquals("Li", doc.getUser().getName());
        assertEquals("/h/7.png", doc.getLikeUser().get(0).getHeadImg());

        // Two data levels: the outer one carries the comment count, the inner one the list.
        CommentListBean clb = ETCUtil.analysisCircleComment(json("{'status':'1','data':{'comments':'2','data':["
                + "{'id':'21','art_id':'3','content':'first','create_time':'1500000000','pid':'0','user_data':" + U3 + "},"
                + "{'id':'22','art_id':'3','content':'reply','create_time':'1500000000','pid':'21',"
                + "'img':[{'path':'/c.jpg'}],'user_data':{'uid':'8','nickname':'Wang','head_img':'/h/8.png'},"
                + "'parent':[{'id':'21','art_id':'3','content':'first','pid':'0','parent_data':" + U3 + "}]}]}}"));
        assertEquals("2", clb.getCount());
        assertEquals(2, clb.getList().size());
        // A comment without a parent key has no parent bean.
        assertNull(clb.getList().get(0).getCommentBean());
        CommentBean reply = clb.getList().get(1);
        assertEquals("Wang", reply.getUser().getName());
        assertEquals("/c.jpg", reply.getListImg().get(0).getPath());
        // The first entry of parent becomes the reply's parent comment, with parent_data as its
        // author.
        assertEquals("first", reply.getCommentBean().getContent());
        assertEquals("Li", reply.getCommentBean().getUser().getName());
    }

    @Test
    public void aTopLevelCommentWithAnEmptyParentListKeepsTheRest() {
        // An empty parent array must neither fail nor drop the comments after it.
        CommentListBean clb = ETCUtil.analysisCircleComment(json("{'status':'1','data':{'comments':'2','data':["
                + "{'id':'21','art_id':'3','content':'first','create_time':'1500000000','pid':'0','parent':[],'user_data':" + U3 + "},"
                + "{'id':'23','art_id':'3','content':'second','create_time':'1500000000','pid':'0','user_data':" + U3 + "}]}}"));
        assertEquals(2, clb.getList().size());
        assertNull(clb.getList().get(0).getCommentBean());
        assertEquals("second", clb.getList().get(1).getContent());
    }

    @Test
    public void bannerAndWeather() {
        BannerBean banner = ETCUtil.analysisBannerData(json("{'status':'1','action':'advertise','data':["
                + "{'adv_type':'1','url_id':'3','img':{'path':'/b1.jpg'}},"
                + "{'adv_type':'1','url_id':'4','img':{'path':'/b2.jpg'}}]}"));
        // Image paths and url_id values come out as two lists in the same order.
        assertEquals(Arrays.asList("/b1.jpg", "/b2.jpg"), banner.getImgList());
        assertEquals(Arrays.asList("3", "4"), banner.getUrlList());

        WeatherBean w = ETCUtil.analysisTqData(json("{'status':'1','data':{'city':'杭州','wendu':'21',"
                + "'high':'高温 25℃','low':'低温 15℃','type':'多云','zhishus':{'detail':'适宜晨练'},'aqi':'80'}}"));
        assertEquals("21", w.getWendu());
        assertEquals("多云", w.getType());
        // zhishus.detail becomes the morning-exercise advice.
        assertEquals("适宜晨练", w.getChenglian());
        assertEquals("80", w.getAqi());
        // With no pm25 key the field stays null.
        assertNull(w.getPm25());
    }
}
