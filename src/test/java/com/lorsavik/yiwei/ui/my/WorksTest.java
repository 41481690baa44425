package com.lorsavik.yiwei.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavik.yiwei.AppRunner;
import com.lorsavik.yiwei.R;
import com.lorsavik.yiwei.login.LoginActivity;
import com.lorsavik.yiwei.network.ApiUtils;
import com.lorsavik.yiwei.ui.my.activity.ImageActivity;
import com.lorsavik.yiwei.ui.my.activity.MyWorksContentActivity;
import com.lorsavik.yiwei.ui.my.activity.VideoActivity;
import com.lorsavik.yiwei.ui.my.activity.WorksActivity;
import com.lorsavik.yiwei.ui.my.bean.WorksBean;
import com.lorsavik.yiwei.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

import static com.lorsavik.yiwei.ui.my.MyPageTest.myTab;
import static com.lorsavik.yiwei.ui.my.MyPageTest.page;
import static com.lorsavik.yiwei.ui.my.MyPageTest.pager;
import static com.lorsavik.yiwei.ui.my.MyPageTest.root;
import static com.lorsavik.yiwei.ui.my.MyPageTest.row;
import static com.lorsavik.yiwei.ui.my.MyPageTest.shows;
import static com.lorsavik.yiwei.AppRunner.tap;
import static com.lorsavik.yiwei.ui.my.MyPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class WorksTest {

    @Before
    public void setUp() {
        AppRunner.server();
    }

    /** The person's works tab on the My page, once loaded. */
    private static RecyclerView myWorks(String phone) {
        MyFragment my = myTab(phone);
        // Page 1 of the pager is the works page.
        return page(pager(my.getView()), 1);
    }

    /** Logs in and opens folder 素描 as its row does. */
    private static WorksActivity sketches() {
        AppRunner.login("13800138000", "abc123");
        // These keys must match what WorksActivity reads. Folder 301 holds 晨光 and 静物.
        Intent intent = new Intent().putExtra("title", "素描").putExtra("floderid", "301");
        return AppRunner.launch(WorksActivity.class, intent);
    }

    /** Taps a work's row and opens its detail screen. */
    private static MyWorksContentActivity detail(RecyclerView list, String name) {
        tap(row(list, name));
        // Follows the activity started from the list's screen.
        Activity detail = AppRunner.follow((Activity) list.getContext());
        assertTrue(String.valueOf(detail), detail instanceof MyWorksContentActivity);
        AppRunner.frames();
        return (MyWorksContentActivity) detail;
    }

    /** J20: my works start with the folder (count of works in it); the folder opens WorksActivity with its works. */
    @Test
    public void worksAndFolder() {
        RecyclerView works = myWorks("13800138000");
        View folder = row(works, "素描");
        // 2 is the number of works in the folder, 晨光 and 静物.
        assertEquals("2", text(folder, R.id.item_tv_looknum));
        assertEquals(View.VISIBLE, folder.findViewById(R.id.item_rl_floder).getVisibility());
        // A work's row shows its view count, the same 9 as "9次浏览" on its detail screen.
        assertEquals("9", text(row(works, "山水"), R.id.item_tv_looknum));
        tap(folder);
        Activity opened = AppRunner.follow((Activity) works.getContext());
        assertTrue(String.valueOf(opened), opened instanceof WorksActivity);
        assertEquals("301", opened.getIntent().getStringExtra("floderid"));
        assertEquals("素描", text(root(opened), R.id.tv_Toolbar));
        // The folder's first page lists its own works.
        assertTrue(AppRunner.texts(root(opened)).toString(), shows(page(pager(root(opened)), 0), "晨光", "静物"));
    }

    /** J21: an artwork's detail shows its facts; the speak button reads its text through TextToSpeech, a second tap stops it. */
    @Test
    public void artworkDetailSpeaks() {
        MyWorksContentActivity detail = detail(myWorks("13800138000"), "山水");
        View screen = root(detail);
        assertEquals("作品详情", text(screen, R.id.tv_Toolbar));
        assertTrue(AppRunner.texts(screen).toString(), shows(screen, "山水", "油画/60x45cm/2019年创作", "远山与流水", "9次浏览", "春山"));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // onInit is reported by hand with SUCCESS, so the activity has a ready engine before the
        // speak button is clicked.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppRunner.frames();
        detail.findViewById(R.id.hd_ll_speak).performClick();
        assertEquals("远山与流水", shadowOf(tts).getLastSpokenText());
        // The second click on the same button stops the speech instead of speaking again.
        detail.findViewById(R.id.hd_ll_speak).performClick();
        assertTrue(shadowOf(tts).isStopped());
    }

    /** J22: an image work's picture opens ImageActivity with its url and pixel size. */
    @Test
    public void imageOpensImageActivity() {
        MyWorksContentActivity detail = detail(myWorks("13800138000"), "山水");
        detail.findViewById(R.id.hd_iv_pic).performClick();
        Activity image = AppRunner.follow(detail);
        assertTrue(String.valueOf(image), image instanceof ImageActivity);
        assertEquals("https://img.gallery.example/work/7001.jpg", image.getIntent().getStringExtra("pic"));
        // Image sizes travel as ints and video sizes as doubles. Reading one with the other's
        // getter gives the default 0.
        assertEquals(1200, image.getIntent().getIntExtra("width", 0));
        assertEquals(900, image.getIntent().getIntExtra("height", 0));
    }

    /** J22 and the video branch: a video's detail shows its length and no speak button; its picture opens VideoActivity. */
    @Test
    public void videoOpensVideoActivity() {
        WorksActivity folder = sketches();
        MyWorksContentActivity detail = detail(page(pager(root(folder)), 0), "晨光");
        // A video shows its length before the year.
        assertTrue(AppRunner.texts(root(detail)).toString(), shows(root(detail), "01:35/2020年创作", "清晨的画室"));
        assertEquals(View.GONE, detail.findViewById(R.id.hd_ll_speak).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hd_iv_video).getVisibility());
        detail.findViewById(R.id.hd_iv_pic).performClick();
        Activity video = AppRunner.follow(detail);
        assertTrue(String.valueOf(video), video instanceof VideoActivity);
        assertEquals("https://img.gallery.example/work/7002.mp4", video.getIntent().getStringExtra("video"));
        // The sizes are doubles here, unlike the int sizes of an image.
        assertEquals(1280.0, video.getIntent().getDoubleExtra("width", 0), 0);
        assertEquals(720.0, video.getIntent().getDoubleExtra("height", 0), 0);
    }

    /** Paging without network: a failed second page of the works shared with an organisation is asked for again. */
    @Test
    public void worksFailedPageIsAskedForAgain() {
        // This gives 21 works shared with 13970000000.
        Screens.crowd();
        AppRunner.login("13970000000", "abc123");
        // Stored before the My page opens, so the value is in place when it loads.
        SPUtils.put("lableType", "2");
        // 21 = 20 on the first page + 1 on the second.
        Screens.failedPageComesBack(page(pager(MyPageTest.openMy().getView()), 1), 21);
    }

    /** A works answer with a folder goes through a Parcel, as in an Intent or a saved state, and keeps the folder. */
    @Test
    public void worksWithAFolderParcel() {
        AppRunner.login("13800138000", "abc123");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(ApiUtils.getApi().getArtWorks("1", "").blockingFirst().getData(), 0);
        // The Parcel has to be rewound to 0 before reading, or the read starts past the written
        // data.
        parcel.setDataPosition(0);
        WorksBean works = parcel.readParcelable(WorksBean.class.getClassLoader());
        assertEquals("素描", works.getFoldersList().get(0).getFoldersName());
    }

    /** A person with no works (the +852 user) sees the empty works text. */
    @Test
    public void noWorks() {
        LoginActivity login = AppRunner.launch(LoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.tv_country)).setText("+852");
        ((EditText) login.findViewById(R.id.et_phone)).setText("91234567");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once the login has gone through.
        AppRunner.waitFor(login::isFinishing);
        assertTrue(shows(page(pager(MyPageTest.openMy().getView()), 1), "您还没有上传作品"));
    }
}
