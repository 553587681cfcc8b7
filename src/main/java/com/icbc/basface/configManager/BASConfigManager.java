/*
 * Builds the HuiYanPrivateConfig for a face liveness check and drives the on-screen and spoken
 * prompts while the check runs. setConfig registers a callback with HuiYanPrivateApi. That
 * callback reduces tip and progress events to numeric codes, drops a code equal to the last one
 * sent, and posts the rest to a static Handler that onMainViewCreate builds on the UI thread. The
 * handler shows an action animation, plays a raw audio clip chosen by language, and shows how many
 * actions remain. Deployment settings arrive as one delimited string that analyzingConfig splits,
 * parses and stores through BASSPUtils, and setConfig and initAuthUiConfig later read those stored
 * values back. getPrivateLiveDataByUse turns the array built by analyzingConfig into a result
 * entity and sets the static action count that the prompt text counts down.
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

/**
 * Each instance holds the view references and prompt state for one check screen. mHandler and
 * actionNum are static, so every instance shares them, and the latest writer wins.
 */
public class BASConfigManager {
    /**
     * Tag passed to Logger for every event and tip line, so the whole check can be filtered out of
     * the log by one tag.
     */
    private static final String BASFace_TAG = "BASFaceEncTx_Event";
    /**
     * Used for resource lookups by name, for creating MediaPlayer instances and for every
     * BASSPUtils read and write. restoreLanguage changes the locale on this context's Resources.
     */
    private Context mContext;

    //当前音频播放器
    private MediaPlayer mPlayer;
    //文字提示
    private TextView tvFaceTips, tvWarn;
    //动作提示动画
    private ImageView imgTipsAnim;
    //语音开关
    private ImageView imgSound;
    /**
     * Cancel icon from the auth layout. Its click is forwarded to txy_cancel_txt_btn.
     */
    private ImageView imgCancel;
    /**
     * Text cancel button in the same layout. imgCancel clicks it programmatically, so both
     * controls end in the same click handling.
     */
    private TextView txy_cancel_txt_btn;
    //默认开启语音
    private Boolean isSound = true;
    //回调消息队列
    public static Handler mHandler;
    //回调消息调度,数字消息防重
    private int currectMsgWhat;
    //authEvent回调的消息防重
    private int currectAuthEventWhat;
    //首次进入的标识判断
    private boolean isMouth, isShake, isEye, isDown;
    //需要完成的动作数量
    private static int actionNum;
    /**
     * Optional extra settings. onMainViewCreate reads it only to decide whether to show logoImg.
     */
    private BASConfigBean mBasConfigBean;
    /**
     * Made visible only when mBasConfigBean is non-null and returns a non-zero image resource id.
     * Otherwise it keeps the visibility given by the layout.
     */
    private ImageView logoImg;
    /**
     * Background cover whose image comes from the appShowUIType passed to setConfig.
     */
    private ImageView ivBackCover;

    /**
     * Leaves mBasConfigBean null, so onMainViewCreate skips the logo setup entirely.
     */
    public BASConfigManager(Context context) {
        this.mContext = context;
    }

    public BASConfigManager(Context mContext, BASConfigBean basConfigBean) {
        this.mContext = mContext;
        this.mBasConfigBean = basConfigBean;
    }

    /**
     * A true flag means the remaining-action count has not yet been shown for that action on the
     * current screen. Both view creation and view destruction call this, so each new screen shows
     * the count once per action type.
     */
    private void initAction() {
        isMouth = true;
        isShake = true;
        isEye = true;
        isDown = true;
    }

    /**
     * 播放语音
     */
    private void playMedia(int alertRaw) {
        // Plays only while sound is on. Releasing the previous player before creating the next
        // means at most one MediaPlayer is held at a time. MediaPlayer.create returns null when
        // the clip cannot be prepared, and then nothing plays and mPlayer stays null. When sound
        // is toggled off, the existing player is kept, and this check skips every later clip until
        // sound is turned back on.
        if (isSound) {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            mPlayer = MediaPlayer.create(mContext, alertRaw);
            if (mPlayer != null) {
                mPlayer.start();
            }
        }
    }

    /**
     * 根据语言翻译 当前还需完成几个动作
     *
     * @return 返回提示语
     */
    @Deprecated
    private String displayActionNum2() {
        // Chooses the phrase by the language number saved with BASSPUtils, where 0, 1 and 2 pick
        // the listed phrases and any other number falls back to the first. The count is put into
        // the phrase before the static counter is reduced. For example, with actionNum 3 and
        // language 2 the result is "3motion(s) left", and actionNum becomes 2.
        String text;
        int languageEnv = BASSPUtils.getInstance().getLanguageEnv(mContext);
        //0:简体中文 1:繁体中文 2:英文
        switch (languageEnv) {
            case 0:
                text = "还需要完成" + actionNum + "个动作";
                break;
            case 1:
                text = "還需要完成" + actionNum + "個動作";
                break;
            case 2:
                text = actionNum + "motion(s) left";
                break;
            default:
                text = "还需要完成" + actionNum + "个动作";
                break;
        }
        // The decrement comes after the text is built, so the value shown is the count before this
        // action, and the next call shows one fewer.
        actionNum--;
        return text;
    }

    /**
     * 根据语言翻译 当前还需完成几个动作
     *
     * @return 返回提示语
     */
    private String displayActionNum(BASLanguageStyle style) {

        // Builds a string resource name from the prefix bas_action_left_ followed by
        // style.getLanguage(). getString then formats that resource with the current actionNum,
        // passed as text, as its single argument. For example, with actionNum 2 the first call
        // formats "2" into the string and leaves actionNum at 1 for the next action prompt.
        String languageSuffix = "" + style.getLanguage();
        String tip = "bas_action_left_" + languageSuffix;
        // getIdentifier returns 0 when no resource has that name, and getString then throws. A
        // bas_action_left_ string must therefore exist for every language passed to setConfig.
        int id = mContext.getResources().getIdentifier(tip, "string", mContext.getPackageName());
        String result = mContext.getResources().getString(id, "" + actionNum);
        actionNum--;
        return result;
    }


