/*
 * Builds the "my info" tab as a cached view. Its header shows either the logged-in user's name and
 * avatar or a login prompt, above a set of entries that open native pages through PageNavigator or
 * web pages in CommonWebActivity. onCreateView inflates and binds the layout once, then runs
 * initView for status-bar spacing, theme colors and click listeners, and initData for login state,
 * the mall-visibility request and a delayed score load. onResume re-reads login state from shared
 * preferences every time the tab returns. ShowMallCallback, LoadScoreTask, RegisterCallback and
 * BackButtonListener are each handed this fragment, and scoreBean holds the score data that the
 * score and sign-in taps read.
 */
package com.ixtalor.qingkcloud.mvc.homepage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.ScoreBean;
import com.ixtalor.qingkcloud.general.request.DataRequest;
import com.ixtalor.qingkcloud.general.appmanage.AppContext;
import com.ixtalor.qingkcloud.general.basefragement.BaseFragment;
import com.ixtalor.qingkcloud.general.navigation.PageNavigator;
import com.ixtalor.qingkcloud.general.commonview.RoundImageView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;
import com.ixtalor.qingkcloud.mvc.webpage.CommonWebActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

public class MyInfoFragement extends BaseFragment implements View.OnClickListener {
  @Bind(R.id.middle_spaceView)
  View middleSpaceView;
  @Bind(R.id.rightMenu_lineBar)
  View rightMenuLineBar;

  @Bind(R.id.rightMenu_headImg)
  RoundImageView rightMenuHeadImg;  //头像
  @Bind(R.id.rightMenu_customerName)
  TextView rightMenuCustomerName;  //显示用户名
  @Bind(R.id.myInfo_topPart)
  RelativeLayout myInfoTopPart;

  @Bind(R.id.rightMenu_guanZhuPart)
  LinearLayout rightMenuGuanZhuPart;
  @Bind(R.id.rightMenu_huatiPart)
  LinearLayout rightMenuHuatiPart;
  @Bind(R.id.rightMenu_huodongPart)
  LinearLayout rightMenuHuodongPart;//活动
  @Bind(R.id.rightMenu_giftPart)
  LinearLayout rightMenuGiftPart;//礼品
  @Bind(R.id.score_parentLayout)
  LinearLayout scoreParent;//积分
  @Bind(R.id.rightMenu_collectPart)
  RelativeLayout rightMenuCollectPart;

  @Bind(R.id.rightMenu_historyPart)
  RelativeLayout rightMenuHistoryPart;
  @Bind(R.id.rightMenu_passPart)
  RelativeLayout rightMenuPassPart;
  @Bind(R.id.rightMenu_settingPart)
  ImageView rightMenuSettingPart;
  @Bind(R.id.rightMenu_announcementPart)
  RelativeLayout rightMenuAnnouncementPart;
  @Bind(R.id.rightMenu_orderPart)
  RelativeLayout rightMenuOrderPart;//我的预约
  @Bind(R.id.xiaoxiPart)
  RelativeLayout xiaoxiPart;
  @Bind(R.id.zhanghaoBangDing)
  RelativeLayout zhanghaoBangDing;
  @Bind(R.id.right_qiandaoImg)
  ImageView rightQiandaoImg;//签到
  @Bind(R.id.right_guoqiScore)
  TextView guoqiScore;
  @Bind(R.id.rightMenu_totalScore)
  TextView totalScore;//总积分
  @Bind(R.id.backButton)
  ImageView backButton;

