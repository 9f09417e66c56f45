/*
 * Shows web content described by a WebModeInfo intent extra, with an optional AdvInfo. onCreate
 * sets full screen and orientation from that object before inflating the layout, then starts an
 * HtmlLoadRunnable on a new thread. Other classes reach the private view and state fields through
 * static get and set methods. Back steps through WebView history before returning to the main
 * frame. onActivityResult handles the file chooser and results from activities started with
 * request code 60234.
 */
package cn.ralrotra.client3699582;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.ApiClient;
import unnamed.HideAnimationRunnable;
import unnamed.HtmlLoadRunnable;
import unnamed.HtmlLoader;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity {

  /**
   * Static, so one latch with count 1 is shared by every instance in the process; once it reaches
   * zero, later waits return at once.
   */
  private static CountDownLatch readyLatch=new CountDownLatch(1);
  public String url;
  public String pageTitle;
  public String subtitle="";
  public Handler handler=new Handler();
  public Stack history=new Stack();
  private LinearLayout rootLayout;
  public WebView webView;
  private ImageView backButton;
  private ImageView forwardButton;
  private ImageView shareButton;
  private ImageView refreshButton;
  private ImageView closeButton;
  private ImageView homeButton;
  private boolean dragArmed=false;
  private boolean dragged=false;
  private boolean finished=false;
  private LinearLayout bottomBar;
  private HtmlLoader loader;
  private int lastTouchY;
  /**
   * Screen height minus 70 px, set in onCreate.
   */
  private int contentHeight;
  public WebModeInfo webModeInfo;
  private ValueCallback filePathCallback;
  public AdvInfo advInfo;
  /**
   * One runnable per activity, and getTimeoutTask hands every caller this same object.
   */
  private Runnable timeoutTask= new HideAnimationRunnable(this);

  /**
   * Static accessors follow one pattern: they take the activity, and a setter returns the value it
   * assigned so the call can be used inside an expression.
   */
  public static int setLastTouchY(HtmlModeActivity activity, int lastTouchY) {
    activity.lastTouchY = lastTouchY;
    return lastTouchY;
  }

  public static ValueCallback setFilePathCallback(HtmlModeActivity activity, ValueCallback filePathCallback) {
    activity.filePathCallback = filePathCallback;
    return filePathCallback;
  }

  public static ImageView setBackButton(HtmlModeActivity activity, ImageView backButton) {
    activity.backButton = backButton;
    return backButton;
  }

  public static LinearLayout setBottomBar(HtmlModeActivity activity, LinearLayout bottomBar) {
    activity.bottomBar = bottomBar;
    return bottomBar;
  }

  public static HtmlLoader setLoader(HtmlModeActivity activity, HtmlLoader loader) {
    activity.loader = loader;
    return loader;
  }

  public static Runnable getTimeoutTask(HtmlModeActivity activity) {
    return activity.timeoutTask;
  }

  public static CountDownLatch getReadyLatch() {
    return readyLatch;
  }

  public static boolean setDragArmed(HtmlModeActivity activity, boolean dragArmed) {
    activity.dragArmed = dragArmed;
    return dragArmed;
  }

  public static ImageView setForwardButton(HtmlModeActivity activity, ImageView forwardButton) {
    activity.forwardButton = forwardButton;
    return forwardButton;
  }

  public static LinearLayout getRootLayout(HtmlModeActivity activity) {
    return activity.rootLayout;
  }

  public static boolean setDragged(HtmlModeActivity activity, boolean dragged) {
    activity.dragged = dragged;
    return dragged;
  }

  public static ImageView setHomeButton(HtmlModeActivity activity, ImageView homeButton) {
    activity.homeButton = homeButton;
    return homeButton;
  }

  public static HtmlLoader getLoader(HtmlModeActivity activity) {
    return activity.loader;
  }

  //始终标记为已完成，参数不使用
  public static boolean markFinished(HtmlModeActivity activity, boolean value) {
    activity.finished = true;
    return true;
  }

  public static ImageView setShareButton(HtmlModeActivity activity, ImageView shareButton) {
    activity.shareButton = shareButton;
    return shareButton;
  }

  public static boolean isFinished(HtmlModeActivity activity) {
    return activity.finished;
  }

  public static ImageView getCloseButton(HtmlModeActivity activity) {
    return activity.closeButton;
  }

  public static ImageView setRefreshButton(HtmlModeActivity activity, ImageView refreshButton) {
    activity.refreshButton = refreshButton;
    return refreshButton;
  }

  public static ImageView getBackButton(HtmlModeActivity activity) {
    return activity.backButton;
  }

  public static ImageView setCloseButton(HtmlModeActivity activity, ImageView closeButton) {
    activity.closeButton = closeButton;
    return closeButton;
  }

  public static ImageView getForwardButton(HtmlModeActivity activity) {
    return activity.forwardButton;
  }

  public static ImageView getShareButton(HtmlModeActivity activity) {
    return activity.shareButton;
  }

  public static ImageView getRefreshButton(HtmlModeActivity activity) {
    return activity.refreshButton;
  }

  public static int getLastTouchY(HtmlModeActivity activity) {
    return activity.lastTouchY;
  }

  public static ImageView getHomeButton(HtmlModeActivity activity) {
    return activity.homeButton;
  }

  public static boolean isDragArmed(HtmlModeActivity activity) {
    return activity.dragArmed;
  }

  public static int getContentHeight(HtmlModeActivity activity) {
    return activity.contentHeight;
  }

  public static boolean isDragged(HtmlModeActivity activity) {
    return activity.dragged;
  }

  public static LinearLayout getBottomBar(HtmlModeActivity activity) {
    return activity.bottomBar;
  }

  public static ValueCallback getFilePathCallback(HtmlModeActivity activity) {
    return activity.filePathCallback;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyApplication.instance.addActivity(this);

    //统计
	if(getString(R.string.statistics).equals("2"))
	{
        ApiClient.init(this);
	}

    Intent intent=getIntent();
    // The intent must carry WebModeInfo, because its fields are read below without a null check.
    // advInfo may be absent and then stays null.
    webModeInfo=(WebModeInfo) intent.getSerializableExtra("WebModeInfo");
    advInfo=(AdvInfo) intent.getSerializableExtra("advInfo");
    DisplayMetrics display=this.getResources().getDisplayMetrics();
    // For example, an 800 px high display gives 730.
    contentHeight=display.heightPixels-70;//70为底部按钮栏的高度加上几个像素    
    
    // Window features and flags are set here because requestWindowFeature must be called before
    // setContentView.
    if(webModeInfo.fullScreen==true){
        //隐藏标题栏
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        //使用全屏模式
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }else{
        //强制非全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    	setTitle(R.string.html_mode_title);
    }
    //是否锁定屏幕方向
    if(webModeInfo.landscape==true){
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }else if(webModeInfo.portrait==true){
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      
    }
    this.setContentView(R.layout.html_mode_activity);
    rootLayout=(LinearLayout)findViewById(R.id.rootLayout);
    // onCreate does not wait for this thread.
    new Thread(new HtmlLoadRunnable(this)).start();
  }

	@Override
	protected void onPause() {
		super.onPause();
        //统计
		if(getString(R.string.statistics).equals("1"))
		{
    		NdAnalytics.onStopSession(this);
		}
		else if(getString(R.string.statistics).equals("2"))
		{
	        ApiClient.onPause(this);
		}
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			
		}
	}
	

    @Override
  	protected void onResume() {
  		super.onResume();
  		
        // Any exception thrown in this block, by the analytics calls or the title update, is
        // swallowed so resume goes on.
        try
  		{        
  	    //统计
  		if(getString(R.string.statistics).equals("1"))
  		{
      		NdAnalytics.onStartSession(this);
  		}
  		else if(getString(R.string.statistics).equals("2"))
  		{
  	        ApiClient.onResume(this);
  		}
  		
  			
  		if(webModeInfo.fullScreen){
  	        //隐藏标题栏
  	    	requestWindowFeature(Window.FEATURE_NO_TITLE);      	
  	        //使用全屏模式
  	        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  		}else{
  			// The parent's title becomes the zhui_icon string, a hyphen and subtitle, parsed as
  			// HTML; subtitle starts empty.
  			getParent().setTitle(Html.fromHtml(getString(R.string.zhui_icon)+"-"+(subtitle)));
  		}
    	 
    	}catch(Exception ex)
    	{	    		
    	}
  	}
  
  	
  	
  @Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
  	if((keyCode==KeyEvent.KEYCODE_BACK)){	
  		// webView is read without a null check, so it must be set before the first key press.
  		if(webView.canGoBack()==true){
  			webView.goBack();
  			return true;
  		}else{
  			//返回主框架
  			MyApplication.instance.backToMain();
  			return false;
  		}
  	}
 	return super.onKeyDown(keyCode, event);
  }
  
  
  @Override
