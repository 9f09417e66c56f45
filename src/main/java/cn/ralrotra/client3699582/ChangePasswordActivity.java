/*
 * Shows the change-password screen by replacing BaseActivity's content with a
 * ChangePasswordLayout. A handler bound to the creating thread's looper is exposed through a
 * static getter.
 */
package cn.ralrotra.client3699582;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/**
 * 修改密码Activity
 * 负责显示、操作修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity {
	private Handler handler=new Handler();

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		//设置标题栏和背景
        contentLayout.removeAllViews();
        contentLayout.addView(new ChangePasswordLayout(this,this));        
    }
}