  /**
   * Set in onAttach. Every preference read, navigation call and Toast below uses it, so they all
   * need the fragment to be attached first.
   */
  Context myContext;
  /**
   * Stays null until it is assigned. While it is null, the score-center and points-mall taps do
   * nothing, and the sign-in tap always sends a sign-in request.
   */
  ScoreBean scoreBean;
  @Bind(R.id.rightMenu_score)
  RelativeLayout rightMenuScore;
  @Bind(R.id.jumpTpJiFen)
  ImageView jumpTpJiFen;
  @Bind(R.id.wode_mallLayout)
  LinearLayout mallLayout;
  @Bind(R.id.jifen_img)
  ImageView jifenImg;
  @Bind(R.id.wodeDingDan)
  LinearLayout wodeDingDan;//查看订单
  @Bind(R.id.wodeCar)
  LinearLayout wodeCar;//购物车
  @Bind(R.id.wodeDianPu)
  LinearLayout wodeDianPu;//店铺
  @Bind(R.id.wodeGoodsCollect)
  LinearLayout wodeGoodsCollect;//查看收藏
  @Bind(R.id.wodeQuan)
  LinearLayout wodeQuan;//代金券
  @Bind(R.id.wodeKeFu)
  LinearLayout wodeKeFu;//联系客服
  @Bind(R.id.wodeAddress)
  LinearLayout wodeAddress;//收货地址
  @Bind(R.id.message_xiaoXi)
  ImageView messageXiaoXi;//消息
  /**
   * Reassigned on every onCreateView call, so code without its own reference reaches the instance
   * that most recently built its view.
   */
  public static MyInfoFragement myInfoStance = null;
  /**
   * Used to URL-encode each url extra passed to CommonWebActivity. The only exception is the mall
   * personal-center link, which is passed unencoded.
   */
  private String charSet = "utf-8";
  /**
   * Preference key of a boolean flag; initData and onResume both reset it to false.
   */
  private String changLoginState = "changeLoginState";

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Saved here because initView and initData run inside onCreateView and need a context before
    // any view exists.
    myContext = activity;
  }

  /**
   * Cached across view recreations, so inflation, initView and initData run only on the first
   * onCreateView.
   */
  private ViewGroup root;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binding must come before initView and initData, because both touch the bound fields.
    // initView runs first, and the header methods called from initData then override some of its
    // settings, such as the score row's click listener.
    if (root == null) {
      root = (ViewGroup) inflater.inflate(R.layout.indexmyinfo, container, false);
      ButterKnife.bind(this, root);
      initView();
      initData();
    } else {
      // On later calls the cached root may still sit in its previous container. A view can have
      // only one parent, so the old parent's children are cleared before root is returned again.
      if (root.getParent() != null) {
        ((ViewGroup) root.getParent()).removeAllViews();
      }
    }
    myInfoStance = this;
    // Binding again on every call restores the field references that onDestroyView's unbind
    // cleared.
    ButterKnife.bind(this, root);
    return root;
  }

  public void initView() {
    // On KitKat and later, the bar view is sized to the status bar height and given the theme
    // background, so the header starts below the immersive status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//沉浸式状态栏的高度
      rightMenuLineBar.setVisibility(View.VISIBLE);
      int statusHeight = CommonUtils.getStatusBarHeight(myContext);
      PrintLog.printDebug(TAG, "==statusHeight==" + statusHeight);
      ViewGroup.LayoutParams layoutParams = rightMenuLineBar.getLayoutParams();
      layoutParams.height = statusHeight;
      rightMenuLineBar.setLayoutParams(layoutParams);
      rightMenuLineBar.setVisibility(View.VISIBLE);
      CommonUtils.setThemeBackground(myContext,rightMenuLineBar);
    }
    // A stored statusColor of -1 selects a fixed half-transparent black header. Any other value
    // uses the theme background from CommonUtils.
    if(SharedPreUtils.getPreIntInfo(myContext,"statusColor") == -1){
      myInfoTopPart.setBackgroundColor(Color.parseColor("#7f000000"));
      middleSpaceView.setBackgroundColor(Color.parseColor("#7f000000"));
    }else{
      CommonUtils.setThemeBackground(myContext,myInfoTopPart);
      CommonUtils.setThemeBackground(myContext,middleSpaceView);
    }
    // Every entry routes to this fragment's onClick, which dispatches by view id.
    rightMenuHeadImg.setOnClickListener(this);
    rightMenuCustomerName.setOnClickListener(this);
    rightMenuGiftPart.setOnClickListener(this);
    rightMenuOrderPart.setOnClickListener(this);
    rightMenuCollectPart.setOnClickListener(this);
    rightMenuScore.setOnClickListener(this);
    rightMenuAnnouncementPart.setOnClickListener(this);
    rightMenuHistoryPart.setOnClickListener(this);
    rightMenuSettingPart.setOnClickListener(this);
    rightMenuPassPart.setOnClickListener(this);
    rightMenuHuodongPart.setOnClickListener(this);
    wodeDingDan.setOnClickListener(this);
    wodeCar.setOnClickListener(this);
    wodeDianPu.setOnClickListener(this);
    wodeGoodsCollect.setOnClickListener(this);
    wodeQuan.setOnClickListener(this);
    wodeKeFu.setOnClickListener(this);
    wodeAddress.setOnClickListener(this);
    xiaoxiPart.setOnClickListener(this);
    zhanghaoBangDing.setOnClickListener(this);
    rightMenuGuanZhuPart.setOnClickListener(this);
    rightMenuHuatiPart.setOnClickListener(this);
    rightQiandaoImg.setOnClickListener(this);
    // The mall entry has no bound field, so it is looked up directly in root.
    root.findViewById(R.id.rightMenu_mallPart).setOnClickListener(this);
  }

  public void initData() {
    // When HomePageActivity.isLiveCircle is true, the back button is hidden and gets no listener.
    if (HomePageActivity.isLiveCircle) {
      backButton.setVisibility(View.GONE);
    } else {
      backButton.setOnClickListener(new BackButtonListener(this));
    }
    PrintLog.printError(TAG, "用户状态改变 刷新导航");
    // Chooses the header from the current login state, using the name and avatar URL stored in
    // preferences.
    if (CommonUtils.isLogin(myContext)) {
      setRightMenuLogin(SharedPreUtils.getPreStringInfo(myContext, "user_customerName"),
              SharedPreUtils.getPreStringInfo(myContext, "user_customerImg"));
    } else {
      setNotLoginMessage();
    }
    // Cleared because the header has just been drawn from the current state.
    SharedPreUtils.setBooleanToPre(myContext, changLoginState, false);

    isShowMallLayout();
    loadScore();
  }

  private void loadScore() {
    // Posts LoadScoreTask to run 500 ms later on the looper of the calling thread. That is the
    // main thread here, because both callers are lifecycle methods.
    new Handler().postDelayed(new LoadScoreTask(this), 500);
  }

  private void isShowMallLayout() {
    PrintLog.printDebug(TAG, "是否显示轻快购模块");
    // Asks the server ("common" model, "showMall" method) whether the mall block should appear;
    // ShowMallCallback receives the result.
    HashMap map = new HashMap<>();
    map.put("model", "common");
    map.put("method", "showMall");
    DataRequest<?> dataRequest = new DataRequest<Object>(map, myContext);
    dataRequest.loadData(new ShowMallCallback(this));
  }

  /**
   * Logged-out header: hides the change-password entry, shows the default avatar and a
   * login/register label, and hides the expired-score text and score icons. The score row stays
   * visible as a prompt, and its listener is removed so tapping it does nothing.
   */
  private void setNotLoginMessage() {
    rightMenuPassPart.setVisibility(View.GONE);
    rightMenuHeadImg.setImageResource(R.mipmap.ic_wode_touxiang);
    rightMenuHeadImg.setOnClickListener(this);
    rightMenuCustomerName.setText("登录/注册");
    //隐藏签到上对应的积分和点击跳转图标
    guoqiScore.setVisibility(View.GONE);
    rightQiandaoImg.setImageResource(R.mipmap.bt_qiandao);
    jifenImg.setVisibility(View.GONE);
    jumpTpJiFen.setVisibility(View.GONE);
    totalScore.setText("快速登录，多端同步");
    scoreParent.setVisibility(View.VISIBLE);
    scoreParent.setOnClickListener(null);
  }


  @Override
  public void onClick(View v) {
    // A single CommonWebActivity intent is built before the switch. The web cases fill in its url
    // and start it; the native-page cases ignore it.
    Intent intent;
    // Catches UnsupportedEncodingException from URLEncoder and anything thrown by navigation. The
    // trace is printed and the tap is dropped.
    try {
      intent = new Intent(myContext, CommonWebActivity.class);
      switch (v.getId()) {
        case R.id.xiaoxiPart:
          //跳转到消息列表或者登录界面
          PageNavigator.navigate(myContext, "parentMessageList", null, true);
          break;
        case R.id.rightMenu_settingPart:
          //跳转到设置界面
          PrintLog.printError(">>>", "跳转到设置页面 ");
          PageNavigator.navigate(myContext, "settingPage", null, true);
          break;
        case R.id.rightMenu_headImg://头像
        case R.id.rightMenu_customerName://用户名
          PrintLog.printError(">>>", "跳转到登录页面 ");
          // Avatar and name share one branch: a logged-in user gets the personal info page, anyone
          // else the login page.
          if (CommonUtils.isLogin(myContext)) {
            //跳转到个人信息页面
            PageNavigator.navigate(myContext, "personMessagePage", null, true);
          } else {
            PageNavigator.navigate(myContext, "loginPage", null, true);
          }
          break;
        case R.id.score_parentLayout://积分
          // In every case that calls skipLoginPage, a true result ends the tap here, before any
          // page opens.
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          // Opens the score center only when scoreBean exists and its centerUrl is non-empty.
          // scorePage=true is sent along with the encoded URL.
          if (scoreBean != null && !CommonUtils.isEmpty(scoreBean.getCenterUrl())) {
            intent.putExtra("url", URLEncoder.encode(scoreBean.getCenterUrl(), charSet));
            intent.putExtra("scorePage", true);
            myContext.startActivity(intent);
          }
          break;
        case R.id.right_qiandaoImg://签到
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          // "1" means the user has already signed in today. Any other value, or no score yet, sends
          // the sign-in request.
          if (scoreBean != null && "1".equals(scoreBean.getIsRegister())) {//今日是否已签到
            ToaskShow.showToast(myContext, "今日已签到", Toast.LENGTH_SHORT);
          } else {
            addScore();
          }
          break;
        case R.id.rightMenu_huodongPart:
          PrintLog.printError(">>>", "跳转到我的活动 ");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          PageNavigator.navigate(myContext, "myCampaignListPage", null, true);
          break;
        case R.id.rightMenu_giftPart:
          PrintLog.printError(">>>", "跳转到我的礼品");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          PageNavigator.navigate(myContext, "myGiftPage", null, true);
          break;
        case R.id.rightMenu_mallPart:
          PrintLog.printError(">>>", "跳转到我的轻快购");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          // Unlike the other web entries, this one uses its own intent, starts it through the
          // fragment rather than myContext, and passes the URL unencoded.
          Intent intent1 = new Intent(myContext, CommonWebActivity.class);
          String myMallUrl = "http://mall.example/personalcenter/YOUR_MALL_ID?isAPPCenter=true";
          intent1.putExtra("url", myMallUrl);
          PrintLog.printError(TAG, "myMallUrl:" + myMallUrl);
          startActivity(intent1);
          break;
        case R.id.rightMenu_orderPart:
          //跳转到预约列表
          PrintLog.printError(">>>", "跳转到我的预约");
          // Like announcements, history and change-password, this entry does not call
          // skipLoginPage here.
          PageNavigator.navigate(myContext, "orderListPage", null, true);
          break;
        case R.id.rightMenu_collectPart:
          PrintLog.printError(">>>", "跳转到我的收藏 ");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          PageNavigator.navigate(myContext, "myCollectPage", null, true);
          break;
        case R.id.rightMenu_announcementPart:
          //跳转到公告列表
          PrintLog.printError(">>>", "跳转到公告列表 ");
          PageNavigator.navigate(myContext, "announcementList", null, true);
          break;
        case R.id.rightMenu_historyPart:
          //跳转到观看历史页面
          PrintLog.printError(">>>", "跳转到观看记录 ");
          PageNavigator.navigate(myContext, "visitHistoryPage", null, true);
          break;
        case R.id.rightMenu_passPart:
          //修改密码
          PrintLog.printError(">>>", "跳转到修改密码页面 ");
          PageNavigator.navigate(myContext, "updatePasswordPage", null, true);
          break;
        case R.id.rightMenu_guanZhuPart:
          //跳转到关注列表
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          PageNavigator.navigate(myContext, "attentionListPage", null, true);
          break;
        case R.id.rightMenu_huatiPart:
          //跳转到话题列表
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          PageNavigator.navigate(myContext, "myTopicListPage", null, true);
          break;
        case R.id.wodeDingDan:
          PrintLog.printDebug(TAG, "我的订单");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          String mallOrderUrl = "http://mall.example/orderlist/YOUR_MALL_ID/all";
          // URLEncoder turns ":" into "%3A" and "/" into "%2F", so CommonWebActivity receives the
          // whole address as one encoded string. The same pattern repeats for the cart, goods,
          // shop, coupon, customer-service and address entries.
          intent.putExtra("url", URLEncoder.encode(mallOrderUrl, charSet));
          myContext.startActivity(intent);
          break;
        case R.id.wodeCar:
          PrintLog.printDebug(TAG, "我的购物车");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          String myCarUrl = "http://mall.example/shopping/YOUR_MALL_ID";
          intent.putExtra("url", URLEncoder.encode(myCarUrl, charSet));
          myContext.startActivity(intent);
          break;
        case R.id.wodeGoodsCollect:
          PrintLog.printDebug(TAG, "我的商品");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          String myGoodsUrl = "http://mall.example/goods/YOUR_MALL_ID";
          intent.putExtra("url", URLEncoder.encode(myGoodsUrl, charSet));
          myContext.startActivity(intent);
          break;
        case R.id.wodeDianPu:
          PrintLog.printDebug(TAG, "我的店铺");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          String myShopUrl = "http://mall.example/shop/YOUR_MALL_ID";
          intent.putExtra("url", URLEncoder.encode(myShopUrl, charSet));
          myContext.startActivity(intent);
          break;
        case R.id.wodeQuan:
          PrintLog.printDebug(TAG, "我的代金券");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          String myCouponUrl = "http://mall.example/couponlist/YOUR_MALL_ID";
          intent.putExtra("url", URLEncoder.encode(myCouponUrl, charSet));
          myContext.startActivity(intent);
          break;
        case R.id.wodeKeFu:
          PrintLog.printDebug(TAG, "我的客服");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          String myCustomUrl = "http://mall.example/customerlist/YOUR_MALL_ID";
          intent.putExtra("url", URLEncoder.encode(myCustomUrl, charSet));
          myContext.startActivity(intent);
          break;
        case R.id.wodeAddress:
          PrintLog.printDebug(TAG, "我的地址");
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          String myAddressUrl = "http://mall.example/address-choiseaddress/YOUR_MALL_ID";
          intent.putExtra("url", URLEncoder.encode(myAddressUrl, charSet));
          myContext.startActivity(intent);
          break;
        case R.id.rightMenu_score:
          //跳转到积分商城
          PrintLog.printError(">>>", "跳转到积分商城 ");
          // Opens the points mall from indexUrl, with no login check, and sets scorePage like the
          // score-center case. If scoreBean or indexUrl is missing, the tap does nothing.
          if (scoreBean != null && !CommonUtils.isEmpty(scoreBean.getIndexUrl())) {
            intent.putExtra("url", URLEncoder.encode(scoreBean.getIndexUrl(), charSet));
            intent.putExtra("scorePage", true);
            myContext.startActivity(intent);
          }
          break;
        case R.id.zhanghaoBangDing:
          // Account binding requires login, the same as the other personal entries.
          if (CommonUtils.skipLoginPage(myContext)) {
            return;
          }
          PageNavigator.navigate(myContext, "zhangHaoBing", null, true);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 签到
   */
  private void addScore() {
    // Sign-in request ("customer" model, "register" method), sent with requestData.
    // RegisterCallback handles the reply with this fragment.
    HashMap map = new HashMap<>();
    map.put("model", "customer");
    map.put("method", "register");
    DataRequest<Object> dataRequest = new DataRequest<>(myContext);
    dataRequest.requestData(map, new RegisterCallback(this));
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag is read and cleared only for logging. The header refresh below runs whether or not
    // it was set.
    boolean isChangeLoginState = SharedPreUtils.getPreBooleanInfo(myContext, changLoginState);
    PrintLog.printError(TAG, "isChangeLoginState:" + isChangeLoginState);
    if (isChangeLoginState) {
      PrintLog.printError(TAG, "用户状态改变 刷新导航");
      SharedPreUtils.setBooleanToPre(myContext, changLoginState, false);
    }
    // A logged-in user gets a fresh header and a new delayed score load on every resume.
    if (CommonUtils.isLogin(myContext)) {
      setRightMenuLogin(SharedPreUtils.getPreStringInfo(myContext, "user_customerName"),
              SharedPreUtils.getPreStringInfo(myContext, "user_customerImg"));
      loadScore();
    } else {
      setNotLoginMessage();
    }
  }

  /**
   * eName becomes the displayed name. The avatar uses the first available source: a non-numeric
   * user_localHeadImg is loaded as a local file; otherwise a non-empty imgUrl is loaded remotely
   * and stored in AppContext; otherwise the default image is shown.
   */
  private void setRightMenuLogin(String eName, String imgUrl) {
    rightMenuCustomerName.setText(eName);
    PrintLog.printDebug(TAG, "----显示头像 ");
    String headPath = SharedPreUtils.getPreStringInfo(myContext, "user_localHeadImg");
    PrintLog.printDebug(TAG, "----显示头像 " + headPath);
    if (!CommonUtils.isNumeric(headPath)) {//非数字
      // RGB_565 uses two bytes per pixel instead of ARGB_8888's four. fit() scales to the view's
      // size, and the default avatar is shown while loading and on error.
      Picasso.with(myContext).load(new File(headPath)).error(R.mipmap.ic_wode_touxiang).placeholder(R.mipmap.ic_wode_touxiang).config(Bitmap.Config.RGB_565).fit().into(rightMenuHeadImg);
    } else if (!CommonUtils.isEmpty(imgUrl)) {
      CommonUtils.setUserHeadImg(myContext, rightMenuHeadImg, imgUrl);
      AppContext.getInstance().setCustomerHeadImg(imgUrl);
    } else {
      rightMenuHeadImg.setImageResource(R.mipmap.ic_wode_touxiang);
    }
    //行为上跟初始化修改密码方法一致，在没有登录时，不显示
    rightMenuPassPart.setVisibility(View.VISIBLE);
    rightMenuPassPart.setOnClickListener(this);
    rightMenuHeadImg.setOnClickListener(this);
    // Restores the score row's click that setNotLoginMessage removed, so it reaches the
    // score-center case again.
    scoreParent.setOnClickListener(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound fields; the next onCreateView binds them again to the cached root.
    ButterKnife.unbind(this);
  }

  /**
   * Shows or hides the message indicator. It does nothing while the view is unbound, that is,
   * before the first onCreateView or after onDestroyView.
   */
  public void setShowXiaoXi(boolean visibility) {
    if (messageXiaoXi != null) {
      if (visibility) {
        messageXiaoXi.setVisibility(View.VISIBLE);
      } else {
        messageXiaoXi.setVisibility(View.GONE);
      }
    }
  }
}
