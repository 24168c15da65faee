/*
 * Signs a user in, marks it VIP and writes that to UserSql, then clears the in-memory user and
 * token and reruns Application.onCreate, which must bring back the same uid, VIP flag, token and
 * token secret; once UserSql is cleared, another onCreate leaves no signed-in user and a null
 * token.
 */
package com.telrelix.huiservers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telrelix.huiservers.db.UserSql;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelUser;
import com.telrelix.huiservers.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user is stored, updated, and restored with its tokens when the app starts again. */
public class UserStoreTest extends AppTest {

    @Test
    public void theStoredUserComesBackAtTheNextStart() {
        ModelUser user = signIn();
        user.setIs_vip("1");
        UserSql.getInstance().updateObject(user);
        // Clearing the static user and the token stands for a new process, so what the asserts
        // below see comes from what onCreate reads back from UserSql.
        BaseApplication.user = null;
        ApiHttpClient.TOKEN = null;
        assertFalse(LoginUtils.hasLoginUser());

        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(LoginUtils.hasLoginUser());
        assertEquals(1L, (long) BaseApplication.getUser_2().getUid());
        assertEquals("1", BaseApplication.getUser_2().getIs_vip());
        assertEquals("t1", ApiHttpClient.TOKEN);
        assertEquals("s1", ApiHttpClient.TOKEN_SECRET);

        UserSql.getInstance().clear();
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(LoginUtils.hasLoginUser());
        assertNull(ApiHttpClient.TOKEN);
    }
}