    /**
     * 输入部分参数, 配置核身流程
     *
     * @param appShowUIType             流程UI
     * @param basConfigCameraPresetEnum 相机预设
     */
    public HuiYanPrivateConfig setConfig(BASLanguageStyle language, String authLicense, String riskLicense, BASThemeStyle theme, BASAppShowUITypeEnum appShowUIType, BASConfigCameraPresetEnum basConfigCameraPresetEnum) {
        // Builds the config in a fixed order. It sets a first AuthUiConfig, registers the event
        // callback, and sets the licenses. Next comes either the theme's page color style or a
        // second AuthUiConfig built from the theme JSON. Last come timeouts, package level, cache
        // and language settings, and the saved language number. The timeout, package and cache
        // values are read back from BASSPUtils, so analyzingConfig must have stored them
        // beforehand.
        HuiYanPrivateConfig config = new HuiYanPrivateConfig();
        AuthUiConfig mAuthUiConfig = new AuthUiConfig();
        //设置反馈字体颜色
        mAuthUiConfig.setFeedBackTxtColor(0xFFFFFFFE);
        //核身界面UI
        mAuthUiConfig.setAuthLayoutResId(R.layout.bas_huiyan_fragment_authing);
        //隐藏头像引导框
        mAuthUiConfig.isHideAvatarGuideFrame = true;
        //未配置BASConfigCameraPresetEnum，空指针
        if (basConfigCameraPresetEnum == null) {
            // With no preset, the video size on this first AuthUiConfig is left unset.
            Logger.LOGE(BASFace_TAG, "BASConfigCameraPresetEnum-->null");
        }
        if (basConfigCameraPresetEnum != null) {
            Logger.LOGE(BASFace_TAG, "BASConfigCameraPresetEnum-->" + basConfigCameraPresetEnum.getModel());
            mAuthUiConfig.setVideoSize(basConfigCameraPresetEnum.getVideoSize());
        }
        //核身SDK的回调-------authEvent 为SDK处于检测中；  authTipsEvent为动作信息
        HuiYanPrivateApi.setAuthEventCallBack(new HuiYanAuthEventCallBack() {
            //核身时的动作回调，切换点头摇头等
            @Override
            public void onAuthTipsEvent(HuiYanAuthTipsEvent authTipsEvent) {
                // Each tip event maps to a fixed code: 1 to 4 for actions, 7 to 15, 17, 18 and 20
                // to 24 for pose, occlusion and lighting problems. A code is posted only when it
                // differs from currectMsgWhat, the last code recorded. For example, five NO_FACE
                // tips in a row post 8 once, while NO_FACE, POSE_CLOSER, NO_FACE posts 8, 17, 8.
                // Tip values with no case here do nothing.
                switch (authTipsEvent) {
                    case ACT_OPEN_MOUTH:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请张张嘴");
                        if (currectMsgWhat != 1) {
                            currectMsgWhat = 1;
                            mHandler.sendEmptyMessage(1);
                        }
                        break;

                    case ACT_BLINK:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请眨眨眼");
                        if (currectMsgWhat != 2) {
                            currectMsgWhat = 2;
                            mHandler.sendEmptyMessage(2);
                        }
                        break;

                    case ACT_SHAKE_HEAD:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请摇头");
                        if (currectMsgWhat != 3) {
                            currectMsgWhat = 3;
                            mHandler.sendEmptyMessage(3);
                        }
                        break;

                    case ACT_NOD_HEAD:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->请点头");
                        if (currectMsgWhat != 4) {
                            currectMsgWhat = 4;
                            mHandler.sendEmptyMessage(4);
                        }
                        break;

                    case POSE_KEEP:
                        Logger.LOGE(BASFace_TAG, "tipsEvent-->Pose_Keep, 验证中，请保持姿势不变");
                        //当前处于动作检测中时，重置authEvent标识并直接返回
                        if (currectAuthEventWhat == 1
                                || currectAuthEventWhat == 2
                                || currectAuthEventWhat == 3
                                || currectAuthEventWhat == 4) {
                            // The first POSE_KEEP after an action check started clears the action
                            // marker and returns without touching currectMsgWhat. The next
                            // POSE_KEEP therefore reaches the else branch.
                            currectAuthEventWhat = -1;
                            return;
                        } else {
                            // Records 6 without posting a message. Its only effect is that the
                            // next tip of any other code, even the one sent just before the pose,
                            // passes the duplicate check. For example, NO_FACE posts 8, POSE_KEEP
                            // records 6, and another NO_FACE posts 8 again.
                            currectMsgWhat = 6;
                        }
                        break;

                    case ACT_SCREEN_SHAKING:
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

                }

            }

            //核身的过程事件（start_auth等）
            @Override
            public void onAuthEvent(HuiYanAuthEvent authEvent) {

                // REFLECT_CHECK posts code 5. The four action checks post codes 1 to 4 and also
                // record the action in currectAuthEventWhat, which POSE_KEEP consults. START_AUTH,
                // SILENCE_CHECK and NONE are only logged. Action checks and action tips share
                // codes, so whichever arrives first posts and the matching one after it is
                // dropped.
                switch (authEvent) {
                    case START_AUTH:
                        Logger.LOGE(BASFace_TAG, "event-->启动核身认证");
                        break;
                    case REFLECT_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->启动光线检测");
                        if (currectMsgWhat != 5) {
                            currectMsgWhat = 5;
                            mHandler.sendEmptyMessage(5);
                        }
                        break;
                    case SILENCE_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->开始静默检测");
                        break;
                    case OPEN_MOUTH_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->开始张嘴动作检测");
                        if (currectMsgWhat != 1) {
                            // If a mouth tip already set currectMsgWhat to 1, this whole block is
                            // skipped and currectAuthEventWhat is not set. A later POSE_KEEP then
                            // takes the else branch instead of returning.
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
                    case SHAKE_HEAD_CHECK:
                        Logger.LOGE(BASFace_TAG, "event-->开始摇头动作检测");
                        if (currectMsgWhat != 3) {
                            currectMsgWhat = 3;
                            currectAuthEventWhat = 3;
                            mHandler.sendEmptyMessage(3);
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

                    //none ,⽆意义，默认事件不回调
                    case NONE:
                        Logger.LOGE(BASFace_TAG, "event-->NONE,⽆意义，默认事件不回调");
                        break;
                }
            }

            // Runs when the liveness screen's view is created. It resets the per-screen flags and
            // the last posted code, binds the prompt views, wires the cancel and sound controls,
            // and then builds mHandler. The views are bound before the handler exists because
            // every handler branch writes to them.
            @Override
            public void onMainViewCreate(final View view) {
                //每次创建界面时重置状态
                initAction();
                // Zero matches no code that the callbacks post, so the first tip or event on a new
                // screen is always posted.
                currectMsgWhat = 0;

                //配置对应的提示文字等控件
                tvFaceTips = view.findViewById(R.id.txy_auth_feed_back_txt);
                tvWarn = view.findViewById(R.id.txy_auth_feed_back_extra_tip_txt);
                imgTipsAnim = view.findViewById(R.id.tips_anim);
                imgSound = view.findViewById(R.id.sound_key);
                imgCancel = view.findViewById(R.id.cancel_key);
                txy_cancel_txt_btn = view.findViewById(R.id.txy_cancel_txt_btn);
                ivBackCover = view.findViewById(R.id.iv_back_cover);
                // appShowUIType must be non-null here, since getRes() is called on it for every
                // screen.
                ivBackCover.setImageResource(appShowUIType.getRes());
                // Theme mode -1 gives white warning text, and any other mode gives black.
                if(theme.getThemeMode() == -1){
                    tvWarn.setTextColor(mContext.getResources().getColor(R.color.bas_txy_white));
                }else {
                    tvWarn.setTextColor(mContext.getResources().getColor(R.color.bas_txy_black));
                }

                logoImg = view.findViewById(R.id.icbc_logo);

                if(mBasConfigBean != null){
                    if(mBasConfigBean.getImgResourceId() != 0){
                        logoImg.setVisibility(View.VISIBLE);
                        logoImg.setImageResource(mBasConfigBean.getImgResourceId());
                    }
                }

                // The view's context must be an Activity for this cast to succeed. The Activity is
                // used only for runOnUiThread.
                final Activity act = ((Activity)view.getContext());

                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon has no handling of its own. It clicks the text button, so both
                        // controls share one cancel path.
                        txy_cancel_txt_btn.performClick();
                    }
                });


                //语音的开关图片
                imgSound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turning sound off pauses the current clip and swaps the icon. Turning it
                        // on resets the player to idle and swaps the icon back, and the next
                        // playMedia call releases that idle player and creates a new one. The icon
                        // changes are posted to the UI thread through the Activity.
                        if (isSound) {
                            isSound = false;
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgSound.setImageResource(R.drawable.cloudwalk_ic_volume_off);
                                }
                            });
                            if (mPlayer != null) {
                                mPlayer.pause();
                            }
                        } else {
                            isSound = true;
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imgSound.setImageResource(R.drawable.cloudwalk_ic_volume_up);
                                }
                            });
                            if (mPlayer != null) {
                                mPlayer.reset();
                            }
                        }
                    }
                });


                //在主线程创建Handler，用于更新UI
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                // Runs on the main thread for each posted code. It stops any clip
                                // still playing, then carries out the action for that code.
                                super.handleMessage(msg);
                                //防止动作切换时的语音播放重叠
                                //只要出现回调事件，声音先停止，在播放动作语音
                                if (mPlayer != null && mPlayer.isPlaying()) {
                                    // Pause followed by reset leaves the player idle. playMedia
                                    // then releases it before creating the clip for this message,
                                    // so two prompts never overlap.
                                    mPlayer.pause();
                                    mPlayer.reset();
                                }

                                // Codes 1 to 4 show an action animation, play the matching clip
                                // and, on the first occurrence only, show the remaining count.
                                // Code 5 hides the animation, plays the keep-still clip and clears
                                // the text. Every other code only plays a clip named by its prefix
                                // followed by language.getLanguage(); for example, code 8 looks up
                                // bas_no_face_ with that suffix in res/raw.
                                switch (msg.what) {

                                    case 1:
                                        // Set visible again here because code 5 hides it. The
                                        // drawable set next must be an AnimationDrawable, or the
                                        // cast that starts it fails.
                                        imgTipsAnim.setVisibility(View.VISIBLE);
                                        imgTipsAnim.setImageResource(R.drawable.txy_mouth_anim);
                                        ((AnimationDrawable) imgTipsAnim.getDrawable()).start();
                                        String alertString = "bas_please_mouth_" + language.getLanguage();
                                        // A raw name with no matching resource gives id 0.
                                        // playMedia then receives 0, so every prompt clip has to
                                        // exist for each language.
                                        int alertRaw = mContext.getResources().getIdentifier(alertString, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw);
                                        // 文字判断
                                        if (isMouth) {
                                            // Only the first mouth prompt on a screen consumes a
                                            // count. If another tip interrupts and the mouth
                                            // prompt comes back, the clip and animation replay but
                                            // the count text stays unchanged. For example, with
                                            // two actions pending the first action prompt shows 2
                                            // and the second shows 1.
                                            tvWarn.setText(displayActionNum(language));
                                            isMouth = false;

                                        }

                                        break;

                                    case 2:
                                        imgTipsAnim.setVisibility(View.VISIBLE);
                                        imgTipsAnim.setImageResource(R.drawable.txy_eye_anim);
                                        ((AnimationDrawable) imgTipsAnim.getDrawable()).start();
                                        String alertString2 = "bas_please_eye_" + language.getLanguage();
                                        int alertRaw2 = mContext.getResources().getIdentifier(alertString2, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw2);

                                        // 文字判断
                                        if (isEye) {
                                            // Same first-occurrence rule as the mouth branch,
                                            // tracked by isEye, so a repeated blink prompt does
                                            // not reduce actionNum again.
                                            tvWarn.setText(displayActionNum(language));
                                            isEye = false;
                                        }

                                        break;

                                    case 3:
                                        imgTipsAnim.setVisibility(View.VISIBLE);
                                        imgTipsAnim.setImageResource(R.drawable.txy_shake_anim);
                                        ((AnimationDrawable) imgTipsAnim.getDrawable()).start();
                                        String alertString3 = "bas_please_shake_" + language.getLanguage();
                                        int alertRaw3 = mContext.getResources().getIdentifier(alertString3, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw3);

                                        // 文字判断
                                        if (isShake) {
                                            // Tracked by isShake. Each of the four action flags
                                            // reduces the shared count at most once per screen.
                                            tvWarn.setText(displayActionNum(language));
                                            isShake = false;
                                        }

                                        break;

                                    case 4:
                                        imgTipsAnim.setVisibility(View.VISIBLE);
                                        imgTipsAnim.setImageResource(R.drawable.txy_down_anim);
                                        ((AnimationDrawable) imgTipsAnim.getDrawable()).start();
                                        String alertString4 = "bas_please_down_" + language.getLanguage();
                                        int alertRaw4 = mContext.getResources().getIdentifier(alertString4, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw4);

                                        // 文字判断
                                        if (isDown) {
                                            // Tracked by isDown. When all four actions have shown
                                            // their count, actionNum has been reduced four times
                                            // from the value getActionNum set.
                                            tvWarn.setText(displayActionNum(language));
                                            isDown = false;
                                        }

                                        break;

                                    case 5:
                                        // No action is pending during the light check, so the
                                        // action animation is hidden rather than left on the last
                                        // action.
                                        imgTipsAnim.setVisibility(View.GONE);
                                        String alertString5 = "bas_pose_keep_" + language.getLanguage();
                                        int alertRaw5 = mContext.getResources().getIdentifier(alertString5, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw5);
                                        //清空文字提示
                                        tvWarn.setText("");
                                        break;
                                    case 6:
                                        // Codes from 6 onward only change the audio. The animation
                                        // and warning text keep whatever the last action or
                                        // light-check message left.
                                        String alertString6 = "bas_act_silence_" + language.getLanguage();
                                        int alertRaw6 = mContext.getResources().getIdentifier(alertString6, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw6);
                                        break;
                                    case 7:
                                        String alertString7 = "bas_screen_shaking_" + language.getLanguage();
                                        int alertRaw7 = mContext.getResources().getIdentifier(alertString7, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw7);
                                        break;
                                    case 8:
                                        String alertString8 = "bas_no_face_" + language.getLanguage();
                                        int alertRaw8 = mContext.getResources().getIdentifier(alertString8, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw8);
                                        break;
                                    case 9:
                                        String alertString9 = "bas_no_left_face_" + language.getLanguage();
                                        int alertRaw9 = mContext.getResources().getIdentifier(alertString9, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw9);
                                        break;
                                    case 10:
                                        String alertString10 = "bas_no_right_face_" + language.getLanguage();
                                        int alertRaw10 = mContext.getResources().getIdentifier(alertString10, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw10);
                                        break;
                                    case 11:
                                        String alertString11 = "bas_no_mouth_" + language.getLanguage();
                                        int alertRaw11 = mContext.getResources().getIdentifier(alertString11, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw11);
                                        break;
                                    case 12:
                                        String alertString12 = "bas_no_chine_" + language.getLanguage();
                                        int alertRaw12 = mContext.getResources().getIdentifier(alertString12, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw12);
                                        break;
                                    case 13:
                                        String alertString13 = "bas_no_nose_" + language.getLanguage();
                                        int alertRaw13 = mContext.getResources().getIdentifier(alertString13, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw13);
                                        break;
                                    case 14:
                                        String alertString14 = "bas_no_left_eye_" + language.getLanguage();
                                        int alertRaw14 = mContext.getResources().getIdentifier(alertString14, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw14);
                                        break;
                                    case 15:
                                        String alertString15 = "bas_no_right_eye_" + language.getLanguage();
                                        int alertRaw15 = mContext.getResources().getIdentifier(alertString15, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw15);
                                        break;
                                    case 16:
                                        String alertString16 = "bas_pose_not_in_rect_" + language.getLanguage();
                                        int alertRaw16 = mContext.getResources().getIdentifier(alertString16, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw16);
                                        break;
                                    case 17:
                                        String alertString17 = "bas_pose_closer_" + language.getLanguage();
                                        int alertRaw17 = mContext.getResources().getIdentifier(alertString17, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw17);
                                        break;
                                    case 18:
                                        String alertString18 = "bas_pose_farther_" + language.getLanguage();
                                        int alertRaw18 = mContext.getResources().getIdentifier(alertString18, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw18);
                                        break;
                                    case 19:
                                        String alertString19 = "bas_pose_open_eye_" + language.getLanguage();
                                        int alertRaw19 = mContext.getResources().getIdentifier(alertString19, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw19);
                                        break;
                                    case 20:
                                        String alertString20 = "bas_pose_incorrect_" + language.getLanguage();
                                        int alertRaw20 = mContext.getResources().getIdentifier(alertString20, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw20);
                                        break;
                                    case 21:
                                        String alertString21 = "bas_too_many_face_" + language.getLanguage();
                                        int alertRaw21 = mContext.getResources().getIdentifier(alertString21, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw21);
                                        break;
                                    case 22:
                                        String alertString22 = "bas_face_move_in_rect_" + language.getLanguage();
                                        int alertRaw22 = mContext.getResources().getIdentifier(alertString22, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw22);
                                        break;
                                    case 23:
                                        String alertString23 = "bas_light_too_dim_" + language.getLanguage();
                                        int alertRaw23 = mContext.getResources().getIdentifier(alertString23, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw23);
                                        break;
                                    case 24:
                                        String alertString24 = "bas_light_too_bright_" + language.getLanguage();
                                        int alertRaw24 = mContext.getResources().getIdentifier(alertString24, "raw", mContext.getPackageName());
                                        //播放语音
                                        playMedia(alertRaw24);
                                        break;
                                }

                            }
                        };
                    }
                });


            }


            @Override
            public void onBeginTransition() {

            }

            @Override
            public void onEndTransition() {

            }

            // Resets the action flags so a reused instance starts clean. It stops and releases the
            // player and sets it to null, so playMedia on a later screen creates a new one.
            // restoreLanguage then puts the resource locale back to the default for the rest of
            // the app.
            @Override
            public void onMainViewDestroy() {
                //當ui界面返回這裡可以回收資源
                initAction();
                if (mPlayer!=null){
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                    Logger.LOGD("onMainViewDestroy, 语音媒体已释放");
                }

                restoreLanguage(mContext);
            }
        });
        //设置是否录制视频video
        config.setRecordVideo(false);
        //设置AuthUiConfig
        config.setAuthUiConfig(mAuthUiConfig);
        //判断license是否为空
        if (authLicense != null && !authLicense.equals("")) {
            config.setAuthLicense(authLicense);
        } else {
            config.setAuthLicense("YTFaceSDK.license");
        }

        // Same rule for the risk license. Only null or the empty string select the default file
        // name.
        if(riskLicense != null && !riskLicense.equals("")) {
            config.setRiskLicense(riskLicense);
        } else {
            config.setRiskLicense("turing.lic");
        }

        //设置是否录制视频video
        config.setRecordVideo(false);

        //有配色风格时直接使用，否则按主题配置生成AuthUiConfig
        PageColorStyle pageColorStyle = theme.getStyle();
        // A theme that carries a PageColorStyle is used as is. Otherwise the theme's JSON settings
        // are stored and turned into a new AuthUiConfig.
        if(pageColorStyle != null){
            config.setPageColorStyle(pageColorStyle);
        } else {
            try {
                // The order matters: preSaveUIConfig stores the theme's UI values with BASSPUtils,
                // and initAuthUiConfig reads them back, so swapping the two calls would build the
                // config from older stored values.
                preSaveUIConfig(theme.getThemeStype(theme.getThemeMode()));
                config.setAuthUiConfig(initAuthUiConfig(basConfigCameraPresetEnum));
            } catch (JSONException e) {
                // A malformed theme JSON is only printed. The config keeps the AuthUiConfig set
                // earlier in this method, with its layout and hidden guide frame.
                e.printStackTrace();
            }
        }
        //相机预设类型为1时，需要最佳原始尺寸
        if(basConfigCameraPresetEnum != null){
            // Only preset type 1 asks for the best original frame size. Other types and a null
            // preset leave this setting unset.
            if(basConfigCameraPresetEnum.getType() == 1){
                config.setLongCheckNeedBestOriginalSize(1);
            }
        }
        //获取动作时间和准备时间
        int authTimeOutMs = BASSPUtils.getInstance().getTimes(mContext)[0];
        //秒转换为毫秒
        authTimeOutMs *= 1000;
        Logger.LOGE(BASFace_TAG,"动作时间：" + authTimeOutMs);
        // Still in seconds at this point. It is multiplied by 1000 when passed to
        // setPrepareFaceTimeOutMs below.
        int prepareFaceTimeOutMs = BASSPUtils.getInstance().getTimes(mContext)[1];
        Logger.LOGE(BASFace_TAG,"准备时间：" + prepareFaceTimeOutMs);
        config.setAuthTimeOutMs(authTimeOutMs);
        // The stored package number comes from setDeployMsg, and setPackage maps it to a
        // PackageTest level.
        config.setPackageTest(setPackage(BASSPUtils.getInstance().getPackage(mContext)));

        config.setPrepareFaceTimeOutMs(prepareFaceTimeOutMs * 1000);
        config.setCloseEncrypt(false);
        config.setRecordVideo(false);
        // The flag comes from setDeployVideoMsg, which stores true when the deployment JSON omits
        // isDeleteVideoCache.
        config.setDeleteVideoCache(BASSPUtils.getInstance().getDeployIsDeleteVideoCache(mContext));
        Logger.LOGE(BASFace_TAG,"使用语言：" + language.getDesc());
        // Simplified Chinese, traditional Chinese and English map to built-in SDK styles. Thai and
        // any other style become CUSTOMIZE_LANGUAGE, which needs the explicit language code set
        // just below.
        config.setLanguageStyle(setLanguage(language));

        if(config.getLanguageStyle() == LanguageStyle.CUSTOMIZE_LANGUAGE){
            Logger.LOGE("使用自定义语言");
            config.setLanguageCode(language.getCode());
            Logger.LOGE("使用自定义语言为：" + config.getLanguageCode());
        }
        config.setCloseEncrypt(true);

        // Saves the language number so that code reading getLanguageEnv, such as
        // displayActionNum2, uses the same language as this check.
        BASSPUtils.getInstance().saveLanguageEnv(mContext, language.getLanguage());
        changeRawMedia(language);
        return config;
    }

    /**
     * The default label sits before case 0 and falls through to it, so any number outside 0 to 3,
     * such as -1 or 7, gives BIG. For example, 2 gives SMALL.
     */
    private PackageTest setPackage(int type) {
        switch (type) {
            default:
            case 0:
                return PackageTest.BIG;
            case 1:
                return PackageTest.MEDIUM;
            case 2:
                return PackageTest.SMALL;
            case 3:
                return PackageTest.ONLY_TEST;
        }
    }

    //初始化授权界面样式参数
    private AuthUiConfig initAuthUiConfig(BASConfigCameraPresetEnum basConfigCameraPresetEnum) {
        // Builds a fresh AuthUiConfig from the values last stored through setDeploy, either by
        // setDeployMsg or by preSaveUIConfig. getDeployAuth_Feed is read again for each index.
        AuthUiConfig mAuthUiConfig = new AuthUiConfig();
        //录制视频大小设置(默认480P)
        switch (BASSPUtils.getInstance().getDeployVideoSize(mContext)) {
            // Only the exact string 720P selects 720P. Any other value, such as 1080P, reaches
            // default and falls through to the 480P case.
            case "720P":
                mAuthUiConfig.setVideoSize(VideoSize.SIZE_720P);
                break;
            default:
            case "480P":
                mAuthUiConfig.setVideoSize(VideoSize.SIZE_480P);
                break;
        }
        // A preset, when given, overrides the stored video size chosen just above.
        if(basConfigCameraPresetEnum != null){
            Logger.LOGE(BASFace_TAG, "BASConfigCameraPresetEnum-->" + basConfigCameraPresetEnum.getModel());
            mAuthUiConfig.setVideoSize(basConfigCameraPresetEnum.getVideoSize());
        }
        //控制是否显示倒数
        mAuthUiConfig.setShowCountdown(BASSPUtils.getInstance().getDeployIsShow(mContext)[0]);
        //控制错误信息弹框是否显示
        mAuthUiConfig.setShowErrorDialog(BASSPUtils.getInstance().getDeployIsShow(mContext)[1]);
        //核身界面UI
        int authLayoutUIStyle = BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[0];
        // -1 in the stored layout slot means no custom layout was configured, so the built-in auth
        // layout is used.
        if (authLayoutUIStyle == -1) {
            authLayoutUIStyle = R.layout.bas_huiyan_fragment_authing;
        }
        mAuthUiConfig.setAuthLayoutResId(authLayoutUIStyle);
        //反馈字体变化颜色
        mAuthUiConfig.setFeedBackErrorColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[1]);
        //反馈字体不变颜色
        mAuthUiConfig.setFeedBackTxtColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[2]);
        //人脸边框变化颜色
        mAuthUiConfig.setAuthCircleErrorColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[3]);
        //人脸边框不变色
        mAuthUiConfig.setAuthCircleCorrectColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[4]);
        //核身界面背景颜色
        mAuthUiConfig.setAuthLayoutBgColor(BASSPUtils.getInstance().getDeployAuth_Feed(mContext)[5]);
        return mAuthUiConfig;
    }

    /**
     * 分析配置参数
     *
     * @return 返回分析好的字符串数组
     */
    public String[] analyzingConfig(String s) throws JSONException {
        // Splits the delivered string with BASSplitUtil and parses element 0 as the UI and timing
        // JSON and element 5 as the video JSON, storing both through BASSPUtils. It then builds
        // one flat array. Slots 0 to 4 hold the times, video size and two show flags, slots from 5
        // hold the stored feed values, slots from 11 hold split elements 1 onward, and the last
        // slot holds times[2] when present. getPrivateLiveDataByUse depends on this exact layout.
        Logger.LOGE("下发config", s);
        BASSplitUtil splitUtil = new BASSplitUtil();
        String[] split = splitUtil.split(s);
        //0配置参数
        setDeployMsg(split[0]);
        // Element 5 is parsed here for needVideo and isDeleteVideoCache. The same element is also
        // copied to msg[15], which getPrivateLiveDataByUse passes on as the risk result.
        setDeployVideoMsg(split[5]);

        BASSPUtils instance = BASSPUtils.getInstance();
        //多出的一位用于存放times[2]
        String[] msg = new String[split.length + 10 + 1];
        //0:动作时间 1:准备时间
        int[] times = instance.getTimes(mContext);
        // These values are read back from BASSPUtils after the two deploy methods above have
        // written to it, so they come from this same delivered string.
        msg[0] = String.valueOf(times[0]);
        msg[1] = String.valueOf(times[1]);
        msg[2] = instance.getDeployVideoSize(mContext);
        boolean[] deployIsShow = instance.getDeployIsShow(mContext);
        msg[3] = String.valueOf(deployIsShow[0]);
        msg[4] = String.valueOf(deployIsShow[1]);

        int[] deployAuth_Feed = instance.getDeployAuth_Feed(mContext);
        // With the six feed values read by initAuthUiConfig, this fills slots 5 to 10, just below
        // the split data starting at 11.
        for (int i = 0; i < deployAuth_Feed.length; ++i) {
            msg[i + 5] = String.valueOf(deployAuth_Feed[i]);
        }

        //跳过第0项配置，其余内容从下标11开始存放
        for (int index = 1; index < split.length; ++index) {
            // Element 0 is skipped because it was stored above. For example, with seven elements,
            // split[1] lands in msg[11] and split[6] in msg[16].
            msg[index + 10] = split[index];
        }
        //times含第三项时写入末位
        if (times.length >= 3) {
            // When times has only two entries, the last slot stays null.
            msg[msg.length - 1] = String.valueOf(times[2]);
        }

        return msg;
    }

    /**
     * 设置动作时间和准备时间以及错误提示的颜色等
     *
     * @param s json字符串
     */
    private void setDeployMsg(String s) throws JSONException {
        // Every key read here is required. A missing key or a wrong type makes getInt, getBoolean
        // or getJSONObject throw JSONException before anything is saved, so malformed JSON saves
        // nothing and the caller sees the exception.
        JSONObject jsonObject = new JSONObject(s);
        //1:动作时间
        int authTimeOutMs = jsonObject.getInt("authTimeOutMs");
        //2:准备时间
        int prepareFaceTimeOutMs = jsonObject.getInt("prepareFaceTimeOutMs");
        //3: 安全等级
        int safetyLevel = jsonObject.getInt("safetyLevel");
        //4: AuthUiConfig 这里面是 相关UI的控制
        JSONObject authUiConfig = jsonObject.getJSONObject("AuthUiConfig");
        //-------------------> 获取AuthUiConfig中的值<-------------------
        //5: 录制视频大小
        String videoSize = authUiConfig.getString("videoSize");
        //6: 是否开启倒计时(真 假)
        boolean isShowCountDown = authUiConfig.getBoolean("isShowCountDown");
        //7: 是否开启错误信息弹框
        boolean isShowErrorDialog = authUiConfig.getBoolean("isShowErrorDialog");
        //8: 核身界面UI
        int authLayoutResId = authUiConfig.getInt("authLayoutResId");
        //9: 反馈字体变化颜色
        int feedBackErrorColor = authUiConfig.getInt("feedBackErrorColor");
        //10: 反馈字体不变颜色
        int feedBackTxtColor = authUiConfig.getInt("feedBackTxtColor");
        //11: 人脸边框变化颜色
        int authCircleErrorColor = authUiConfig.getInt("authCircleErrorColor");
        //12: 人脸边框不变色
        int authCircleCorrectColor = authUiConfig.getInt("authCircleCorrectColor");
        //13: 核身界面背景颜色
        int authLayoutBgColor = authUiConfig.getInt("authLayoutBgColor");

        //版本低于1.2时读取package
        int pac = 0;
        // The package key is read only when the version reported by BASSelfElementUtil is below
        // 1.2. From 1.2 on, 0 is stored, which setPackage maps to BIG.
        if(BASSelfElementUtil.getSelfVersion() < 1.2){
            pac = jsonObject.getInt("package");
        }

        BASSPUtils sp = BASSPUtils.getInstance();
        sp.savePackage(mContext, pac);
        // Saved in seconds. setConfig multiplies both times by 1000 when building the config.
        sp.saveTimes(mContext, authTimeOutMs, prepareFaceTimeOutMs, safetyLevel);

        sp.setDeploy(mContext, videoSize, isShowCountDown, isShowErrorDialog, authLayoutResId, feedBackErrorColor, feedBackTxtColor
                , authCircleErrorColor, authCircleCorrectColor, authLayoutBgColor);
    }

    /**
     * 设置是否录制视频及是否删除视频缓存
     *
     * @param json json字符串
     */
    private void setDeployVideoMsg(String json) throws JSONException {
        // Both keys are optional. A missing needVideo stores false, and a missing
        // isDeleteVideoCache stores true. A key that is present but not a boolean makes getBoolean
        // throw.
        JSONObject jsonObject = new JSONObject(json);
        boolean needVideo = false;
        if (jsonObject.has("needVideo")) {
            needVideo = jsonObject.getBoolean("needVideo");
        }
        boolean isCache = true;
        if (jsonObject.has("isDeleteVideoCache")) {
            isCache = jsonObject.getBoolean("isDeleteVideoCache");
        }
        BASSPUtils.getInstance().setDeployVideoMsg(mContext, needVideo, isCache);

    }

    /**
     * 根据分析好的核身数据生成结果
     *
     * @param mMsg 分析好的核身数据
     * @return 返回带配置的结果
     */
    public PrivateLiveDataEntity getPrivateLiveDataByUse(String[] mMsg) {
        // Reads slots 12 to 16 of the analyzingConfig array, which hold split elements 2 to 6 in
        // the order error code, error message, live result, risk result, extra info. The live
        // result is parsed first to set actionNum for the prompts. A non-numeric error code makes
        // Integer.parseInt throw NumberFormatException.
        getActionNum(mMsg[14]);
        PrivateLiveDataEntity mPrivateLiveDataEntity = new PrivateLiveDataEntity();
        mPrivateLiveDataEntity.setErrorCode(Integer.parseInt(mMsg[12]));
        mPrivateLiveDataEntity.setErrorMsg(mMsg[13]);
        mPrivateLiveDataEntity.setExtraInfo(mMsg[16]);
        mPrivateLiveDataEntity.setLiveResult(mMsg[14]);
        mPrivateLiveDataEntity.setRiskResult(mMsg[15]);
        return mPrivateLiveDataEntity;
    }

    /**
     * Reads actionData from the live-result JSON and stores the number of actions into the static
     * actionNum that displayActionNum counts down.
     */
    private void getActionNum(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            String actionData = jsonObject.getString("actionData");
            Log.e("nick_actionData", actionData);
            // The exact value 5 means no action prompts, so the count is set to 0.
            if ("5".equals(actionData)) {
                actionNum = 0;
            } else {
                //还需要做几个动作
                String[] split = actionData.split(",");
                // Counts the comma-separated entries, so 1,2,3 gives 3. An empty actionData still
                // gives 1, because splitting an empty string yields one empty element.
                actionNum = split.length;
            }
        } catch (JSONException e) {
            // Any parse failure, including a missing actionData key, sets the count to 0 rather
            // than leaving the previous value.
            actionNum = 0;
            e.printStackTrace();
        }

    }

    /**
     * 根据语言编号转换为SDK的LanguageStyle
     *
     * @param languageEnv 0:简体中文 1:繁体中文 2:英文 3:泰语
     */
    private LanguageStyle setLanguage(int languageEnv) {
        // Maps 0, 1 and 2 to the built-in SDK language styles. 3 and any other number give
        // CUSTOMIZE_LANGUAGE.
        LanguageStyle languageStyle;
        switch (languageEnv) {
            case 0:
                languageStyle = LanguageStyle.SIMPLIFIED_CHINESE;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.SIMPLIFIED_CHINESE;");
                break;
            case 1:
                languageStyle = LanguageStyle.TRADITIONAL_CHINESE;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.TRADITIONAL_CHINESE;");
                break;
            case 2:
                languageStyle = LanguageStyle.ENGLISH;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.ENGLISH;");
                break;
            case 3:
                languageStyle = LanguageStyle.CUSTOMIZE_LANGUAGE;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.CUSTOMIZE_LANGUAGE --> Thai;");
                break;

            default:
                languageStyle = LanguageStyle.CUSTOMIZE_LANGUAGE;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.CUSTOMIZE_LANGUAGE;");
                break;
        }
        return languageStyle;
    }


    /**
     * 根据BASLanguageStyle转换为SDK的LanguageStyle，泰语等使用自定义语言
     */
    private LanguageStyle setLanguage(BASLanguageStyle style) {
        // Maps the three built-in languages directly. Thai and any other style become
        // CUSTOMIZE_LANGUAGE, for which setConfig also passes the style's language code to the
        // config.
        LanguageStyle languageStyle = null;

        switch (style) {
            case SIMPLIFIED_CHINESE:
                languageStyle = LanguageStyle.SIMPLIFIED_CHINESE;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.SIMPLIFIED_CHINESE;");
                break;
            case TRADITIONAL_CHINESE:
                languageStyle = LanguageStyle.TRADITIONAL_CHINESE;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.TRADITIONAL_CHINESE;");
                break;
            case ENGLIST:
                languageStyle = LanguageStyle.ENGLISH;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.ENGLISH;");
                break;
            case Thai:
                languageStyle = LanguageStyle.CUSTOMIZE_LANGUAGE;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.CUSTOMIZE_LANGUAGE --> Thai;");
                break;
            default:
                languageStyle = LanguageStyle.CUSTOMIZE_LANGUAGE;
                Logger.LOGD("透传给腾讯 -> LanguageStyle.CUSTOMIZE_LANGUAGE;");
                break;
        }

        return languageStyle;
    }


    /**
     * 更换媒体语言包
     */
    public void changeRawMedia(BASLanguageStyle style) {
        shiftLanguage(mContext, style.getLocale());

    }

    public static void shiftLanguage(Context context, Locale locale) {
    }

    /**
     * Sets the locale of this context's Resources configuration to the JVM default and applies it
     * with updateConfiguration. Every later lookup through these resources, including the prompt
     * strings and clips, then resolves against that default.
     */
    public static void restoreLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.locale = Locale.getDefault();
        Logger.LOGD("restore Locale config.locale = " + configuration.locale);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Reads only the AuthUiConfig object, with the same required keys as setDeployMsg, and stores
     * the values through setDeploy. They replace the UI values saved from the delivered string,
     * while the times, safety level and package stay as analyzingConfig left them. Any missing key
     * throws before anything is stored.
     */
    public void preSaveUIConfig(String s) throws JSONException {
        JSONObject jsonObject = new JSONObject(s);
        JSONObject authUiConfig = jsonObject.getJSONObject("AuthUiConfig");
        //-------------------> 获取AuthUiConfig中的值<-------------------
        //5: 录制视频大小
        String videoSize = authUiConfig.getString("videoSize");
        //6: 是否开启倒计时(真 假)
        boolean isShowCountDown = authUiConfig.getBoolean("isShowCountDown");
        //7: 是否开启错误信息弹框
        boolean isShowErrorDialog = authUiConfig.getBoolean("isShowErrorDialog");
        //8: 核身界面UI
        int authLayoutResId = authUiConfig.getInt("authLayoutResId");
        //9: 反馈字体变化颜色
        int feedBackErrorColor = authUiConfig.getInt("feedBackErrorColor");
        //10: 反馈字体不变颜色
        int feedBackTxtColor = authUiConfig.getInt("feedBackTxtColor");
        //11: 人脸边框变化颜色
        int authCircleErrorColor = authUiConfig.getInt("authCircleErrorColor");
        //12: 人脸边框不变色
        int authCircleCorrectColor = authUiConfig.getInt("authCircleCorrectColor");
        //13: 核身界面背景颜色
        int authLayoutBgColor = authUiConfig.getInt("authLayoutBgColor");

        BASSPUtils sp = BASSPUtils.getInstance();

        sp.setDeploy(mContext, videoSize, isShowCountDown, isShowErrorDialog, authLayoutResId, feedBackErrorColor, feedBackTxtColor
                , authCircleErrorColor, authCircleCorrectColor, authLayoutBgColor);
    }
}
