/*
 * Shows a directory listing inside BaseActivity's content, built by FileListLayout.
 */
package cn.ralrotra.client3699582;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileListAdapter;
import unnamed.FileListLayout;

/**
 * 文件列表Activity
 * 负责显示、根据列表结果操作文件列表
 */
public class FileListActivity extends BaseActivity {
    public ListView listView;
	/**
	 * Null until showDirectory first runs.
	 */
	private ArrayList paths=null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置标题栏和背景
        contentLayout.removeAllViews();
        contentLayout.addView(new FileListLayout(this,this));
    }
    
    /*
     * 根据传入的路径以及其包含的文件展示列表
     */
    public static void showDirectory(FileListActivity t,String path,File[] fs){
    	try{    	
	    	t.titleText.setText(path);
	    	t.paths=new ArrayList();
	    	t.paths.add(path);
	    	for(File filePath:fs){
	    		t.paths.add(filePath.getPath());
	    	}	   	    	        	    		
	    	t.listView.setAdapter(new FileListAdapter(t,t,t.paths));
    	}catch(Exception ex){
    		Toast.makeText(t, ex.getMessage(), Toast.LENGTH_LONG).show();
    	}
    }
    
    
	public static ArrayList getPaths(FileListActivity t)
	{
		return t.paths;
	}
}
