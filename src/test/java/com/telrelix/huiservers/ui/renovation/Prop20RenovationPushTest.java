/*
 * Calls the four push methods of a JpushRenoPresenter with one id map holding room 7. It then
 * checks that each call produced one POST to its own jpush route, carrying that room id along with
 * the token and tokenSecret fields.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;

/** PROP-20: the four push triggers each tell their route, with the ids given. */
public class Prop20RenovationPushTest extends RenovationTest {

    @Test
    public void prop20_eachTriggerPostsToItsRoute() {
        HashMap<String, String> ids = new HashMap<>();
        ids.put("room_id", "7");
        JpushRenoPresenter push = new JpushRenoPresenter();
        push.jpushReno(ids);
        push.jpushJiaoFang(ids);
        push.jpushJiegou(ids);
        push.jpushJungong(ids);
        // Waits until exactly four requests are recorded, because the test does not assume the
        // posts are done when the calls return.
        waitUntil(() -> requests().size() == 4);
        for (String route : new String[]{"renovation_apply", "jiaofang_apply", "jiegou_apply", "jungong_apply"}) {
            assertEquals("POST jpush/" + route + " {room_id=7, token=t1, tokenSecret=s1}", request("POST jpush/" + route));
        }
    }
}
