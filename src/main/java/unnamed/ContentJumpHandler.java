/*
 * Reads the url string as a JSON object and accepts it only when its type field matches an
 * expected value. It then parses a nested JSON string into ContentInfo and opens ContentActivity
 * with four of its fields as extras. Once the type matches, the method returns true, even when the
 * parsed info is null or the launch throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

public final class ContentJumpHandler extends BaseChainHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        ContentInfo info;
        try {
            JSONObject jsonObject = new JSONObject(url);
            // Malformed JSON, a missing or different type, or a failed parse reports the error and
            // returns false, so the url counts as not handled.
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                return false;
            }
            String json = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            info = JSON.parseObject(json, ContentInfo.class);
        } catch (Exception e) {
            LogUtils.reportThrowable(e);
            return false;
        }

        // A null ContentInfo still counts as handled, but nothing is launched.
        if (info == null) {
            return true;
        }
        // 已识别为可处理，启动失败时仍视为已处理
        try {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info.lIii1i);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info.li1llI1ll);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info.illIIl);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info.l1I1);
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.reportThrowable(e);
        }
        return true;
    }
}
