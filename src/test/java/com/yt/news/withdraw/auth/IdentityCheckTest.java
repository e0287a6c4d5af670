package com.yt.news.withdraw.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.yt.news.AppHost;
import com.yt.news.ServerRule;
import com.yt.news.person_center.MyTab;
import com.yt.news.person_center.phone.VerifyPhoneActivity;
import com.yt.news.withdraw.WithdrawActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/**
 * 500 yuan and up needs the identity check with both sides of the ID card; 50 and up needs the
 * bound phone verified by SMS (the server refuses with 901 until it is).
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest {
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's pictures, as the media store lists them. */
    public static class Pictures extends ContentProvider {
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final PrintStream out = System.out;
    /** The server's output, where the SMS gateway stand-in writes its messages. */
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    private AppHost host;

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    private String picture(String name, Color color) throws Exception {
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 64, 40);
        File file = folder.newFile(name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    private void until(BooleanSupplier condition) {
        ServerRule.waitUntil(() -> {
            host.settle();
            return condition.getAsBoolean();
        });
    }

    private String text(String key) {
        View view = host.find(key);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private void pick(String side, String file) {
        host.tap(side);
        until(() -> host.find(file) != null);
        host.tap(file);
        // the list takes the tap once its press has shown
        host.waitFor(300);
        until(() -> host.top() instanceof IdentityAuth_CommitPicActivity && "100%".equals(text(
                side.equals("rl_positive") ? "iv_persent" : "iv_persent2")));
    }

    @Test
    public void photosThenPhoneThenWithdraws() throws Exception {
        Pictures.paths = new String[]{picture("front.png", Color.BLUE), picture("back.png", Color.RED)};
        Robolectric.setupContentProvider(Pictures.class, "media");
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                sms.write(b);
            }
        }, true));
        Store.Account account = rule.signIn();
        account.phoneNumber = "13800138000";
        account.addMoney(60000, "金币兑换零钱");

        host = MyTab.open();
        host.tap("tv_withdrawal");
        until(() -> host.find("500元") != null);
        host.tap("500元");
        host.settle();
        assertEquals("验证通过后，才可提现", text("btn_submit"));
        host.tap("tv_auth");
        until(() -> host.top() instanceof IdentityAuth_CommitPicActivity);
        host.type("et_name", "王五");
        pick("rl_positive", "front.png");
        pick("rl_otherside", "back.png");
        host.tap("checkbox");
        host.tap("tv_commit");

        // back on the page, reloaded: the check passed
        until(() -> host.top() instanceof WithdrawActivity && host.find("验证成功") != null);
        host.tap("btn_confirm");
        until(() -> "立即提现".equals(text("btn_submit")));
        host.tap("btn_submit");
        until(() -> host.find("重新认证") != null);
        assertNotNull(host.find("提现50元及以上需验证手机号138****8000"));

        host.tap("重新认证");
        until(() -> host.top() instanceof VerifyPhoneActivity);
        host.tap("btn_get_verify_code");
        Pattern code = Pattern.compile("13800138000: 您的提现验证码是(\\d{6})");
        until(() -> code.matcher(sms.toString()).find());
        Matcher matcher = code.matcher(sms.toString());
        matcher.find();
        host.type("et_verify_code", matcher.group(1));
        host.tap("btn_submit");
        // verified, the page asks for the name again and withdraws
        until(() -> host.top() instanceof WithdrawActivity && host.find("et_real_name") != null);
        host.type("et_real_name", "王五");
        host.tap("确认提现");
        until(() -> host.find("成功提现500元") != null);
        assertEquals(10000, account.moneyCents);
    }
}
