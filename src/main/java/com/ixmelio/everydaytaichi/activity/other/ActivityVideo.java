/*
 * Full-screen player for a practice session made of consecutive video segments, taken from a
 * Movides extra, with a separate looping background-music player next to it. Playback starts once
 * the surface exists: surfaceCreated prepares the video, onPrepared starts it, and onCompletion
 * moves to the next segment. After the last segment it opens MoodActivity with the accumulated
 * practice time. A self-rescheduling handler ticks once a second to update both progress views and
 * the practice clock; isOneHandler keeps a single tick chain alive. The overlay controls are
 * toggled by surface taps and auto-hidden five seconds after showLayout. A lock overlay is
 * dismissed by a horizontal swipe.
 */
package com.ixmelio.everydaytaichi.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.practice.MoodActivity;
import com.ixmelio.everydaytaichi.adapter.VideoMuiseAdapter;
import com.ixmelio.everydaytaichi.bean.Movides;
import com.ixmelio.everydaytaichi.util.CharacterParser;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.MathExtends;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.BaseActivity;
import com.ixmelio.everydaytaichi.view.CircleProgressView;
import com.ixmelio.everydaytaichi.view.NodeProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own player and surface callback. Only the video player registers these
 * listeners, in initView, so every MediaPlayer callback here concerns the video, not the music.
 */
