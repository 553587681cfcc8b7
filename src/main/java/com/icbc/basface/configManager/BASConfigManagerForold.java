/*
 * Builds the configuration for a face liveness check run through HuiYanPrivateApi, then drives the
 * on-screen and spoken prompts while the check runs. setConfig fills a HuiYanPrivateConfig from
 * stored preferences and registers an event callback. That callback turns SDK tip and auth events
 * into integer codes and sends them to a static Handler, which onMainViewCreate creates on the UI
 * thread. The handler plays a localized raw audio clip for each code, shows an action animation,
 * and updates a remaining-action count that getPrivateLiveDataByUse seeds in the static actionNum.
 * analyzingConfig parses a delivered configuration string into BASSPUtils preferences, which
 * setConfig and initAuthUiConfig read back later.
 */
package com.icbc.basface.configManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.icbc.basface.R;
import com.icbc.basface.SPManager.BASSPUtils;
import com.icbc.basface.basUtils.BASSelfElementUtil;
import com.icbc.basface.basUtils.BASSplitUtil;
import com.icbc.basface.i18n.BASAppShowUITypeEnum;
import com.icbc.basface.i18n.BASConfigCameraPresetEnum;
import com.icbc.basface.i18n.BASLanguageStyle;
import com.icbc.basface.i18n.BASThemeStyle;
import com.icbc.basface.logger.Logger;
import com.icbc.basface.mylifecycle.MyResultInterf;
import com.icbc.basface.mylifecycle.RequestManager;
import com.tencent.could.huiyansdk.api.HuiYanAuthEventCallBack;
import com.tencent.could.huiyansdk.entity.AuthUiConfig;
import com.tencent.could.huiyansdk.entity.LanguageStyle;
import com.tencent.could.huiyansdk.entity.PrivateLiveDataEntity;
import com.tencent.could.huiyansdk.enums.HuiYanAuthEvent;
import com.tencent.could.huiyansdk.enums.HuiYanAuthTipsEvent;
import com.tencent.could.huiyansdk.enums.PackageTest;
import com.tencent.could.huiyansdk.enums.PageColorStyle;
import com.tencent.could.huiyansdk.enums.VideoSize;
import com.tencent.could.huiyansdk.privatization.HuiYanPrivateApi;
import com.tencent.could.huiyansdk.privatization.HuiYanPrivateConfig;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class BASConfigManagerForold {
    /**
     * Log tag shared by the Logger calls in this class, so all liveness prompt logs can be
     * filtered together.
     */
    private static final String BASFace_TAG = "BASFaceEncTx_Event";

    /**
     * Used for resource lookups by name, preference reads and writes through BASSPUtils, and
     * MediaPlayer.create.
     */
    private Context mContext;
    /**
     * Toggled by the sound button. While false, a clip that finishes is not replayed; the first
     * play of a new prompt is still created, and the button mutes through volume 0.
     */
    private Boolean isSound = true;

    /**
     * View references bound in onMainViewCreate from the SDK layout; they are usable only after
     * that callback has run.
     */
    private TextView tvFaceTips;
    private TextView tvWarn;
    private TextView tvcountdowntxtview;
    private MediaPlayer mPlayer;
    private ImageView imgSound;
    private ImageView imgTipsAnim;
    private ImageView imgCancel;
    private ImageView ivBackCover;
    private TextView txy_cancel_txt_btn;

    /**
     * One flag per action (mouth, shake, eye, nod). Each starts true and is cleared the first time
     * its prompt is handled, so each action lowers actionNum at most once per view. initAction
     * sets them back to true on view create and destroy.
     */
    private boolean isMouth;
    private boolean isShake;
    private boolean isEye;
    private boolean isDown;

    /**
     * Code of the last message sent to mHandler, or 6 after an unsent pose-keep. A tip whose code
     * equals it is dropped, so a tip that repeats every frame does not restart its clip.
     * onMainViewCreate sets it to 0.
     */
    private int currectMsgWhat;
    /**
     * Action code 1 to 4 set by onAuthEvent when the SDK starts an action check. Action tips from
     * onAuthTipsEvent are forwarded only while it is -1, and POSE_KEEP sets it back to -1. Its
     * starting value is 0, so action tips are held until an action event and then a POSE_KEEP have
     * arrived.
     */
    private int currectAuthEventWhat;

    /**
     * Text size in sp for the warning text and the countdown text; the face tip text uses a fixed
     * 24 sp instead.
     */
    private int oldMoldelSize = 25;


    /**
     * Actions still to perform. It is static, so every instance shares it. getActionNum sets it
     * from the live result, and displayActionNum reads it and then decrements it.
     */
    private static int actionNum; // 动作个数
    /**
     * 是否暂停
     */
    private boolean isPause = false;

    /**
     * 是否是快速点击
     */
    private volatile long lastClickTime = 0;
    /**
     * Minimum gap in ms between two automatic replays in playmyvideo. A replay that comes sooner
     * is skipped, and the repeat chain ends there.
     */
    private volatile int FAST_CLICK_DELAY_TIME = 2000; // 控制点击间隔
    /**
     * Optional settings bean, null when the one-argument constructor is used. onMainViewCreate
     * reads only its logo image resource id.
     */
    private BASConfigBean mBasConfigBean;
    private ImageView logoImg;

    /**
     * Static handler that receives prompt codes 1 to 24. It is assigned inside onMainViewCreate on
     * the UI thread, and every event branch that sends a code goes through it.
     */
    public static Handler mHandler;

    /**
     * Builds the manager without a settings bean, so no custom logo is shown.
     */
    public BASConfigManagerForold(Context context) {
        this.mContext = context;
    }
    /**
     * Builds the manager with a settings bean whose nonzero image resource id is shown as a logo.
     */
    public BASConfigManagerForold(Context context,BASConfigBean basConfigBean) {
        this.mContext = context;
        this.mBasConfigBean = basConfigBean;
    }

    /**
     * 初始化！
     */
    private void initAction() {
        // Sets the four action flags back to true, so the next view counts each action once again.
        isMouth = true;
        isShake = true;
        isEye = true;
        isDown = true;
    }

    /**
     * Plays a raw audio resource from the start. Id 0 is what getIdentifier returns when no
     * resource has the given name, so a missing clip plays nothing. Any previous player is
     * released first, so only one clip is ever held.
     */
    private void playMedia(int id) {
        if (id == 0) {
            return;
        }
        // Stop and free the old player before creating a new one, so two prompts never play over
        // each other.
        if (mPlayer != null) {
            mPlayer.pause();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }

        // MediaPlayer.create returns null when the resource cannot be prepared. Nothing is started
        // then, and the early return below skips attaching a listener.
        mPlayer = MediaPlayer.create(mContext, id);
        if (mPlayer != null) {
            mPlayer.setVolume(1, 1);
            mPlayer.start();
        }
        if (mPlayer == null) {
            return;
        }
        // Two seconds after the clip ends, it is replayed through playmyvideo. This happens only
        // if this player is still the current one, is idle, and sound is on. A prompt that a newer
        // message has replaced is therefore never revived.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Comparing against mp detects that another prompt took over during the
                        // 2000 ms delay; in that case the old clip is left alone.
                        if (mPlayer != null && mPlayer == mp) {
                            if (!mPlayer.isPlaying()) {
                                if (isSound) {
                                    playmyvideo(id);
                                }
                            }
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * 播放视频（快速点击处理）
     */
    private void playmyvideo(final int id) {
        // Replays the same prompt clip in a chain: each completion schedules another replay 2000
        // ms later. The chain stops when sound is off, the page is paused, a newer player replaced
        // this one, or the fast-replay check below rejects it.
        if (id == 0) {
            return;
        }
        // The current player is reset before the pause check, so even a call that returns early
        // leaves nothing playing.
        if (mPlayer != null) {
            mPlayer.pause();
            mPlayer.reset();
        }
        // While the page is not visible, no new player is created. mPlayer stays reset, so the
        // repeat chain ends until a new message arrives.
        if (isPause) {
            return;
        }
        // The reset player is released before being replaced, so its native resources are not held
        // by the discarded object.
        if (mPlayer != null) {
            mPlayer.release();
        }
        // As in playMedia, a null result from create means no clip and no further repeats.
        mPlayer = MediaPlayer.create(mContext, id);
        if (mPlayer != null) {
            mPlayer.setVolume(1, 1);
            mPlayer.start();
        }
        if (mPlayer == null) {
            return;
        }
        // Same completion rule as in playMedia, plus a time gate against lastClickTime.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayer != null && mPlayer == mp) {
                            if (!mPlayer.isPlaying()) {
                                if (isSound) {
                                    long time = System.currentTimeMillis();

                                    // Milliseconds since the last accepted replay. Example: if
                                    // lastClickTime was set 1500 ms ago, 1500 < 2000 and nothing
                                    // is replayed. After 2500 ms the clip plays again and
                                    // lastClickTime is updated.
                                    long differ = time - lastClickTime;
                                    Logger.LOGE(BASFace_TAG, "musicIdx-->文本文字===>1===>毫秒" + differ);
                                    if (differ < FAST_CLICK_DELAY_TIME) {
                                        Logger.LOGE(BASFace_TAG, "musicIdx-->文本文字===>2===>true");
                                    } else {
                                        Logger.LOGE(BASFace_TAG, "musicIdx-->文本文字===>3===>false");
                                        // The timestamp is taken before the recursive call, so the
                                        // next completion measures its gap from this replay.
                                        lastClickTime = System.currentTimeMillis();
                                        playmyvideo(id);
                                    }
                                }
                            }
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * 动作个数展示（多语言）
     */
    @Deprecated
    private String displayActionNum2() {
        int language = BASSPUtils.getInstance().getLanguageEnv(mContext);
        String prefix;
        switch (language) {
            case 0:
                prefix = "还需要完成" + actionNum + "个动作";
                break;
            case 1:
                prefix = "還需要完成" + actionNum + "個動作";
                break;
            case 2:
                prefix = actionNum + "motion(s) left";
                break;
            default:
                prefix = "还需要完成" + actionNum + "个动作";
                break;
        }
        actionNum--;
        return prefix;
    }

    /**
     * 动作次数显示
     *
     * @param mLanguageStyle
     * @return
     */
    private String displayActionNum(BASLanguageStyle mLanguageStyle) {
        // Builds a string resource name such as bas_action_left_ plus the language code, looks it
        // up, and formats actionNum into it. If no string has that name, getIdentifier returns 0
        // and getString throws Resources.NotFoundException.
        String string = "bas_action_left_" + mLanguageStyle.getLanguage();
        int rawId = mContext.getResources().getIdentifier(string, "string", mContext.getPackageName());
        String acTionString = mContext.getResources().getString(rawId, actionNum + "");
        // Post-decrement: with actionNum 3 the text shows 3 and the field becomes 2, ready for the
        // next action prompt.
        actionNum--;
        return acTionString;
    }

    /**
     * 构建慧眼配置
     *
     * @param language
     * @param authLicense
     * @param riskLicense
     * @param huiyanTheme
     * @param showUIType
     * @param cameraPresetEnum
     * @return
     */
    public HuiYanPrivateConfig setConfig(final BASLanguageStyle language, String authLicense, String riskLicense, BASThemeStyle huiyanTheme, final BASAppShowUITypeEnum showUIType, BASConfigCameraPresetEnum cameraPresetEnum) {
        // Builds the SDK configuration and registers the event callback that drives the prompt UI.
        // Licenses, time limits, package size, video cache and language are read from arguments
        // and BASSPUtils, and the language choice is saved back to preferences.
        HuiYanPrivateConfig config = new HuiYanPrivateConfig();
        final AuthUiConfig authConfig = new AuthUiConfig();
        authConfig.setFeedBackTxtColor(0xfffffffe);//对应Color.RGB(255, 255, 254)
        // This layout must contain every view id that onMainViewCreate looks up, since it uses
        // those views without null checks.
        authConfig.setAuthLayoutResId(R.layout.bas_huiyan_fragment_authing_forold);
        // 隐藏人脸引导框
        authConfig.isHideAvatarGuideFrame = true;
        // Without a camera preset, authConfig keeps the SDK's default video size; the null case is
        // only logged.
        if (cameraPresetEnum == null) {
            Logger.LOGE(BASFace_TAG, "BASConfigCameraPresetEnum-->null");
        }
        if (cameraPresetEnum != null) {
            Logger.LOGE(BASFace_TAG, "BASConfigCameraPresetEnum-->" + cameraPresetEnum.getModel());
            authConfig.setVideoSize(cameraPresetEnum.getVideoSize());
        }
        //设置认证事件回调<实时提示等 动作错误>
        HuiYanPrivateApi.setAuthEventCallBack(new HuiYanAuthEventCallBack() {
            // Maps each SDK tip to a message code. Action tips (codes 1 to 4) go out only while no
            // announced action is pending, meaning currectAuthEventWhat is -1. The other tips go
            // out whenever their code differs from the last one sent. Tips without a case are
            // ignored.
            @Override
            public void onAuthTipsEvent(HuiYanAuthTipsEvent tipsEvent) {
                switch (tipsEvent) {
                    case ACT_OPEN_MOUTH:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请张张嘴");
                        // Example: after SHAKE_HEAD_CHECK set both counters to 3, a later
                        // ACT_OPEN_MOUTH tip is held until POSE_KEEP resets currectAuthEventWhat
                        // to -1.
                        if (currectMsgWhat != 1) {
                            if (currectAuthEventWhat == -1) {
                                currectMsgWhat = 1;
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                        break;
                    case ACT_BLINK:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请眨眨眼");
                        if (currectMsgWhat != 2) {
                            if (currectAuthEventWhat == -1) {
                                currectMsgWhat = 2;
                                mHandler.sendEmptyMessage(2);
                            }
                        }
                        break;
                    case ACT_SHAKE_HEAD:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请摇头");
                        if (currectMsgWhat != 3) {
                            if (currectAuthEventWhat == -1) {
                                currectMsgWhat = 3;
                                mHandler.sendEmptyMessage(3);
                            }
                        }
                        break;
                    case ACT_NOD_HEAD:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请点头");
                        if (currectMsgWhat != 4) {
                            if (currectAuthEventWhat == -1) {
                                currectMsgWhat = 4;
                                mHandler.sendEmptyMessage(4);
                            }
                        }
                        break;
                    case POSE_KEEP:
                        //    判断当前一直清空
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->Pose_Keep, 验证中，请保持姿势不变");
                        // After an action was announced by onAuthEvent, POSE_KEEP clears that
                        // marker so the following action tips are forwarded again. Otherwise it
                        // only records code 6 without sending it, so the next tip of any other
                        // code is not taken for a repeat.
                        if (currectAuthEventWhat == 1 || currectAuthEventWhat == 2 || currectAuthEventWhat == 3 || currectAuthEventWhat == 4) {
                            currectAuthEventWhat = -1;
                        } else {
                            currectMsgWhat = 6;
                        }
                        break;
                    case ACT_SCREEN_SHAKING:
                        // Shaking and the face and pose tips below are not gated on
                        // currectAuthEventWhat; they can interrupt an action prompt at any time.
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请不要晃动");
                        if (currectMsgWhat != 7) {
                            currectMsgWhat = 7;
                            mHandler.sendEmptyMessage(7);
                        }
                        break;
                    case NO_FACE:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->没有检测到⼈脸");
                        if (currectMsgWhat != 8) {
                            currectMsgWhat = 8;
                            mHandler.sendEmptyMessage(8);
                        }
                        break;
                    case NO_LEFT_FACE:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请勿遮挡左脸");
                        if (currectMsgWhat != 9) {
                            currectMsgWhat = 9;
                            mHandler.sendEmptyMessage(9);
                        }
                        break;
                    case NO_RIGHT_FACE:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请勿遮挡右脸");
                        if (currectMsgWhat != 10) {
                            currectMsgWhat = 10;
                            mHandler.sendEmptyMessage(10);
                        }
                        break;
                    case NO_MOUTH:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请勿遮挡嘴巴");
                        if (currectMsgWhat != 11) {
                            currectMsgWhat = 11;
                            mHandler.sendEmptyMessage(11);
                        }
                        break;
                    case NO_CHIN:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请勿遮挡下巴");
                        if (currectMsgWhat != 12) {
                            currectMsgWhat = 12;
                            mHandler.sendEmptyMessage(12);
                        }
                        break;
                    case NO_NOSE:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请勿遮挡⿐⼦");
                        if (currectMsgWhat != 13) {
                            currectMsgWhat = 13;
                            mHandler.sendEmptyMessage(13);
                        }
                        break;
                    case NO_LEFT_EYE:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请勿遮挡左眼");
                        if (currectMsgWhat != 14) {
                            currectMsgWhat = 14;
                            mHandler.sendEmptyMessage(14);
                        }
                        break;
                    case NO_RIGHT_EYE:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请勿遮挡右眼");
                        if (currectMsgWhat != 15) {
                            currectMsgWhat = 15;
                            mHandler.sendEmptyMessage(15);
                        }
                        break;
                    case POSE_CLOSER:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请靠近⼀点");
                        if (currectMsgWhat != 17) {
                            currectMsgWhat = 17;
                            mHandler.sendEmptyMessage(17);
                        }
                        break;
                    case POSE_FARTHER:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请离远⼀点");
                        if (currectMsgWhat != 18) {
                            currectMsgWhat = 18;
                            mHandler.sendEmptyMessage(18);
                        }
                        break;
                    case POSE_INCORRECT:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请正脸对准框内");
                        if (currectMsgWhat != 20) {
                            currectMsgWhat = 20;
                            mHandler.sendEmptyMessage(20);
                        }
                        break;
                    case TOO_MANY_FACE:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请确保框内只有⼀张⼈脸");
                        if (currectMsgWhat != 21) {
                            currectMsgWhat = 21;
                            mHandler.sendEmptyMessage(21);
                        }
                        break;
                    case INCOMPLETE_FACE:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请将脸移动到框内");
                        if (currectMsgWhat != 22) {
                            currectMsgWhat = 22;
                            mHandler.sendEmptyMessage(22);
                        }
                        break;
                    case LIGHT_TOO_LOW:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->光线太暗，请调节至适中位置");
                        if (currectMsgWhat != 23) {
                            currectMsgWhat = 23;
                            mHandler.sendEmptyMessage(23);
                        }
                        break;
                    case LIGHT_TOO_STRONG:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->光线太亮，请调节至适中位置");
                        if (currectMsgWhat != 24) {
                            currectMsgWhat = 24;
                            mHandler.sendEmptyMessage(24);
                        }
                        break;
                    // Tip events without a case here send nothing and leave both counters
                    // unchanged.
                    default:
                        break;
                }
            }

            // An action-check event sends its code immediately and also stores it in
            // currectAuthEventWhat. Later tips for actions are then held until POSE_KEEP. The
            // codes match the handler cases: 1 mouth, 2 blink, 3 shake, 4 nod, 5 light check.
            @Override
            public void onAuthEvent(HuiYanAuthEvent event) {
                switch (event) {
                    case START_AUTH:
                        Logger.LOGE(BASFace_TAG, "event-->启动核身认证");
                        break;
                    case SILENCE_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->开始静默检测");
                        break;
                    case OPEN_MOUTH_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->开始张嘴动作检测");
                        if (currectMsgWhat != 1) {
                            currectMsgWhat = 1;
                            currectAuthEventWhat = 1;
                            mHandler.sendEmptyMessage(1);
                        }
                        break;
                    case BLINK_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->开始眨眼动作检测");
                        if (currectMsgWhat != 2) {
                            currectMsgWhat = 2;
                            currectAuthEventWhat = 2;
                            mHandler.sendEmptyMessage(2);
                        }
                        break;
                    case NOD_HEAD_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->开始点头动作检测");
                        if (currectMsgWhat != 4) {
                            currectMsgWhat = 4;
                            currectAuthEventWhat = 4;
                            mHandler.sendEmptyMessage(4);
                        }
                        break;
                    case SHAKE_HEAD_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->开始摇头动作检测");
                        if (currectMsgWhat != 3) {
                            currectMsgWhat = 3;
                            currectAuthEventWhat = 3;
                            mHandler.sendEmptyMessage(3);
                        }
                        break;
                    case REFLECT_CHECK:
                        // The light check sends code 5 but leaves currectAuthEventWhat as it is.
                        // The handler hides the animation and clears the remaining-action text for
                        // it.
                        Logger.LOGE(BASFace_TAG, "event-->启动光线检测");
                        if (currectMsgWhat != 5) {
                            currectMsgWhat = 5;
                            mHandler.sendEmptyMessage(5);
                        }
                        break;
                    case NONE:
                        Logger.LOGE(BASFace_TAG, "event-->NONE,⽆意义，默认事件不回调");
                        break;
                    default:
                        break;
                }
            }

            // Runs when the SDK creates its main view. It re-arms the action flags, binds views,
            // applies the theme color and optional logo, ties pause and resume to the Activity
            // lifecycle, sets up the cancel and sound buttons, and finally posts creation of
            // mHandler to the UI thread.
            @Override
            public void onMainViewCreate(final View parentView) {
                initAction();
                // Resetting to 0 lets the first tip of any code through the repeat check.
                // currectAuthEventWhat is not reset here.
                currectMsgWhat = 0;
                tvFaceTips = parentView.findViewById(R.id.txy_auth_feed_back_txt);
                tvWarn = parentView.findViewById(R.id.txy_auth_feed_back_extra_tip_txt);
                imgTipsAnim = parentView.findViewById(R.id.tips_anim);
                imgSound = parentView.findViewById(R.id.sound_key);
                imgCancel = parentView.findViewById(R.id.cancel_key);
                txy_cancel_txt_btn = parentView.findViewById(R.id.txy_cancel_txt_btn);
                ivBackCover = parentView.findViewById(R.id.iv_back_cover);
                // The back cover image depends on the UI type passed to setConfig.
                ivBackCover.setImageResource(showUIType.getRes());
                tvcountdowntxtview = parentView.findViewById(R.id.txy_count_down_txt_view);
                //根据主题设置提示文字颜色 -1 = 白 其余 = 黑
                if (huiyanTheme.getThemeMode() == -1) {
                    tvWarn.setTextColor(mContext.getResources().getColor(R.color.bas_txy_white));
                } else {
                    tvWarn.setTextColor(mContext.getResources().getColor(R.color.bas_txy_black));
                }
                /**
                 * 配置了自定义LOGO时显示
                 */
                logoImg = parentView.findViewById(R.id.icbc_logo);
                // The logo is shown only when a bean was given with a nonzero image id. Otherwise
                // its visibility stays as the layout defines it.
                if (mBasConfigBean != null && mBasConfigBean.getImgResourceId() != 0) {
                    logoImg.setVisibility(View.VISIBLE);
                    logoImg.setImageResource(mBasConfigBean.getImgResourceId());
                }


                // The view's context must be an Activity; the cast throws otherwise. The Activity
                // is used for lifecycle binding and runOnUiThread.
                Activity act = (Activity) parentView.getContext();
                // The lifecycle callbacks set isPause, which makes playmyvideo stop the repeat
                // chain while the page is hidden.
                new RequestManager(new MyResultInterf() {
                    @Override
                    public void onResume() { // 页面可见
                        isPause = false;
                    }

                    @Override
                    public void onPause() { // 页面不可见
                        // isPause is set only when a player exists, so a pause with no clip leaves
                        // the flag unchanged.
                        if (mPlayer != null) {
                            isPause = true;
                            mPlayer.pause();
                        }
                    }

                    @Override
                    public void onDestroy() {

                    }
                }).bind(act);
                // Applies the larger text sizes; these calls override the sizes defined in the
                // layout.
                tvWarn.setTextSize(TypedValue.COMPLEX_UNIT_SP, oldMoldelSize);
                tvcountdowntxtview.setTextSize(TypedValue.COMPLEX_UNIT_SP, oldMoldelSize);
                tvFaceTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                //取消
                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards the tap to the layout's cancel text button, so the image runs
                        // the same cancel handling as that button.
                        txy_cancel_txt_btn.performClick();
                    }
                });
                //声音
                imgSound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the sound state and the icon. Muting only sets the volume to 0,
                        // so the clip keeps running silently and then ends the repeat chain,
                        // because isSound is false.
                        if (isSound) {
                            isSound = false;
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgSound.setImageResource(R.drawable.cloudwalk_ic_volume_off);
                                }
                            });
                            if (mPlayer != null) {
                                mPlayer.setVolume(0, 0);
                            }
                        } else {
                            // Unmuting stops a clip that is still playing and restores full
                            // volume. Sound resumes with the next prompt message, which creates a
                            // new player.
                            isSound = true;
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgSound.setImageResource(R.drawable.cloudwalk_ic_volume_up);
                                }
                            });
                            if (mPlayer != null) {
                                if (mPlayer.isPlaying()) {
                                    mPlayer.pause();
                                    mPlayer.reset();
                                }
                                mPlayer.setVolume(1, 1);
                            }
                        }
                    }
                });

                // The Handler is created inside runOnUiThread, so its no-argument constructor
                // binds it to the main looper and handleMessage can update views.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (mPlayer != null) {
                                    mPlayer.pause();
                                    mPlayer.reset();
                                }
                                Logger.LOGE("动作提示事件===》", String.valueOf(msg.what));
                                int resourceId;
                                switch (msg.what) {
                                    case 1:
                                        //请张嘴
                                        String name = "bas_please_mouth_" + language.getLanguage();
                                        // Example: prefix bas_please_mouth_ plus the language code
                                        // gives the raw name. When no such clip exists the id is
                                        // 0, and playMedia then plays nothing.
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        imgTipsAnim.setVisibility(View.VISIBLE);
                                        imgTipsAnim.setImageResource(R.drawable.txy_mouth_anim);
                                        ((AnimationDrawable) imgTipsAnim.getDrawable()).start();
                                        // Only the first mouth prompt of this view lowers the
                                        // count. Repeated mouth prompts replay audio and animation
                                        // without changing the text.
                                        if (isMouth) {
                                            tvWarn.setText(displayActionNum(language));
                                            isMouth = false;
                                        }
                                        break;
                                    case 2:
                                        //请眨眨眼

                                        name = "bas_please_eye_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        imgTipsAnim.setVisibility(View.VISIBLE);
                                        imgTipsAnim.setImageResource(R.drawable.txy_eye_anim);
                                        ((AnimationDrawable) imgTipsAnim.getDrawable()).start();
                                        if (isEye) {
                                            tvWarn.setText(displayActionNum(language));
                                            isEye = false;
                                        }
                                        break;
                                    case 3:
                                        //请摇摇头
                                        name = "bas_please_shake_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        imgTipsAnim.setVisibility(View.VISIBLE);
                                        imgTipsAnim.setImageResource(R.drawable.txy_shake_anim);
                                        ((AnimationDrawable) imgTipsAnim.getDrawable()).start();
                                        if (isShake) {
                                            tvWarn.setText(displayActionNum(language));
                                            isShake = false;
                                        }
                                        break;
                                    case 4:
                                        //请点点头
                                        name = "bas_please_down_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        imgTipsAnim.setVisibility(View.VISIBLE);
                                        imgTipsAnim.setImageResource(R.drawable.txy_down_anim);
                                        ((AnimationDrawable) imgTipsAnim.getDrawable()).start();
                                        if (isDown) {
                                            tvWarn.setText(displayActionNum(language));
                                            isDown = false;
                                        }
                                        break;
                                    case 5:
                                        //保持姿势不变
                                        imgTipsAnim.setVisibility(View.GONE);
                                        // Code 5 comes from the light check. The animation is
                                        // hidden before its clip plays.
                                        name = "bas_pose_keep_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);

                                        // The remaining-action text is cleared, because no action
                                        // is asked for during this phase.
                                        tvWarn.setText("");
                                        break;
                                    case 6:
                                        //请保持
                                        name = "bas_act_silence_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 7:
                                        //请不要晃动
                                        name = "bas_screen_shaking_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 8:
                                        //没有检测到人脸
                                        name = "bas_no_face_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 9:
                                        //请勿遮挡左脸
                                        name = "bas_no_left_face_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 10:
                                        //请勿遮挡右脸
                                        name = "bas_no_right_face_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 11:
                                        //请勿遮挡嘴巴
                                        name = "bas_no_mouth_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 12:
                                        //请勿遮挡下巴
                                        name = "bas_no_chine_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 13:
                                        //请勿遮挡鼻子
                                        name = "bas_no_nose_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 14:
                                        //请勿遮挡左眼
                                        name = "bas_no_left_eye_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 15:
                                        //请勿遮挡右眼
                                        name = "bas_no_right_eye_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 16:
                                        //请保持脸在检测框内
                                        tvFaceTips.setText("请保持脸在检测框内");
                                        // This case also writes a fixed Chinese sentence to the
                                        // face tip view, whatever language is in use.
                                        name = "bas_pose_not_in_rect_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 17:
                                        //请靠近一点
                                        name = "bas_pose_closer_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 18:
                                        //请离远一点
                                        name = "bas_pose_farther_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 19:
                                        //请睁开眼睛
                                        name = "bas_pose_open_eye_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 20:
                                        //脸部不正确
                                        name = "bas_pose_incorrect_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 21:
                                        //请确保框内只有一张人脸
                                        name = "bas_too_many_face_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 22:
                                        //请将脸移动到框内
                                        name = "bas_face_move_in_rect_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 23:
                                        //光线太暗，请调节至适中位置
                                        name = "bas_light_too_dim_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());

                                        playMedia(resourceId);
                                        break;
                                    case 24:
                                        //光线太亮，请调节至适中位置
                                        name = "bas_light_too_bright_" + language.getLanguage();
                                        resourceId = mContext.getResources().getIdentifier(name, "raw", mContext.getPackageName());
                                        playMedia(resourceId);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                    }
                });
            }

            @Override
            public void onMainViewDestroy() {
                initAction();
                if (null != mPlayer) {
                    // The release runs 100 ms later on a new Handler, and it reads mPlayer at that
                    // time rather than at scheduling time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.pause();
                            mPlayer.release();
                            mPlayer = null;
                            Logger.LOGD("onMainViewDestroy, 语音媒体已释放");
                        }
                    }, 100);
                }
                // Puts the Resources locale back to the JVM default after the check view closes.
                restoreLanguage(mContext);
            }

            @Override
            public void onBeginTransition() {

            }

            @Override
            public void onEndTransition() {

            }
        });
        // This may be replaced below when the theme has no PageColorStyle. The replacement built
        // by initAuthUiConfig does not carry the layout-independent settings made on authConfig
        // here, such as the hidden guide frame.
        config.setAuthUiConfig(authConfig);
        //设置算法License
        if (authLicense != null && !"".equals(authLicense)) {
            // A null or empty authLicense falls back to the file name YTFaceSDK.license;
            // riskLicense falls back to turing.lic in the same way.
            config.setAuthLicense(authLicense);
        } else {
            config.setAuthLicense("YTFaceSDK.license");
        }
        if (riskLicense != null && !"".equals(riskLicense)) {
            config.setRiskLicense(riskLicense);
        } else {
            config.setRiskLicense("turing.lic");
        }
        config.setRecordVideo(false);

        // A theme with a PageColorStyle uses it directly. Otherwise the theme's JSON is first
        // written to preferences, then read back by initAuthUiConfig to build a new AuthUiConfig.
        PageColorStyle style = huiyanTheme.getStyle();

        if (style != null) {
            config.setPageColorStyle(style);
        } else {
            //预配置界面参数
            try {
                preSaveUIConfig(huiyanTheme.getThemeStype(huiyanTheme.getThemeMode()));
                config.setAuthUiConfig(initAuthUiConfig(cameraPresetEnum));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cameraPresetEnum != null) {
            // Only preset type 1 asks the SDK for the best original size on long checks; other
            // types leave that option unset.
            if (cameraPresetEnum.getType() == 1) {
                // 开启同步长视频
                config.setLongCheckNeedBestOriginalSize(1);
            }
        }
        //时间单位由秒转为毫秒
        int authTime = BASSPUtils.getInstance().getTimes(mContext)[0] * 1000;
        // The stored times are in seconds; example: a stored 10 becomes 10000 ms for
        // setAuthTimeOutMs.
        Logger.LOGE(BASFace_TAG, "动作时间：" + authTime);
        int prepare = BASSPUtils.getInstance().getTimes(mContext)[1];
        Logger.LOGE(BASFace_TAG, "准备时间：" + prepare);
        config.setAuthTimeOutMs(authTime);
        config.setPackageTest(setPackage(BASSPUtils.getInstance().getPackage(mContext)));
        // Preparation time is also stored in seconds and converted to ms only here.
        config.setPrepareFaceTimeOutMs(prepare * 1000);
        config.setCloseEncrypt(false);
        config.setRecordVideo(false);
        // Comes from setDeployVideoMsg, which stores true when the delivered JSON has no
        // isDeleteVideoCache key.
        config.setDeleteVideoCache(BASSPUtils.getInstance().getDeployIsDeleteVideoCache(mContext));
        //设置语言
        Logger.LOGE(BASFace_TAG, "使用语言：" + language.getDesc());
        // Thai and any other language map to CUSTOMIZE_LANGUAGE. For those, the branch below also
        // passes the language code the SDK needs.
        config.setLanguageStyle(setLanguage(language));
        //使用⾃定义语⾔, 需要设置languageStyle为LanguageStyle.CUSTOMIZE_LANGUAGE
        if (config.getLanguageStyle() == LanguageStyle.CUSTOMIZE_LANGUAGE) {
            Logger.LOGE("使用自定义语言");
            config.setLanguageCode(language.getCode());
            Logger.LOGE("使用自定义语言为：" + config.getLanguageCode());

        }
        //关闭算法加密
        config.setCloseEncrypt(true);
        //保存语言
        BASSPUtils.getInstance().saveLanguageEnv(mContext, language.getLanguage());
        changeRawMedia(language);
        return config;
    }

    /**
     * 区分包大小：1 - 中，2 - 小，3 - 仅测试，其余 - 最大
     *
     * @param packageValue
     * @return
     */
    private PackageTest setPackage(int packageValue) {
        // Example: setDeployMsg stores 0 when the version is 1.2 or newer, and 0 falls to the
        // default, so PackageTest.BIG is used.
        switch (packageValue) {
            case 1:
                return PackageTest.MEDIUM;
            case 2:
                return PackageTest.SMALL;
            case 3:
                return PackageTest.ONLY_TEST;
            default:
                return PackageTest.BIG;
        }
    }

    //配置预设
    private AuthUiConfig initAuthUiConfig(BASConfigCameraPresetEnum cameraPresetEnum) {
        // Builds a UI config purely from stored preferences. The video size string "720P" or
        // "480P" is mapped, with 480P for anything else, and a camera preset overrides it. Layout
        // id -1 selects the default layout, and entries 1 to 5 of the stored array are the colors.
        AuthUiConfig authUiConfig = new AuthUiConfig();
        switch (BASSPUtils.getInstance().getDeployVideoSize(mContext)) {
            case "720P":
                authUiConfig.setVideoSize(VideoSize.SIZE_720P);
                break;
            case "480P":
                authUiConfig.setVideoSize(VideoSize.SIZE_480P);
                break;
            default:
                authUiConfig.setVideoSize(VideoSize.SIZE_480P);
                break;
        }
        // A preset's video size always wins over the stored string, so the switch above matters
        // only when no preset is given.
        if (cameraPresetEnum != null) {
            Logger.LOGE(BASFace_TAG, "BASConfigCameraPresetEnum-->" + cameraPresetEnum.getModel());
            authUiConfig.setVideoSize(cameraPresetEnum.getVideoSize());
        }
        authUiConfig.setShowCountdown(BASSPUtils.getInstance().getDeployIsShow(mContext)[0]);
        authUiConfig.setShowErrorDialog(BASSPUtils.getInstance().getDeployIsShow(mContext)[1]);
        int layoutId = BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[0];
        // -1 in the stored layout slot means no custom layout was delivered, so the default layout
        // is used.
        authUiConfig.setAuthLayoutResId(layoutId == -1 ? R.layout.bas_huiyan_fragment_authing_forold : layoutId);
        authUiConfig.setFeedBackErrorColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[1]);
        authUiConfig.setFeedBackTxtColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[2]);
        authUiConfig.setAuthCircleErrorColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[3]);
        authUiConfig.setAuthCircleCorrectColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[4]);
        authUiConfig.setAuthLayoutBgColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[5]);
        return authUiConfig;
    }


    /**
     * @param configResult
     * @return [0]时间 [1]准备时间 [2]清晰度 [3]是否显示倒计时 [4]是否显示错误弹框 [5]显示动作 提示布局 [6]提示文字颜色 [7]提示框 文字颜色 [8],提示动作 文字颜色 [9]提示一切ok文字颜色 [10] 提示框背景颜色  其余语言，最后一位安全级别
     */
    public String[] analyzingConfig(String configResult) throws JSONException {
        // Splits the delivered string with BASSplitUtil. Entry 0 is the deploy JSON and entry 5 is
        // the video JSON; both are saved to preferences and then read back. Returns a flat array:
        // stored values in slots 0 to 10, entries 1 onward of the split from slot 11, and the
        // safety level in the last slot.
        Logger.LOGE("下发config", configResult);
        String[] contentArray = new BASSplitUtil().split(configResult);
        setDeployMsg(contentArray[0]);
        setDeployVideoMsg(contentArray[5]);
        int[] configs = BASSPUtils.getInstance().getTimes(mContext);
        boolean[] bs = BASSPUtils.getInstance().getDeployIsShow(mContext);
        int[] bs1 = BASSPUtils.getInstance().getDeployAuth_Feed(mContext);
        // Size is split length plus 11. Example: with 7 split entries the array has 18 slots;
        // entries 1 to 6 fill slots 11 to 16 and slot 17 holds the safety level.
        String[] deployResult = new String[3 + contentArray.length + 7 + 1];
        deployResult[0] = String.valueOf(configs[0]);//单位：秒   [0]时间
        deployResult[1] = String.valueOf(configs[1]);//单位 ：秒 [1]准备时间
        deployResult[2] = BASSPUtils.getInstance().getDeployVideoSize(mContext);//[2]清晰度
        deployResult[3] = String.valueOf(bs[0]);//[3]是否显示倒计时
        deployResult[4] = String.valueOf(bs[1]);//[4]是否显示错误弹框
        // Slots 5 to 10 expect six stored values. Any extra value would land at slot 11 or later
        // and be overwritten by the loop below.
        for (int i = 0; i < bs1.length; i++) {
            deployResult[i + 5] = String.valueOf(bs1[i]);//[5]显示动作 提示布局  [6]提示文字颜色 [7]提示框 文字颜色 [8]提示动作 文字颜色 [9]提示一切ok文字颜色 [10] 提示框背景颜色
        }
        // Split entry 0 is skipped because its content was already stored through setDeployMsg.
        // Entry 5 is copied as text even though it was also parsed as JSON.
        for (int i = 1; i < contentArray.length; i++) {
            deployResult[i + 5 + 5] = contentArray[i];//其他语言[0]不取
        }
        // When fewer than three time values are stored, the last slot stays null.
        if (configs.length >= 3) {
            deployResult[deployResult.length - 1] = String.valueOf(configs[2]);//安全级别
        }
        return deployResult;
    }

    /**
     * 存储配置文件中的数据
     *
     * @param str
     */
    private void setDeployMsg(String str) throws JSONException {
        // Every field is read before anything is saved. A missing key throws JSONException from
        // getInt or getString, which reaches the caller and leaves the preferences untouched.
        JSONObject json = new JSONObject(str);
        int authTimeOutMs = json.getInt("authTimeOutMs");
        int prepareTimeOutMs = json.getInt("prepareFaceTimeOutMs");
        int safetyLevel = json.getInt("safetyLevel");
        JSONObject json2 = json.getJSONObject("AuthUiConfig");
        String videoSize = json2.getString("videoSize");
        boolean isShowCountDown = json2.getBoolean("isShowCountDown");
        boolean isShowErrorDialog = json2.getBoolean("isShowErrorDialog");
        int authLayoutResId = json2.getInt("authLayoutResId");
        int feedBackErrorColor = json2.getInt("feedBackErrorColor");
        int feedBackTxtColor = json2.getInt("feedBackTxtColor");
        int authCircleErrorColor = json2.getInt("authCircleErrorColor");
        int authCircleCorrectColor = json2.getInt("authCircleCorrectColor");
        int authLayoutBgColor = json2.getInt("authLayoutBgColor");
        int pack = 0;
        // Only versions below 1.2 read a package size from the JSON. Newer versions save 0, which
        // setPackage maps to BIG.
        if (BASSelfElementUtil.getSelfVersion() < 1.2) {
            //1.2以下版本读取包大小
            pack = json.getInt("package");
        }
        //时间
        BASSPUtils.getInstance().savePackage(mContext, pack);
        // setConfig multiplies both stored times by 1000, so they are treated as seconds there,
        // whatever the JSON key names say.
        BASSPUtils.getInstance().saveTimes(mContext, authTimeOutMs, prepareTimeOutMs, safetyLevel);
        BASSPUtils.getInstance().setDeploy(mContext, videoSize, isShowCountDown, isShowErrorDialog, authLayoutResId, feedBackErrorColor,
                feedBackTxtColor, authCircleErrorColor, authCircleCorrectColor, authLayoutBgColor
        );
    }

    /**
     * @param str
     * @throws JSONException
     */
    private void setDeployVideoMsg(String str) throws JSONException {
        JSONObject json = new JSONObject(str);
        // Both keys are optional: a missing needVideo means false and a missing isDeleteVideoCache
        // means true, and neither missing key raises an exception.
        boolean needVideo = json.has("needVideo") ? json.getBoolean("needVideo") : false;
        boolean isDeleteVideoCache = json.has("isDeleteVideoCache") ? json.getBoolean("isDeleteVideoCache") : true;//是否删除视频缓存
        //是否录制视频
        BASSPUtils.getInstance().setDeployVideoMsg(mContext, needVideo, isDeleteVideoCache);
    }

    /**
     * Reads fixed positions: 12 error code, 13 message, 14 live result, 15 risk result, 16 extra
     * info. The array needs at least 17 entries, and entry 12 must parse as an int or
     * NumberFormatException is thrown. Entry 14 also seeds actionNum through getActionNum.
     */
    public PrivateLiveDataEntity getPrivateLiveDataByUse(String[] result) {
        getActionNum(result[14]);
        PrivateLiveDataEntity entity = new PrivateLiveDataEntity();
        entity.setErrorCode(Integer.parseInt(result[12]));
        entity.setErrorMsg(result[13]);
        entity.setExtraInfo(result[16]);
        entity.setLiveResult(result[14]);
        entity.setRiskResult(result[15]);
        return entity;
    }


    private void getActionNum(String result) {
        try {
            // Counts the comma-separated entries of actionData. Example: "1,3" gives 2, the value
            // "5" means no actions, and invalid JSON or a missing key gives 0. An empty string
            // still yields 1, because split returns one empty element.
            JSONObject json = new JSONObject(result);
            String action = json.getString("actionData");
            Log.e("dev_actionData", action);
            if ("5".equals(action)) {
                actionNum = 0;
            } else {
                String[] str = action.split(",");
                actionNum = str.length;
            }
        } catch (JSONException e) {
            actionNum = 0;
            e.printStackTrace();
        }
    }

    /**
     * @param index
     * @return
     */
    private LanguageStyle setLanguage(int index) {
        switch (index) {
            case 0:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.SIMPLIFIED_CHINESE;");
                return LanguageStyle.SIMPLIFIED_CHINESE;
            case 1:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.TRADITIONAL_CHINESE;");
                return LanguageStyle.TRADITIONAL_CHINESE;
            case 2:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.ENGLISH;");
                return LanguageStyle.ENGLISH;
            case 3:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.CUSTOMIZE_LANGUAGE --> Thai;");
                return LanguageStyle.CUSTOMIZE_LANGUAGE;
            default:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.CUSTOMIZE_LANGUAGE;");
                return LanguageStyle.CUSTOMIZE_LANGUAGE;
        }
    }

    /**
     * @param mLanguageStyle
     * @return
     */
    private LanguageStyle setLanguage(BASLanguageStyle mLanguageStyle) {
        // Maps the app language to the SDK enum. Only simplified Chinese, traditional Chinese and
        // English have SDK values; Thai and any other language become CUSTOMIZE_LANGUAGE.
        switch (mLanguageStyle) {
            case SIMPLIFIED_CHINESE:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.SIMPLIFIED_CHINESE;");
                return LanguageStyle.SIMPLIFIED_CHINESE;
            case TRADITIONAL_CHINESE:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.TRADITIONAL_CHINESE;");
                return LanguageStyle.TRADITIONAL_CHINESE;
            case ENGLIST:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.ENGLISH;");
                return LanguageStyle.ENGLISH;
            case Thai:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.CUSTOMIZE_LANGUAGE --> Thai;");
                return LanguageStyle.CUSTOMIZE_LANGUAGE;
            default:
                Logger.LOGD("透传给腾讯 -> LanguageStyle.CUSTOMIZE_LANGUAGE;");
                return LanguageStyle.CUSTOMIZE_LANGUAGE;

        }
    }

    /**
     * 替换语音文件
     *
     * @param mLanguageStyle
     */
    public void changeRawMedia(BASLanguageStyle mLanguageStyle) {
        shiftLanguage(mContext, mLanguageStyle.getLocale());
    }

    /**
     * 恢复语言
     *
     * @param context
     */
    public static void restoreLanguage(Context context) {
        // Sets the Resources configuration locale back to Locale.getDefault() and applies it with
        // the current display metrics. onMainViewDestroy calls this when the check view closes.
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        //应用用户选择语言
        config.locale = Locale.getDefault();
        Logger.LOGD("restore Locale config.locale = " + config.locale);
        resources.updateConfiguration(config, dm);
    }


    public static void shiftLanguage(Context mContext, Locale mLocale) {
    }

    //预配置界面参数
    public void preSaveUIConfig(String str) throws JSONException {
        // Stores only the AuthUiConfig part of a theme JSON, using the same keys as setDeployMsg
        // but without times, safety level or package size. A missing key throws before anything is
        // saved, and setConfig then keeps its first AuthUiConfig.
        JSONObject json = new JSONObject(str);
        JSONObject json2 = json.getJSONObject("AuthUiConfig");
        String videoSize = json2.getString("videoSize");
        boolean isShowCountDown = json2.getBoolean("isShowCountDown");
        boolean isShowErrorDialog = json2.getBoolean("isShowErrorDialog");
        int authLayoutResId = json2.getInt("authLayoutResId");
        int feedBackErrorColor = json2.getInt("feedBackErrorColor");
        int feedBackTxtColor = json2.getInt("feedBackTxtColor");
        int authCircleErrorColor = json2.getInt("authCircleErrorColor");
        int authCircleCorrectColor = json2.getInt("authCircleCorrectColor");
        int authLayoutBgColor = json2.getInt("authLayoutBgColor");

        BASSPUtils.getInstance().setDeploy(mContext, videoSize, isShowCountDown, isShowErrorDialog, authLayoutResId, feedBackErrorColor,
                feedBackTxtColor, authCircleErrorColor, authCircleCorrectColor, authLayoutBgColor
        );
    }

}
