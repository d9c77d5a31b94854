package com.lornelio.flowers.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornelio.flowers.view.base.DDApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Host;

/**
 * 本地user表：登录写入、资料变更更新、退出删除，启动页据此自动登录
 */
@RunWith(RobolectricTestRunner.class)
public class DBUserOperationTest {

    private DDApplication ac;

    @BeforeClass
    public static void installApp() {
        Host.install();
    }

    @Before
    public void loggedIn() {
        ac = (DDApplication) RuntimeEnvironment.getApplication();
        // 同一“设备”上的各测试共用数据库，先清空
        DBHelper.getInstance(ac).delete("delete from " + DBHelper.TB_USER);
        ac.login = true;
        ac.setUser_id("42");
        ac.setToken("tok-1");
        ac.mobile = "13800000000";
        ac.setIs_password("1");
        ac.coinNum = 30;
        ac.isAuth = "0";
        ac.isPush = "1";
        ac.realName = "张三";
        ac.idCard = "11010519491231002X";
        ac.workCardUrl = "http://upload.example/work.jpg";
    }

    @Test
    public void insertedUserComesBack() {
        DBUserOperation.insertUser(ac, ac);

        List<LoginUser> users = DBUserOperation.queryUser(ac);
        assertEquals(1, users.size());
        LoginUser user = users.get(0);
        assertEquals("tok-1", user.getToken());
        assertEquals("42", user.getUser_id());
        assertEquals("13800000000", user.getPhone());
        assertEquals("1", user.getIs_password());
        assertEquals(30, user.coinNum);
        assertEquals("0", user.isAuth);
        assertEquals("1", user.isPush);
        assertEquals("张三", user.realName);
        assertEquals("11010519491231002X", user.idCard);
        assertEquals("http://upload.example/work.jpg", user.workCardUrl);
    }

    @Test
    public void secondLoginOfSameUserReplacesRow() {
        DBUserOperation.insertUser(ac, ac);
        ac.setToken("tok-2");
        DBUserOperation.insertUser(ac, ac);

        List<LoginUser> users = DBUserOperation.queryUser(ac);
        assertEquals(1, users.size());
        assertEquals("tok-2", users.get(0).getToken());
    }

    @Test
    public void updateRewritesStoredUser() {
        DBUserOperation.insertUser(ac, ac);
        ac.coinNum = 80;
        ac.isAuth = "1";
        DBUserOperation.updateUser(ac, ac);

        LoginUser user = DBUserOperation.queryUser(ac).get(0);
        assertEquals(80, user.coinNum);
        assertEquals("1", user.isAuth);
    }

    @Test
    public void deleteEmptiesTable() {
        DBUserOperation.insertUser(ac, ac);
        DBUserOperation.deleteUser(ac, "42");

        assertTrue(DBUserOperation.queryUser(ac).isEmpty());
    }
}