protected void onActivityResult(int requestCode,int resultCode,Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch(requestCode) {
      //调用文件选择器选择文件返回
      case 1:
          if (filePathCallback != null) {
              // A cancelled or data-less result is passed on as null, so the waiting callback
              // still gets an answer; the callback is then cleared so it is answered only once.
              Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
              filePathCallback.onReceiveValue(result);
              filePathCallback = null;
          }
          break;
      //调用新的Activity返回  
      case 60234:switch(resultCode){
      case 1:
        this.finish();
    	break;
      case 2:
      	webView.reload();
        break;
      case 6:
      	// Result 2 is the code this handler treats as reload, so a caller of the same kind started
      	// with 60234 reloads its page.
      	setResult(2);
      	this.finish();
      	break;
      case 7:
    	 Intent i=new Intent(this,main.class);  
	     // CLEAR_TOP removes activities above main, and SINGLE_TOP lets the running instance
	     // receive the intent instead of being recreated.
	     i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
	     i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
	     startActivity(i);
	 	 break; 
      case 8:
   	     Intent ri=new Intent(this,main.class);  
		 ri.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		 // Unlike result 7, this adds the RELOAD extra and omits SINGLE_TOP.
		 ri.putExtra("RELOAD", true);  
		 startActivity(ri);
		 break;
      default:
        break; 
        }
      }
    }
	



}
