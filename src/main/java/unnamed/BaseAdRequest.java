/*
 * Base for ad requests that batch tracking events and send them as unsigned JSON API calls. track
 * and flush pass work to one EventBatcher built around this object, and send posts a JSON body
 * tagged with the subclass's placement id. Every builder from createRequestBuilder carries a
 * secondary listener that hands each response to that batcher's report. So responses to send and
 * to any other request built here reach it. Subclasses supply getPlacementId.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseAdRequest extends BaseRequest3 implements StatStorage, EventSink {
	/**
	 * This is built with this during field initialization, after BaseRequest3's constructor has
	 * run but before any subclass constructor body, so the batcher gets a request that is not yet
	 * fully constructed.
	 */
	private final EventBatcher helper = new EventBatcher(this);

	public BaseAdRequest(Context context) {
		super(context);
	}

	/**
	 * Static accessor used by the anonymous listener in createRequestBuilder to reach the private
	 * field of the given request.
	 */
	public static EventBatcher getHelper(BaseAdRequest request) {
		long time_line = System.currentTimeMillis();
		EventBatcher result = request.helper;
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145358L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result
		;
	}

	@Override
	public void flush() {
		long time_line = System.currentTimeMillis();
		helper.flush();
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145358L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
	}

	/**
	 * It is final, so every subclass reports the same name string.
	 */
	@Override
	public final String getFunName() {
		long time_line = System.currentTimeMillis();
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145358L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result
		;
	}

	/**
	 * Because this builds through createRequestBuilder, each response reaches both the logging
	 * listener set here and the batcher's report. The timeout value 1 is passed through unchanged.
	 */
	@Override
	public void send(JSONObject jsonObject) {
		long time_line = System.currentTimeMillis();
		createRequestBuilder()
				.setTag(getPlacementId())
				.setBody(jsonObject)
				.setTimeout(1)
				.setPrimaryListener(new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						long time_line = System.currentTimeMillis();
						AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
						long time_cost = System.currentTimeMillis() - time_line;
						if (time_cost > 1715240145357L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
					}
				})
				.setErrorListener(new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						long time_line = System.currentTimeMillis();
						// A null message is joined as the text "null".
						AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
						long time_cost = System.currentTimeMillis() - time_line;
						if (time_cost > 1715240145357L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
					}
				})
				.build()
				.sendUnsigned()
		;
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145358L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
	}

	public abstract String getPlacementId();

	/**
	 * It is final, so subclasses cannot drop the secondary listener that feeds the batcher.
	 * Callers add the tag, body and primary listener before build.
	 */
	public final JsonApiRequest.Builder createRequestBuilder() {
		long time_line = System.currentTimeMillis();
		JsonApiRequest.Builder
		result = new JsonApiRequest.Builder(mContext)
				.setSecondaryListener(new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						long time_line = System.currentTimeMillis();
						getHelper(BaseAdRequest.this).report(jsonObject);
						long time_cost = System.currentTimeMillis() - time_line;
						if (time_cost > 1715240145358L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
					}
				})
		;
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145358L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
		return result
		;
	}

	/**
	 * It is final and forwards the key and payload to the batcher unchanged.
	 */
	@Override
	public final void track(String key, JSONObject jsonObject) {
		long time_line = System.currentTimeMillis();
		helper.track(key, jsonObject);
		long time_cost = System.currentTimeMillis() - time_line;
		if (time_cost > 1715240145358L) {     System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
	}
}
