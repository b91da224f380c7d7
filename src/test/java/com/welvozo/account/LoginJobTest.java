package com.welvozo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvozo.AppTest;
import com.welvozo.api.db.LoadStore;
import com.welvozo.api.db.UserUtils;

import org.junit.Test;

/**
 * Job 5: log in with phone and password.
 */
public class LoginJobTest extends AppTest {

    @Test
    public void loginStoresTheUserAndToken() {
        login();
        assertTrue(LoadStore.getInstances().isLogin());
        assertTrue(LoadStore.getInstances().getTokenValue().split("\\.").length == 3);
        assertEquals(MOBILE, UserUtils.getInstances().getMobile());
    }
}