public class ActivityVideo extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

    @Bind(R.id.surface)
    SurfaceView surfaceView;
    @Bind(R.id.video_last)
    ImageView last;
    @Bind(R.id.video_next)
    ImageView next;
    @Bind(R.id.video_playSetting)
    ImageView playSetting;
    @Bind(R.id.video_time)
    TextView time;
    @Bind(R.id.video_musicSetting)
    ImageView musicSetting;
    @Bind(R.id.video_settingLayout)
    RelativeLayout settingLayout;
    @Bind(R.id.one_seekbar)
    SeekBar oneSeekbar;
    @Bind(R.id.two_seekbar)
    SeekBar twoSeekbar;
    @Bind(R.id.video_musicLayout)
    LinearLayout musicLayout;
    @Bind(R.id.video_time_current)
    TextView timeCurrent;
    @Bind(R.id.video_time_total)
    TextView timeTotal;
    @Bind(R.id.video_progressBar)
    NodeProgressBar progressBar;
    @Bind(R.id.video_listView)
    ListView listView;
    private VideoMuiseAdapter adapter;
    /**
     * Track names shown in the music list. Row positions index this list directly, and
     * listViewOnItemClick turns the chosen entry into a raw resource name with
     * CharacterParser.getSelling.
     */
    private List<String> listMuise = new ArrayList<String>() {{
        add("北未神乐署");
        add("和春");
        add("清竹下云图");
        add("入际");
        add("山豆几石叶");
        add("尚夏");
    }};
    @Bind(R.id.video_circleProgress)
    CircleProgressView circleProgress;
    @Bind(R.id.video_lock)
    ImageView lock;
    @Bind(R.id.video_yinyingLayout)
    RelativeLayout yinyingLayout;
    @Bind(R.id.video_titleLayout)
    LinearLayout titleLayout;
    @Bind(R.id.video_back)
    ImageView back;
    @Bind(R.id.video_title)
    TextView title;
    @Bind(R.id.video_pbLayout)
    LinearLayout pbLayout;
    /**
     * isHide is flipped first, and the branches then act on the new value: true hides the
     * controls, false shows them. Whenever the music panel is open it is closed too. For example,
     * after musicSetting sets isHide to true and opens the panel, a tap flips isHide to false,
     * closes the panel and shows the controls.
     */
    @OnClick(R.id.surface)
    public void toggleLayout() {
        isHide = !isHide;
        if (musicLayout.getVisibility() == View.GONE
                && isHide) {                             //第一次点下
            hideLayout();
        } else if (musicLayout.getVisibility() == View.VISIBLE
                && isHide) {                             //第一次点上，sound再点下，第二次
            musicLayout.setVisibility(View.GONE);
            hideLayout();
        } else if (musicLayout.getVisibility() == View.GONE
                && !isHide) {                           //第二次点下
            showLayout();
        } else if (musicLayout.getVisibility() == View.VISIBLE
                && !isHide) {                            //第一次点上，sound再点上，第三次
            musicLayout.setVisibility(View.GONE);
            showLayout();
        }
    }
    @OnClick(R.id.video_back)
    public void back() {
        finish();
    }
    @Bind(R.id.video_index)
    TextView index;
    @Bind(R.id.video_total)
    TextView total;
    /**
     * True while the controls are hidden. toggleLayout, musicSetting, lock and the dismiss timer
     * write it, and switchVideo reads it to decide whether to show the controls again.
     */
    private boolean isHide = false;
    /**
     * Practice time in milliseconds. It grows by 1000 on each progress tick, so it counts only
     * ticking time, and is sent to MoodActivity in whole seconds.
     */
    private long nowTime = 0;
    /**
     * Leaves musicLayout and the lock overlay untouched; callers handle those.
     */
    private void hideLayout() {
        last.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        settingLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        pbLayout.setVisibility(View.GONE);
        playSetting.setVisibility(View.GONE);
        time.setVisibility(View.GONE);
    }
    /**
     * Clearing message 0 before scheduling means repeated calls restart one 5000 ms countdown
     * instead of stacking several dismissals.
     */
    private void showLayout() {
        showOrHideLast();
        showOrHideNext();
        settingLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        pbLayout.setVisibility(View.VISIBLE);
        playSetting.setVisibility(View.VISIBLE);
        time.setVisibility(View.VISIBLE);
        mDismissHandler.removeMessages(0);
        mDismissHandler.sendEmptyMessageDelayed(0, 5000);
    }
    /**
     * Hidden on the first segment so last() cannot step below index 0.
     */
    private void showOrHideLast() {
        if (videoIndex == 0) {
            last.setVisibility(View.GONE);
        } else {
            last.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hidden on the final segment; with three segments, index 2 hides it, which keeps next()
     * within the list.
     */
    private void showOrHideNext() {
        if (videoIndex == bean.getMovides().size() - 1) {
            next.setVisibility(View.GONE);
        } else {
            next.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The selected row is highlighted through the adapter before switching tracks. rawname is
     * assigned while the argument is evaluated, so it is set before switchMuise runs and is then
     * saved under BACKGROUND_MUISE, where initView reads it on the next launch.
     */
    @OnItemClick(R.id.video_listView)
    public void listViewOnItemClick(int position) {
        adapter.selectItem = position;
        adapter.notifyDataSetChanged();
        String rawname;
        switchMuise(getResources().getIdentifier((rawname = CharacterParser.getInstance().getSelling(listMuise.get(position))), "raw", getPackageName()));
        Util.setString(Util.BACKGROUND_MUISE, rawname);
    }
    /**
     * The pre-decrement updates videoIndex before the call, and switchVideo stores the same
     * non-negative value again.
     */
    @OnClick(R.id.video_last)
    public void last() {
        switchVideo(--videoIndex);
    }
    @OnClick(R.id.video_next)
    public void next() {
        switchVideo(++videoIndex);
    }
    /**
     * Setting isHide here means the next surface tap lands in the panel-visible, not-hidden
     * branch, which closes the panel and shows the controls.
     */
    @OnClick(R.id.video_musicSetting)
    public void musicSetting() {
        isHide = true;
        musicLayout.setVisibility(View.VISIBLE);
        hideLayout();
    }
    /**
     * Both players start only when neither is playing; if either is playing, both are paused.
     * Pausing also stops the tick chain and the dismiss timer, so the controls stay up while
     * paused.
     */
    @OnClick(R.id.video_playSetting)
    public void playSetting() {
        if (!player.isPlaying() && !mp.isPlaying()) {
            playSetting.setImageResource(R.mipmap.video_pause);
            player.start();
            mp.start();
            if (!isOneHandler) {
                handler.sendMessage(handler.obtainMessage(SHOW_PROGRESS));
                isOneHandler = true;
            }
        } else {
            playSetting.setImageResource(R.mipmap.video_play);
            player.pause();
            mp.pause();
            if (isOneHandler) {
                handler.removeMessages(SHOW_PROGRESS);
                mDismissHandler.removeMessages(0);
                isOneHandler = false;
            }
        }
    }
    /**
     * Hides every control and the music panel, then shows the overlay, which only the swipe in
     * yinyingLayoutOnTouch removes.
     */
    @OnClick(R.id.video_lock)
    public void lock() {
        isHide = true;
        musicLayout.setVisibility(View.GONE);
        hideLayout();
        yinyingLayout.setVisibility(View.VISIBLE);
    }
    /**
     * DOWN records the start point, MOVE fades the overlay, and UP restores it. Every path returns
     * false, so the event is never reported as consumed.
     */
    @OnTouch(R.id.video_yinyingLayout)
    public boolean yinyingLayoutOnTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            // Lifting the finger before the overlay is gone restores full opacity, so a short
            // swipe leaves the lock in place.
            case MotionEvent.ACTION_UP:
                yinyingLayout.setAlpha(1);
                break;
            case MotionEvent.ACTION_MOVE:
                nowX = event.getX();
                nowY = event.getY();
                if (slidingDirection == 0) {                                                           //1: swipe right, 2: swipe left
                    // The direction is fixed only once the finger has moved at least 50 px
                    // sideways while staying under 50 px vertically; until then the move does not
                    // fade anything.
                    if (Math.abs(startX - nowX) >= 50 && Math.abs(startY - nowY) < 50) {
                        slidingDirection = startX > nowX ? 2 : 1;
                    }
                    return false;
                }
                // fade the lock overlay out as the swipe gets longer
                nowY = Math.abs(startX - nowX) / slidingDistance;
                // nowY is reused to hold the fade ratio, clamped to 1. A 250 px swipe gives
                // 250/500 = 0.5 and alpha 0.5; 500 px or more gives 1, and the overlay is then
                // hidden.
                float fade = nowY > 1 ? 1 : nowY;
                nowY = fade;
                yinyingLayout.setAlpha(1 - fade);
                error(nowY + ";;;" + Math.abs(startX - nowX) + ";;;;" + slidingDistance);
                if (nowY == 1) {
                    yinyingLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return false;
    }
    private float startX, nowX, startY, nowY;
    private int slidingDirection = 0;
    /**
     * Horizontal pixels of travel needed to fade the lock overlay out completely.
     */
    private int slidingDistance = 500;
    private List<String> list = new ArrayList<String>() {{
        add("/sdcard/1.mp4");
        add("/sdcard/2.mp4");
        add("/sdcard/3.mp4");
        add("/sdcard/4.mp4");
        add("/sdcard/5.mp4");
    }};
    /**
     * Zero-based position of the current segment in bean.getMovides(); the index label shows it
     * plus one.
     */
    private int videoIndex = 0;
    private SurfaceHolder holder;
    private MediaPlayer player;
    private MediaPlayer mp;
    /**
     * True until the first onPause. It tells surfaceCreated whether the player still needs
     * preparing or can simply resume.
     */
    private boolean needPrepare = true;
    private Movides bean;
    private int vWidth;
    private int vHeight;

    /**
     * The full-screen flag is set before the content view is inflated.
     */
    @Override
    protected void config(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        compat(Color.TRANSPARENT);
        // Every later step reads bean, so the "movides" extra must be present.
        bean = (Movides) getIntent().getSerializableExtra("movides");
        total.setText(bean.getMovides().size() + "");
        title.setText(bean.getName());
        // The progress bar works in whole seconds of the whole session; formatTime drops the
        // fraction from the total time string before it is parsed.
        progressBar.setMax(Integer.valueOf(formatTime(bean.getVideototaltime())));
        progressBar.setNode(bean.getTimes());
        circleProgress.setStrokeWidth(3);
        showLayout();
        listView.setAdapter(adapter = new VideoMuiseAdapter(listMuise, this));
        // An empty saved name selects the default track. Any other name is looked up as a raw
        // resource, and if create throws, the default track is used instead.
        try {
            mp = MediaPlayer.create(
                    this,
                    Util.getString(Util.BACKGROUND_MUISE).equals("") ?
                            R.raw.beiweishenleshu
                            : getResources().getIdentifier(Util.getString(Util.BACKGROUND_MUISE), "raw", getPackageName())
            );
        } catch (Exception e) {
            mp = MediaPlayer.create(this, R.raw.beiweishenleshu);
        }
        mp.setLooping(true);
        mp.start();
        // Only the callback is registered here; the video is prepared later in surfaceCreated,
        // once there is a surface to draw on.
        holder = surfaceView.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setScreenOnWhilePlaying(true);
        try {
            // Starts at segment videoIndex, which is 0 at this point, with the file name joined to
            // Util.MOIVEPATH.
            player.setDataSource(Util.MOIVEPATH + bean.getMovides().get(videoIndex).getFile());
            error("Next:::");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The first seekbar sets the video volume and the second sets the music volume. Progress
        // is divided by 100, so 50 gives 0.5 on both channels.
        oneSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                error("音量progress:" + progress);
                player.setVolume(progress / 100f, progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        twoSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                error("背景progress:" + progress);
                mp.setVolume(progress / 100f, progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * setDisplay has to come before prepare or start so frames go to this surface. After a pause,
     * needPrepare is false and both players are already prepared, so they just resume.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        error("surfaceCreated");
        player.setDisplay(holder);
        if (needPrepare) {
            player.prepareAsync();
        } else {
            player.start();
            mp.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        error("surfaceChanged:" + format + ";;;;" + width + ";;;" + height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        error("surfaceDestroyed");
    }

    /**
     * The parameter mp shadows the music-player field. The -1 tells switchVideo to advance
     * automatically rather than jump to a chosen index.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        error("onCompletion");
        error("播放完成");
        switchVideo(-1);
    }

    /**
     * Message code for the once-a-second progress tick.
     */
    private static final int SHOW_PROGRESS = 2;
    /**
     * Milliseconds of the session that come before the current segment, added to the player
     * position so the overall progress continues across segments.
     */
    private int timeing = 0;
    private String sTime = "0.000";

    /**
     * A non-negative newIndex jumps to that segment. A negative one advances after completion, or,
     * on the last segment, closes this screen and opens MoodActivity instead.
     */
    private void switchVideo(int newIndex) {
        if (newIndex >= 0) {
            videoIndex = newIndex;
        } else {
            if (videoIndex == (bean.getMovides().size() - 1)) {
                finish();
                Intent intent = new Intent(this, MoodActivity.class);
                intent.putExtra("title", bean.getName());
                intent.putExtra("practice_time", (nowTime / 1000) + "");
                intent.putExtra("video_id", bean.getId());
                // num is passed as MathExtends.add of "1" and the bean's num string.
                intent.putExtra("num", MathExtends.add("1", bean.getNum()));
                startActivity(intent);
                return;
            } else
                videoIndex++;
        }
        // The pause icon is shown because the new segment will start playing as soon as onPrepared
        // runs.
        index.setText((videoIndex + 1) + "");
        playSetting.setImageResource(R.mipmap.video_pause);
        if (!isHide)
            showLayout();
        // reset returns the player to its idle state, which it must be in before setDataSource can
        // be called again.
        player.reset();
        try {
            // The offset is the time strings of all earlier segments combined with
            // MathExtends.add, cut to its whole part by formatTime, then multiplied by 1000 to get
            // milliseconds.
            sTime = "0";
            for (int k = 0; k < videoIndex; k++)
                sTime = MathExtends.add(sTime, bean.getMovides().get(k).getTime());
            timeing = Integer.valueOf(formatTime(sTime)) * 1000;
            player.setDataSource(Util.MOIVEPATH + bean.getMovides().get(videoIndex).getFile());
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The old track is stopped and released before the new one is created, so only one music
     * player exists at a time.
     */
    private void switchMuise(int resId) {
        if (mp != null) {
            mp.stop();
            mp.release();
        }
        mp = MediaPlayer.create(this, resId);
        mp.setLooping(true);
        mp.start();
    }

    /**
     * Only logs the error. Returning false makes MediaPlayer then call onCompletion, which moves
     * on to the next segment.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        error("onError");
        switch (what) {
            case Integer.MIN_VALUE:
                error("未指定低级别系统错误。这种价值来源于 system/core/include/utils/Errors.h");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                error("比特流符合相关编码标准或文件的规格，但媒体框架不支持此功能。");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                error("流不符合有关标准或文件的编码规范。");
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                error("文件或网络相关操作错误。");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                error("一些操作需要很长的时间来完成，通常超过3-5秒。");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                error("未指定媒体播放器错误。");
                break;
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                error("媒体服务器死亡。在这种情况下，应用程序必须释放MediaPlayer对象实例化一个新的。");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                error("视频流及其容器不适用于连续播放视频的指标（例如：MOOV原子）不在文件的开始。");
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        error("onInfo");
        switch (what) {
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                error("未指定的媒体播放器信息。");
                break;
            case MediaPlayer.MEDIA_INFO_STARTED_AS_NEXT:
                error("该播放器是开始，因为它被用来作为另一个播放器，刚刚完成播放的下一个播放器。");
                break;
            // The first rendered frame starts the tick chain after one second, unless a chain is
            // already running.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                error("该播放器只是推了第一个视频帧的渲染。");
                if (!isOneHandler) {
                    handler.sendMessageDelayed(handler.obtainMessage(SHOW_PROGRESS), 1000);
                    isOneHandler = true;
                }
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                error("视频解码器太复杂：它不能解码帧相。可能只有音频在这个阶段发挥好。");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                error("MediaPlayer暂时暂停播放缓冲区内为更多的数据。");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                error("MediaPlayer播放缓冲区填充后的恢复。");
                break;
            case 703:
                error("估计网络的带宽信息（Kbps）是有效的；目前这一事件会同时{@链接# media_info_buffering_start }和{”链接# media_info_buffering_end }当播放网络文件。");
                break;
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                error("不好的交织意味着一个媒体已经不恰当地交错或不交错，例如所有的视频样本，然后所有的音频。视频正在播放，但很多磁盘寻找可能正在发生。");
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                error("媒体无法掌握（如过流）。");
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                error("一组新的元数据。");
                break;
            case 803:
                error("一组新的外部只有元数据可用。通过java框架用来避免触发跟踪扫描。");
                break;
            case 900:
                error("未能正确处理定时文本跟踪。");
                break;
            case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                error("字幕轨道不支持的媒体框架。");
                break;
            case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                error("阅读字幕的时间太长了。");
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The circle tracks only this segment, so its maximum is this segment's duration in seconds,
     * while timeTotal shows the whole session.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        error("onPrepared");
        circleProgress.setMaxProgress(player.getDuration() / 1000);
        error(bean.getVideototaltime() + "-----------------------");
        timeTotal.setText(ETCUtil.getTimeString(Integer.valueOf(formatTime(bean.getVideototaltime())) * 1000));
        timeCurrent.setText(ETCUtil.getTimeString(timeing + player.getCurrentPosition()));
        player.start();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        error("onSeekComplete");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        error("onVideoSizeChanged:" + width + ";;;" + height);
    }

    /**
     * Each SHOW_PROGRESS message schedules the next one a second later. The chain runs until
     * removeMessages stops it, and isOneHandler records whether it is live so two chains never
     * double the tick rate.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    updataProgressBar();
                    updataTime();
                    sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The bar shows overall seconds by adding timeing; the circle shows seconds within the current
     * segment only.
     */
    private void updataProgressBar() {
        progressBar.setProgress((timeing + player.getCurrentPosition()) / 1000);
        circleProgress.setProgress(player.getCurrentPosition() / 1000);
        timeCurrent.setText(ETCUtil.getTimeString(timeing + player.getCurrentPosition()));
    }
    private void updataTime() {
        time.setText("习练时长 " + ETCUtil.getTimeString(nowTime += 1000));
        error(nowTime + "");
    }
    private boolean isOneHandler = false;

    /**
     * Every message hides the controls and marks them hidden, so the next surface tap shows them
     * again.
     */
    private Handler mDismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            isHide = true;
            hideLayout();
        }
    };

    /**
     * Both players are released before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        player.release();
        mp.release();
        error("start onDestroy~~~");
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        error("start onStart~~~");
    }


    /**
     * Resumes the tick chain and both players that onPause stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        error("start onRestart~~~");
        if (!isOneHandler) {
            handler.sendMessage(handler.obtainMessage(SHOW_PROGRESS));
            isOneHandler = true;
        }
        if (player != null && !player.isPlaying()) {
            player.start();
        }
        if (mp != null && !mp.isPlaying()) {
            mp.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        error("start onResume~~~");
    }

    /**
     * Stopping ticks here also freezes nowTime, so time in the background is not counted as
     * practice.
     */
    @Override
    protected void onPause() {
        super.onPause();
        error("start onPause~~~");
        if (isOneHandler) {
            handler.removeMessages(SHOW_PROGRESS);
            mDismissHandler.removeMessages(0);
            isOneHandler = false;
        }
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        if (mp != null && mp.isPlaying()) {
            mp.pause();
        }
        // When the activity comes back and the surface is recreated, surfaceCreated sees this and
        // restarts playback instead of preparing again.
        needPrepare = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        error("start onStop~~~");
    }

    /**
     * Keeps the text before the first dot: "125.8" becomes "125". Text without a dot, or starting
     * with one, is returned unchanged.
     */
    private String formatTime(String s) {
        return s.indexOf(".") > 0 ? s.substring(0, s.indexOf(".")) : s;
    }

}
