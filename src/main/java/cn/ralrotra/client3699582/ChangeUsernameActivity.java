/*
 * Shows the change-username screen by replacing BaseActivity's content with a
 * ChangeUsernameLayout. A handler bound to the creating thread's looper is exposed through a
 * static getter.
 */
package cn.ralrotra.client3699582;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

/**
 * 修改用户名Activity
 * 负责显示、操作修改用户名页面
 */
public class ChangeUsernameActivity extends BaseActivity {
	private Handler handler=new Handler();

	public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		//设置标题栏和背景
        contentLayout.removeAllViews();
        contentLayout.addView(new ChangeUsernameLayout(this,this));        
    }
}
