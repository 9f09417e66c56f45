/*
 * MediaPlayerActivity plays the ActionItem's address through a MediaPlayer that prepares
 * asynchronously and reports to MediaPreparedListener. Listeners for play/pause, seeking and
 * closing all receive this activity and reach its player, views, executor and handler through the
 * static getters. formatTime turns milliseconds into the minutes:seconds text. onDestroy stops the
 * executor and handler before releasing the player.
 */
package cn.ralrotra.client3699582;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.ApiUrlHelper;
import unnamed.MediaPlayerCloseListener;
import unnamed.MediaPlayerSeekListener;
import unnamed.MediaPreparedListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the media of its ActionItem (actionParam: its address, a path being on the app's server)
 * with a play/pause button, a seek bar and the time played.
 */
public class MediaPlayerActivity extends Activity {

    /**
     * Created in onCreate and released in onDestroy. The static getter hands it to the listeners.
     */
    private MediaPlayer player;
    private View loadingView;
    private TextView timeText;
    private TextView titleText;
    /**
     * A single-thread scheduler created with the activity. onDestroy stops it with shutdownNow.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private Handler handler = new Handler();
    private SeekBar seekBar;
    private ImageView playButton;

    public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
        return activity.player;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static TextView getTimeText(MediaPlayerActivity activity) {
        return activity.timeText;
    }

    public static TextView getTitleText(MediaPlayerActivity activity) {
        return activity.titleText;
    }

    public static ScheduledExecutorService getExecutor(MediaPlayerActivity activity) {
        return activity.executor;
    }

    public static Handler getHandler(MediaPlayerActivity activity) {
        return activity.handler;
    }

    public static SeekBar getSeekBar(MediaPlayerActivity activity) {
        return activity.seekBar;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    /** A time in ms as minutes:seconds, e.g. 65000 as "1:05". */
    public static String formatTime(int ms) {
        // Minutes are not padded and are not capped at 59, while seconds are zero-padded modulo
        // 60. For example, 3725000 gives 62 minutes and 5 seconds, shown as "62:05".
        return ms / 60000 + ":" + String.format("%02d", ms / 1000 % 60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.addActivity(this);
        setContentView(R.layout.media_player);
        loadingView = findViewById(R.id.mediaLoading);
        timeText = (TextView) findViewById(R.id.mediaTime);
        titleText = (TextView) findViewById(R.id.mediaTitle);
        seekBar = (SeekBar) findViewById(R.id.mediaSeekBar);
        playButton = (ImageView) findViewById(R.id.mediaPlay);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new MediaPlayerSeekListener(this));
        findViewById(R.id.mediaClose).setOnClickListener(new MediaPlayerCloseListener(this));
        // Throws if the ActionItem extra is missing.
        String url = ((ActionItem) getIntent().getSerializableExtra("ActionItem")).actionParam;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPreparedListener(this));
        try {
            // An address starting with "http" is used as is. Any other address is appended to the
            // base URL from ApiUrlHelper.
            player.setDataSource(url.startsWith("http") ? url : ApiUrlHelper.getBaseUrl(this, "") + url);
            // Prepares without blocking the main thread. Playback setup continues in
            // MediaPreparedListener.
            player.prepareAsync();
        } catch (Exception e) {
            // A failure to set the source or start preparing shows a long toast with the
            // exception's message, and the screen stays open.
            Toast.makeText(this, getString(R.string.info_open_failed) + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Scheduled tasks and posted messages are stopped before release, so none of them runs
        // against a released player.
        executor.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }
}
