/*
 * Each test starts a fresh BackendStub on port 8089, so the score and the sign-in day begin empty.
 * It then builds HomePageActivity with Robolectric and drives the Mine fragment through its
 * package-private fields. Answers come from real background threads, so settle alternates real
 * sleeps with runs of the main looper until a condition holds. Preference writes use commit so
 * that the app reads them at once.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's jobs, from HomePageActivity, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
  /**
   * Must equal R.string.backend_url: the expected page addresses are built from it, and the
   * BackendStub listens on this port.
   */
  private static final String BACKEND = "http://localhost:8089/";
  private BackendStub backend;
  private ActivityController<HomePageActivity> controller;
  private HomePageActivity activity;
  private MyInfoFragement mine;

  @Before
  public void startBackend() throws Exception {
    backend = new BackendStub(true, "测试社区", BACKEND + "platform");
  }

  @After
  public void stopBackend() {
    backend.stop();
  }

  private void start(Intent intent) {
    controller = Robolectric.buildActivity(HomePageActivity.class, intent).setup();
    activity = controller.get();
    // Read from the fragment's static field after setup, so it is the Mine fragment of the
    // activity just built; the first test checks that it is the one shown.
    mine = MyInfoFragement.myInfoStance;
  }

  private void start() {
    start(null);
  }

  private static SharedPreferences prefs() {
    // Uses the same file name and mode 0 (MODE_PRIVATE) as SharedPreUtils, so these are the app's
    // own preferences.
    return RuntimeEnvironment.getApplication().getSharedPreferences("qingkcloud", 0);
  }

  private static void login() {
    // user_customerName is what isLogin checks; user_customerImg is the remote head image that the
    // header reads.
    prefs().edit().putString("user_customerName", "小明").putString("user_customerImg", BACKEND + "head.png").commit();
  }

  private static void settle(BooleanSupplier done) throws InterruptedException {
    // Allows up to 250 rounds, about 5 s of real sleep, before failing. Each round lets the
    // request threads work and then delivers the main-thread callbacks they posted.
    for (int i = 0; !done.getAsBoolean(); i++) {
      assertTrue("the backend's answer did not arrive", i < 250);
      Thread.sleep(20);
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  private void tab(int id) {
    activity.findViewById(id).performClick();
    // Runs the fragment transaction that commit left queued on the main looper.
    shadowOf(getMainLooper()).idle();
  }

  private Fragment shown() {
    return activity.getFragmentManager().findFragmentById(R.id.homepage_container);
  }

  private Intent assertOpens(String url) {
    // Takes the next started intent off the queue, so each call checks one new start; the address
    // is decoded the way CommonWebActivity decodes it.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(url, URLDecoder.decode(intent.getStringExtra("url"), UTF_8));
    return intent;
  }

  private static String text(TextView view) {
    return view.getText().toString();
  }

  private static int resId(ImageView imageView) {
    // The resource id that Robolectric recorded when the drawable was created from a resource.
    return shadowOf(imageView.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void opensOnMinePageAndReusesItsViewAfterTheCommunityTab() {
    start();
    assertSame(mine, shown());
    View root = mine.getView();
    tab(R.id.tab_community);
    assertTrue(shown() instanceof CommunityFragment);
    tab(R.id.tab_myInfo);
    assertSame(mine, shown());
    // After being replaced and shown again, the fragment must hand back the same root view, and
    // its field must still point into that view.
    assertSame(root, mine.getView());
    assertSame(root.findViewById(R.id.rightMenu_customerName), mine.rightMenuCustomerName);
  }

  @Test
  public void loggedOutHeader() {
    // statusColor is set to -1 before the start; the logged-out top part is then expected to carry
    // the fixed colour checked below.
    prefs().edit().putInt("statusColor", -1).commit();
    start();
    assertEquals("登录/注册", text(mine.rightMenuCustomerName));
    assertEquals(R.mipmap.ic_wode_touxiang, resId(mine.rightMenuHeadImg));
    assertEquals(R.mipmap.bt_qiandao, resId(mine.rightQiandaoImg));
    assertEquals("快速登录，多端同步", text(mine.totalScore));
    assertEquals(View.GONE, mine.rightMenuPassPart.getVisibility());
    assertFalse(mine.scoreParent.hasOnClickListeners());
    int statusBar = CommonUtils.getStatusBarHeight(activity);
    assertTrue(statusBar > 0);
    // The line bar is sized to the status-bar height, which Robolectric reports as positive.
    assertEquals(statusBar, mine.rightMenuLineBar.getLayoutParams().height);
    assertEquals(0x7f000000, ((ColorDrawable) mine.myInfoTopPart.getBackground()).getColor());
  }

  @Test
  public void loggedInHeaderAndItsAvatarSources() {
    login();
    start();
    assertEquals("小明", text(mine.rightMenuCustomerName));
    assertEquals(BACKEND + "head.png", AppContext.getInstance().getCustomerHeadImg());
    assertEquals(View.VISIBLE, mine.rightMenuPassPart.getVisibility());
    assertTrue(mine.scoreParent.hasOnClickListeners());
    assertEquals(activity.getColor(R.color.theme_color), ((ColorDrawable) mine.myInfoTopPart.getBackground()).getColor());

    AppContext.getInstance().setCustomerHeadImg(null);
    prefs().edit().putString("user_localHeadImg", "/sdcard/head.png").commit();
    // The pause and resume make the header read the preferences again.
    controller.pause().resume();
    assertNull("a local head image comes before the remote one", AppContext.getInstance().getCustomerHeadImg());

    prefs().edit().remove("user_localHeadImg").remove("user_customerImg").commit();
    controller.pause().resume();
    assertEquals(R.mipmap.ic_wode_touxiang, resId(mine.rightMenuHeadImg));
  }

  @Test
  public void scoreLoadsAndOpensItsPages() throws Exception {
    login();
    start();
    // Still null right after start: the answer waits on its thread until settle runs the main
    // looper.
    assertNull(mine.scoreBean);
    settle(() -> mine.scoreBean != null);
    // A fresh BackendStub starts the account at 0 points.
    assertEquals("总积分：0", text(mine.totalScore));
    assertEquals("即将过期：0", text(mine.guoqiScore));
    assertEquals(View.VISIBLE, mine.guoqiScore.getVisibility());
    mine.scoreParent.performClick();
    // The score area opens centerUrl, and the score menu row opens indexUrl, both taken from the
    // answer.
    assertOpens(BACKEND + "scoreCenter");
    mine.rightMenuScore.performClick();
    assertOpens(BACKEND + "scoreMall");
  }

  @Test
  public void signInOncePerDayAndRefusedOnTheSecondRequest() throws Exception {
    login();
    start();
    settle(() -> mine.scoreBean != null);
    // The second tap goes out before the score says that today is signed: the backend refuses it.
    mine.rightQiandaoImg.performClick();
    mine.rightQiandaoImg.performClick();
    // Waits for both toasts, and for the score reload started by RegisterCallback to report today
    // as signed.
    settle(() -> ShadowToast.shownToastCount() == 2 && "1".equals(mine.scoreBean.getIsRegister()));
    assertTrue(ShadowToast.showedToast("签到成功，积分+5"));
    assertTrue(ShadowToast.showedToast("今天已经签过到了"));
    assertEquals("总积分：5", text(mine.totalScore));
    mine.rightQiandaoImg.performClick();
    // No settle is needed here: with isRegister "1" the tap is answered at once, without a
    // request.
    assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());

    prefs().edit().remove("user_customerName").commit();
    mine.rightQiandaoImg.performClick();
    assertOpens(BACKEND + "loginPage");
  }

  @Test
  public void unreachableBackendIsTold() throws Exception {
    login();
    start();
    settle(() -> mine.scoreBean != null);
    backend.stop();
    mine.rightQiandaoImg.performClick();
    // The stopped BackendStub refuses the connection; DataRequest turns that IOException into this
    // toast through RegisterCallback.
    settle(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test
  public void mallBlockShowsAndOpensItsPages() throws Exception {
    login();
    start();
    // The BackendStub was built with showMall true, so the block must become visible.
    settle(() -> mine.mallLayout.getVisibility() == View.VISIBLE);
    mine.wodeDingDan.performClick();
    // These rows open fixed mall pages, not pages built from the backend address.
    assertOpens("http://mall.example/orderlist/YOUR_MALL_ID/all");
    mine.getView().findViewById(R.id.rightMenu_mallPart).performClick();
    assertOpens("http://mall.example/personalcenter/YOUR_MALL_ID?isAPPCenter=true");
  }

  @Test
  public void menuRowsOpenTheirPagesAndGatedOnesAskForLogin() {
    start();
    mine.xiaoxiPart.performClick();
    assertOpens(BACKEND + "parentMessageList");
    mine.rightMenuCollectPart.performClick();
    // The collect row is gated: logged out it opens the login page, and the login state is read at
    // click time.
    assertOpens(BACKEND + "loginPage");
    login();
    mine.rightMenuCollectPart.performClick();
    assertOpens(BACKEND + "myCollectPage");
  }

  @Test
  public void webPageShowsTheDecodedAddress() {
    start();
    mine.rightMenuAnnouncementPart.performClick();
    Intent intent = assertOpens(BACKEND + "announcementList");
    CommonWebActivity web = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    // setContentView put the WebView straight under the content frame, so it is the first child.
    WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(BACKEND + "announcementList", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void backButtonClosesThePageButIsHiddenInLiveCircleMode() {
    start();
    mine.backButton.performClick();
    assertTrue(activity.isFinishing());
    start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra("isLiveCircle", true));
    // An isLiveCircle extra of true hides the back button and leaves it without a listener.
    assertEquals(View.GONE, mine.backButton.getVisibility());
    assertFalse(mine.backButton.hasOnClickListeners());
  }

  @Test
  public void messageMarkShowsAndHidesAndIsHarmlessUnbound() {
    start();
    mine.setShowXiaoXi(true);
    assertEquals(View.VISIBLE, mine.messageXiaoXi.getVisibility());
    mine.setShowXiaoXi(false);
    assertEquals(View.GONE, mine.messageXiaoXi.getVisibility());
    tab(R.id.tab_community);
    // Calling this while the community tab is shown must not throw.
    MyInfoFragement.myInfoStance.setShowXiaoXi(true);
  }

  @Test
  public void resumeRebuildsTheHeaderAndClearsTheFlag() {
    start();
    login();
    prefs().edit().putBoolean("changeLoginState", true).commit();
    controller.pause().resume();
    assertEquals("小明", text(mine.rightMenuCustomerName));
    // The default is true, so a removed key would fail this check: the flag must be stored as
    // false.
    assertFalse(prefs().getBoolean("changeLoginState", true));
  }

  @Test
  public void communityShareWaitsForTheComponentInfo() throws Exception {
    backend.stop();
    start();
    tab(R.id.tab_community);
    shown().getView().performClick();
    // With the BackendStub stopped, compenInfo stays null and a share tap starts nothing.
    assertNull(shadowOf(activity).getNextStartedActivity());

    backend = new BackendStub(true, "测试社区", BACKEND + "platform");
    tab(R.id.tab_myInfo);
    // Switching away and back rebuilds the community view, which sends a new componentInfo
    // request.
    tab(R.id.tab_community);
    CommunityFragment community = (CommunityFragment) shown();
    settle(() -> community.compenInfo != null);
    community.getView().performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("测试社区_示例应用", send.getStringExtra(Intent.EXTRA_SUBJECT));
    // shareAction joins the text and the platform URL with a space; the subject puts the component
    // name before the app-name suffix.
    assertEquals("更多精彩，尽在示例应用! " + BACKEND + "platform", send.getStringExtra(Intent.EXTRA_TEXT));
  }
}
