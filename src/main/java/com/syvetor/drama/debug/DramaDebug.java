/*
 * Builds a debug-panel model of five items and the static helpers they use. Each helper reads or
 * writes a string in MediaStorePropertyStore under a decoded key, and each public setter hands off
 * to a private saver. The switch and edit items show stored values as their defaults, write
 * changes back and confirm with a toast. A button loads the drama list, turns each episode into a
 * JSON object and posts the array, and a shared loading dialog stays up until the reply. The last
 * item turns its input into a code and posts it. When that request succeeds, the code is stored as
 * the device number, preferences are cleared and the process restarts two seconds later.
 */
package com.syvetor.drama.debug;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.umeng.analytics.MobclickAgent;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.CodeUtils;
import unnamed.DeviceInfoBuilder;
import unnamed.DramaEpisodeInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.JsonHttpClient;
import unnamed.MainThreadRunner;
import unnamed.MediaStorePropertyStore;
import unnamed.PreferenceStore;
import unnamed.StringDecoder;
import unnamed.ToastUtil;

/**
 * Debug tools of the drama module, built as a DebugModel.
 */

public class DramaDebug {

    /**
     * One dialog shared by every click of the upload button. It is replaced only when it is
     * missing or was built on a different base context, and the network listeners dismiss
     * whichever dialog is stored here when the reply arrives.
     */
    private static LoadingV2Dialog loadingDialog;

