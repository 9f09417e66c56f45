package cn.ralrotra.client3699582;

import android.app.Activity;
import android.os.Bundle;

/**
 * The full-screen viewer of a source's pictures.
 */
public class ImageViewerActivity extends Activity {

    private String sourceId;

    public static String getSourceId(ImageViewerActivity activity) {
        return activity.sourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceId = getIntent().getStringExtra("SourceID");
    }
}
