/*
 * Plays one looping sound scene chosen by the intent's position extra, with play and pause,
 * 5-second skips, a time bar and a volume bar. onCreate binds views, sizes the volume bar to the
 * music stream and registers a VolumeObserver on system settings. loadSound then builds the
 * MediaPlayer, sets the time bar in seconds and posts a SeekUpdater on handler. Both back and
 * onDestroy release the player and clear the handler's callbacks, which stops seek updates once
 * the player is released.
 */
package com.bririrel.music.rainsound;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ads.api.AppCounter;
import ads.api.BannerActivity;
import app.sounds.ui.screens.SeekUpdater;
import app.sounds.ui.screens.TimeSeekListener;
import app.sounds.ui.screens.VolumeObserver;
import app.sounds.scene.SoundScene;

import java.util.ArrayList;

public class MusicActivity extends BannerActivity implements View.OnClickListener {

    /**
     * Built while the activity is constructed, normally on the main thread, so Runnables posted
     * here such as seekUpdater run there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();

    public SoundScene currentSound;
    public MediaPlayer mediaPlayer;
    public ImageView playButton;
    public ImageView pauseButton;
    public TextView titleText;
    public SeekBar volumeSeekBar;
    public SeekBar timeSeekBar;
    public AudioManager audioManager;
    public ImageView backgroundImage;
    public RelativeLayout rootLayout;
    public TextView startTimeText;
    public TextView endTimeText;
    public Runnable seekUpdater;
    public VolumeObserver volumeObserver;
    public int savedIndex;
    /**
     * Emptied at the start of each loadSound.
     */
    public ArrayList<Integer> selectedItems = new ArrayList<>();

    /**
     * Copies the current STREAM_MUSIC index into the volume bar; the bar's max comes from the same
     * stream, so the index maps directly to progress.
     */
    public static void syncVolume(MusicActivity musicActivity) {
        musicActivity.volumeSeekBar.setProgress(musicActivity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Returns the handler that seekUpdater is posted on, so code given only the activity can post
     * to it or cancel it.
     */
    public static Handler getHandler(MusicActivity musicActivity) {
        return musicActivity.handler;
    }

    @Override
    public void onBackPressed() {
        // The player is paused and released before the callbacks are cleared; both steps run on
        // this thread, so no queued seekUpdater can run between them.
        mediaPlayer.pause();
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
        mediaPlayer.release();
        // A null token removes every pending callback and message, including seekUpdater.
        this.handler.removeCallbacksAndMessages(null);
        // Counts back presses in a shared static counter before backHandler takes over.
        AppCounter.backPressCount++;
        backHandler.handleBack();
    }

    @Override
    public void onDestroy() {
        // Also on a rotation or when the system ends the screen, not only on back.
        getApplicationContext().getContentResolver().unregisterContentObserver(this.volumeObserver);
        this.mediaPlayer.release();
        // Callbacks are cleared before super.onDestroy, so no update runs against the released
        // player after the activity is torn down.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btnPause:
                this.mediaPlayer.pause();
                this.playButton.setVisibility(View.VISIBLE);
                this.pauseButton.setVisibility(View.GONE);
                return;
            case R.id.btnPlay:
                this.playSound();
                return;
            case R.id.iv_perv:
                // Seeks 5000 ms back from the current position; at 12000 ms this gives 7000 ms.
                this.mediaPlayer.seekTo(this.mediaPlayer.getCurrentPosition() - 5000);
                break;
            case R.id.iv_next:
                // Seeks 5000 ms ahead from the current position.
                this.mediaPlayer.seekTo(this.mediaPlayer.getCurrentPosition() + 5000);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // As in HomeActivity, the layout is set before super.onCreate.
        setContentView(R.layout.activity_sound);
        super.onCreate(savedInstanceState);
        this.playButton = (ImageView) findViewById(R.id.btnPlay);
        this.pauseButton = (ImageView) findViewById(R.id.btnPause);
        this.volumeSeekBar = (SeekBar) findViewById(R.id.seekBarVolume);
        this.titleText = (TextView) findViewById(R.id.textTitle);
        this.timeSeekBar = (SeekBar) findViewById(R.id.seekbartime);
        this.backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        this.rootLayout = (RelativeLayout) findViewById(R.id.rl_bg);
        // Recolor the first state drawable of the background selector
        ((GradientDrawable) ((DrawableContainer.DrawableContainerState) ((StateListDrawable) rootLayout.getBackground()).getConstantState()).getChildren()[0]).setColor(activity.getResources().getColor(R.color.box_bg));
        this.pauseButton.setOnClickListener(this);
        this.playButton.setOnClickListener(this);
        this.startTimeText = (TextView) findViewById(R.id.tv_start);
        this.endTimeText = (TextView) findViewById(R.id.tv_end);
        // Tints the time bar's progress drawable red; SRC_IN keeps only the drawable's own shape.
        this.timeSeekBar.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        this.timeSeekBar.setOnSeekBarChangeListener(new TimeSeekListener(this));
        this.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar's range equals the stream's index range, so progress is the volume index itself:
        // with a max of 15, progress 7 sets index 7.
        this.volumeSeekBar.setMax(this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        this.volumeSeekBar.setProgress(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        this.volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener());
        // Watches all of Settings.System including descendants; onDestroy unregisters it.
        this.volumeObserver = new VolumeObserver(this, new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.volumeObserver);
        // Runs last because it uses the text views, seek bars and buttons bound above.
        loadSound();
    }

    public void loadSound() {
        this.selectedItems.clear();
        // A missing position extra falls back to 0.
        this.currentSound = SoundScene.fromId(getIntent().getIntExtra("position", 0));
        this.backgroundImage.setImageResource(this.currentSound.backgroundResId);
        this.titleText.setText(this.currentSound.menuTitle);
        // MediaPlayer.create returns null when the resource cannot be prepared, and the next line
        // would then throw.
        this.mediaPlayer = MediaPlayer.create(activity, this.currentSound.soundResId);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.setLooping(true);
        // Milliseconds are cut to whole seconds: 185400 ms gives 185, shown as 03:05, which also
        // becomes the time bar's max.
        int duration = this.mediaPlayer.getDuration() / 1000;
        this.endTimeText.setText(formatTime(duration));
        this.timeSeekBar.setMax(duration);
        this.seekUpdater = new SeekUpdater(this);
        // The first seek update runs 500 ms after loading.
        this.handler.postDelayed(this.seekUpdater, 500);
        playSound();
    }

    public String formatTime(int pTimeInSeconds) {
        // Minutes are not folded into hours, so 3725 s prints as 62:05.
        return String.format("%02d:%02d", pTimeInSeconds / 60, pTimeInSeconds % 60);
    }

    public final void playSound() {
        // start is called only when not already playing; the buttons switch to show pause in both
        // cases.
        if (!this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
        }
        this.playButton.setVisibility(View.GONE);
        this.pauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Declared as an inner class so it can reach this activity's audioManager.
     */
    class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // STREAM_MUSIC is the stream the bar was sized from, and flag 0 shows
            // no system volume UI. fromUser is ignored, so a setProgress from syncVolume also
            // writes the same value back.
            MusicActivity.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

}
