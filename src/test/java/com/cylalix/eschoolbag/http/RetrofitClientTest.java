package com.cylalix.eschoolbag.http;

import static org.junit.Assert.assertEquals;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult;
import com.cylalix.eschoolbag.teacherlogin.model.ChapterCacheBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Retrofit call of the app reaches the school cloud over https and its answer lands in the app's model. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    private static BaseResult<ChapterCacheBean> lastChapter(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("bType", "chapter");
        return HttpApi.Instanse().getJxzsService("https://exam.cloud-b.example").getLastChapter(map).blockingFirst();
    }

    @Test
    public void savedChapterComesBackTypedPerUser() {
        BaseResult<ChapterCacheBean> saved = lastChapter("p-hn-7001");
        assertEquals("000000", saved.getResult());
        assertEquals("02", saved.getData().getJsonObj().getSubjectId());
        assertEquals("1", saved.getData().getJsonObj().getPeriodId());
    }
}