    // Decoded when the class loads; not read in this class.
    private static final String RESERVED_TEXT_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_TEXT_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_TEXT_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESERVED_TEXT_FOURTH = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the stored string, or "" when nothing is stored; the last plain edit item shows it
     * as its default text.
     */
    public static String getDebugString() {
        return MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so a missing value
     * that falls back to the decoded default, or any other text, counts as false unless that
     * default itself reads "true".
     */
    public static boolean isStoredFlagTrue() {
        return Boolean.parseBoolean(MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * The value is passed through unchanged, with no validation, and a null goes to the store as
     * is.
     */
    public static void setEcpm(String ecpm) {
        String value = ecpm;
        saveEcpm(value);
        return;
    }

    private static void saveEcpm(String ecpm) {
        String value = ecpm;
        MediaStorePropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return;
    }

    /**
     * The switch item calls this with Boolean.toString(enable), so only "true" or "false" is
     * written here, and isStoredFlagTrue can parse both back.
     */
    public static void setBooleanFlag(String booleanStr) {
        String value = booleanStr;
        saveBooleanFlag(value);
        return;
    }

    private static void saveBooleanFlag(String booleanStr) {
        String value = booleanStr;
        MediaStorePropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return;
    }

    /**
     * The URL edit item writes its raw input through here each time the user confirms a change.
     */
    public static void setFloatWindowUrl(String floatWindowUrl) {
        String value = floatWindowUrl;
        saveFloatWindowUrl(value);
        return;
    }

    private static void saveFloatWindowUrl(String floatWindowUrl) {
        String value = floatWindowUrl;
        MediaStorePropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        return;
    }

    /**
     * An empty result makes the URL edit item fall back to DramaRouterPath's withdraw URL as its
     * default.
     */
    public static String getSavedUrl() {
        return MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Called from the jump-test success callback with the code that generateCode produced.
     */
    public static void setDeviceNumber(String deviceNumber) {
        String value = deviceNumber;
        saveDeviceNumber(value);
        return;
    }

    /**
     * Order matters: first the raw value is stored, then the normalized value goes to the device
     * service, then the cached id is reset and the config is applied again.
     */
    private static void saveDeviceNumber(String deviceNumber) {
        String value = deviceNumber;
        MediaStorePropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        String normalized = value;
        // An empty input, or one equal to the decoded sentinel, is handed to the device service as
        // "", while the raw value stored above is left as given. For example, null gets stored as
        // null, and the service receives "".
        if (TextUtils.isEmpty(value) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(normalized)) {
            normalized = "";
        }
        ComponentManager.Companion companion = ComponentManager.Companion;
        companion.getInstance().getDeviceService().setDeviceNumber(normalized);
        // Runs after the service has the new number, so the next DeviceInfoBuilder.resolveDeviceId
        // call does not reuse a value cached before the change.
        DeviceInfoBuilder.resetCachedId();
        String storedValue = MediaStorePropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // Only a non-empty stored value is used. Integer.parseInt turns "3" into applyConfig(3,
        // null, null), and a non-numeric string throws NumberFormatException out of this method to
        // the caller.
        if (!TextUtils.isEmpty(storedValue)) {
            companion.getInstance().getConfigService().applyConfig(Integer.parseInt(storedValue), null, null);
        }
        return;
    }

    /**
     * Returns the same dialog it stores, which is the only value the upload button needs from the
     * call.
     */
    public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog loadingV2Dialog) {
        LoadingV2Dialog v = loadingV2Dialog;
        loadingDialog = v;
        return v;
    }

    /**
     * Null until the upload button is first clicked.
     */
    public static LoadingV2Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * create debug model
     *
     * @return debugModel
     */
    public static DebugModel createDebugModel() {
        // The toggle starts from the stored flag, and each change writes it back as text before
        // showing a toast.
        DebugModelItem booleanFlag = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                return isStoredFlagTrue();
            }

            @Override
            public void onChangeValue(Context context, boolean enable) {
                setBooleanFlag(Boolean.toString(enable));
                ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });
        DebugModelItem jumpUrl = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                String savedUrl = getSavedUrl();
                // An empty saved URL falls back to the built withdraw URL, so the field is never
                // blank before the first edit.
                return TextUtils.isEmpty(savedUrl) ? DramaRouterPath.INSTANCE.buildWithdrawUrl() : savedUrl;
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                setFloatWindowUrl(value);
                ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Always reports success once the value has been stored.
                return true;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // On click, the button shows a toast and a loading dialog, loads the drama list, and posts
        // one JSON object per episode.
        DebugModelItem toLocal = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                try {
                    ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The cast requires the dialog's context to be a ContextWrapper. Its base
                    // context is compared with the clicking context, so a click from another
                    // screen builds a fresh dialog on that context instead of reusing the old one.
                    if (getLoadingDialog() == null || ((ContextWrapper) getLoadingDialog().getContext()).getBaseContext() != context) {
                        setLoadingDialog(new LoadingV2Dialog(context));
                        getLoadingDialog().setCancelable(true);
                    }
                    getLoadingDialog().show();
                    // The callback runs once the drama service delivers the list, and the JSON
                    // upload happens inside it.
                    ComponentManager.Companion.getInstance().getDramaService().loadDramaList(context, new Function1<List<DramaEpisodeInfo>, Unit>() {
                        @Override
                        public Unit invoke(List<DramaEpisodeInfo> list) {
                            List<DramaEpisodeInfo> gzdpDramas = list;
                            JSONArray values = new JSONArray();
                            // Counts episodes per type, keyed by each type value.
                            HashMap hashMap = new HashMap();
                            for (DramaEpisodeInfo next : gzdpDramas) {
                                JSONObject o = new JSONObject();
                                try {
                                    // Each object gets four fields: the drama id, the title, a
                                    // fixed decoded string and the type.
                                    o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), next.dramaId);
                                    o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), next.title);
                                    o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    o.put(StringDecoder.decode(new byte[]{}, new byte[]{}), next.type);
                                } catch (JSONException e) {
                                }
                                // Reads the running count, or 0 for a type not yet seen, and
                                // stores it plus one. For example, the types A, A, B end as {A=2,
                                // B=1}.
                                int intValue = hashMap.containsKey(next.type) ? ((Integer) hashMap.get(next.type)).intValue() : 0;
                                hashMap.put(next.type, Integer.valueOf(1 + intValue));
                                values.put(o);
                            }
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            hashMap.toString();
                            // Both the success and the error listener dismiss the dialog taken
                            // from the static field at reply time and then show a toast.
                            DramaNetModel.Companion.getInstance().postArray(values, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    DramaDebug.getLoadingDialog().dismiss();
                                    ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    DramaDebug.getLoadingDialog().dismiss();
                                    ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    return;
                                }
                            });
                            // Returns null where Kotlin expects Unit, since the caller takes
                            // nothing from this function.
                            return null;
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // Edit item whose default text is getDebugString(), with each confirmed input stored
        // through setEcpm.
        DebugModelItem toSave = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return getDebugString();
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                setEcpm(value);
                ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Jump-test item built with a token from CodeUtils.buildToken over the resolved device id,
        // plus three decoded strings.
        DebugModelItem itemEdit = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(CodeUtils.buildToken(DeviceInfoBuilder.resolveDeviceId(AppHelper.getApplication())), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // generateCode turns the typed text into the code, and an empty result stops at
                // the toast below without sending anything.
                String token = CodeUtils.generateCode(value);
                // The URL is the decoded base with the code appended, and it is built before the
                // emptiness check.
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + token;
                try {
                    if (TextUtils.isEmpty(token)) {
                        ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    // Posts an empty JSON body, and all further work runs in the success listener.
                    JsonHttpClient.postJson(false, url, new JSONObject(), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ToastUtil.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Storing the code as the device number also resets the cached id and
                            // applies the stored config again, through saveDeviceNumber.
                            setDeviceNumber(token);
                            Activity topActivity = ActivityUtils.getTopActivity();
                            // Clears the preferences through the top activity, which is also the
                            // activity that shows the toast and later triggers the restart.
                            PreferenceStore.clearAll(topActivity);
                            ToastUtil.makeText(topActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                            // Restart the app shortly after the new device number is stored
                            MainThreadRunner.postDelayed(() -> {
                                Context applicationContext = topActivity.getApplicationContext();
                                // MobclickAgent.onKillProcess is called before the restart so that
                                // analytics data is saved before the process ends.
                                MobclickAgent.onKillProcess(applicationContext);
                                ProcessPhoenix.triggerRebirth(topActivity);
                            }, 2000L);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
                    // The dialog gets false even after the request is sent, and the outcome is
                    // shown only by the toasts in the callback.
                    return false;
                } catch (Exception e) {
                    return false;
                }
            }
        });
        // Items appear in the order they are appended: flag switch, URL edit, upload button,
        // stored-value edit, jump test.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(booleanFlag).appendItem(jumpUrl).appendItem(toLocal).appendItem(toSave).appendItem(itemEdit);
    }
}
