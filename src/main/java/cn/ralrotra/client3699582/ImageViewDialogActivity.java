/*
 * Shows one image, identified by the SourceID extra, in a dialog-style activity at four fifths of
 * the screen size. The URL comes from ApiClient.getImageUrl with that id and size. ImageHelper
 * loads it into the image view, together with a bitmap built from the ic_audio drawable. A static
 * getter exposes the id to other classes.
 */
package cn.ralrotra.client3699582;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.HashUtil;
import unnamed.ImageHelper;
import unnamed.OpenViewerClickListener;

/**
 * 图片显示对话框Activity
 * 负责显示图片对话框
 */
public class ImageViewDialogActivity extends Activity {
    private ImageView imageView;
    private ImageHelper imageHelper;
    private int width;
    private int height;
    private String sourceId;
    private ImageButton closeButton;
    private Bitmap background;
    
	/**
	 * 获取图片显示id
	 */
    public static String getSourceId(ImageViewDialogActivity t){
    	return t.sourceId;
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
		
        //设置对话框页面
        setContentView(R.layout.image_view_dialog);
    	imageHelper=new ImageHelper(this);
    	background=HashUtil.toBitmap(HashUtil.fromDrawable(this.getResources().getDrawable(R.drawable.ic_audio)));

    	//获取图片的id
    	sourceId=getIntent().getStringExtra("SourceID");
    	
    	imageView=(ImageView)this.findViewById(R.id.imageView);
    	
    	closeButton=(ImageButton)this.findViewById(R.id.closeButton);

    	// Four fifths of each dimension: a 480 by 800 display asks for 384 by 640.
    	width=this.getWindowManager().getDefaultDisplay().getWidth()*4/5;
    	height=this.getWindowManager().getDefaultDisplay().getHeight()*4/5;
        
        //加载图片
    	imageHelper.loadImage(this, ApiClient.getImageUrl(this, sourceId, width, height), imageView, background, width, height,null,0);
    	
        //设置关闭按钮的点击事件
    	closeButton.setOnClickListener(new OpenViewerClickListener(this));
    }
    
  
	@Override
	protected void onResume() {
		super.onResume();
        //统计
		if(getString(R.string.statistics).equals("1"))
		{
    		NdAnalytics.onStartSession(this);
		}
		else if(getString(R.string.statistics).equals("2"))
		{
	        ApiClient.onResume(this);
		}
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
	
	
    /**
     * Any touch that reaches the activity, rather than being consumed by a view, finishes it; the
     * event is still passed to the default handler.
     */
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        this.finish();  
        return super.onTouchEvent(event);  
    } 
    
    
}
