/*
 * Turns content settings, a content config and a channel id string into request objects for the
 * Baidu content SDK. Both builders share the device id, the dark mode flag and an optional
 * sub-channel taken from the settings. Only buildCpuAdRequest maps the configured text size and
 * applies channel-specific options. The web request always uses regular font size and always sets
 * the city label. The other getters pass settings values through unchanged.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.talratra.guang.content.base.model.ContentConfig;

/**
 * 内容聚合请求配置
 * <li>这些字段影响到聚合接口的返回结果
 *
 */
public final class ContentRequestConfig {

	private final ContentParams settings;
	private final ContentConfig contentConfig;
	private final String channelIdText;

	public ContentRequestConfig(@NonNull ContentParams settings, @NonNull ContentConfig contentConfig, @NonNull String channelIdText) {
		this.settings = settings;
		this.contentConfig = contentConfig;
		this.channelIdText = channelIdText;
	}

	public boolean isDarkModeEnabled() {

		return settings.isEnabled();
	}

	public CPUAdRequest buildCpuAdRequest() {
		CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
		String customUserId = DeviceIds.getOrCreateDeviceId();
		builder.setCustomUserId(customUserId);
		builder.setLpFontSize(getFontSize());
		builder.setLpDarkMode(settings.isEnabled());
		int channelId = getChannelId();
		// Channel 1080 takes the city from the settings label. Channel 1090 sets list scene 19,
		// and 1090 is also the fallback when the id text does not parse.
		if (channelId == 1080) {
			builder.setCityIfLocalChannel(settings.getLabel());
		}
		if (channelId == 1090) {
			builder.setListScene(19);
		}
		// A null or empty title leaves the sub-channel unset rather than sending an empty value.
		if (!TextUtils.isEmpty(settings.getTitle())) {
			builder.setSubChannelId(settings.getTitle());
		}
		CPUAdRequest request = builder.build();
		return request;
	}

	public ContentConfig getContentConfig() {
		return contentConfig;
	}

	public CPUWebAdRequestParam buildCpuWebAdRequestParam() {
		String customUserId = DeviceIds.getOrCreateDeviceId();
		CpuLpFontSize size = CpuLpFontSize.REGULAR;
		boolean darkModeEnabled = settings.isEnabled();
		String city = settings.getLabel();
		CPUWebAdRequestParam.Builder builder = new CPUWebAdRequestParam.Builder()
				.setCustomUserId(customUserId)
				.setLpFontSize(size)
				.setLpDarkMode(darkModeEnabled)
				.setCityIfLocalChannel(city);

		if (!TextUtils.isEmpty(settings.getTitle())) {
			builder.setSubChannelId(settings.getTitle());
		}
		CPUWebAdRequestParam param = builder.build();
		return param;
	}

	/**
	 * 列表布局类型
	 */
	public int getListStyle() {

		return settings.getLineCount();
	}

	public CpuLpFontSize getFontSize() {

		CpuLpFontSize size;
		// Only SMALL and LARGE map to their SDK sizes; every other text size becomes REGULAR.
		switch (settings.getTextSize()) {
			case SMALL:
				size = CpuLpFontSize.SMALL;
				break;
			case LARGE:
				size = CpuLpFontSize.LARGE;
				break;
			default:
				size = CpuLpFontSize.REGULAR;
				break;
		}
		return size;
	}

	public AdConfig6 getAdConfig() {

		return settings.getRenderer();
	}

	public String getSourceId() {
		return contentConfig.sourceId;
	}

	public int getChannelId() {
		// Any parse failure, such as "abc" or a null string, leaves the default of 1090, while
		// "1080" parses to 1080.
		int id = 1090;
		try {
			id = Integer.parseInt(channelIdText);
		} catch (Exception ignored) {
		}
		return id;
	}

	public int getPageSize() {
		int pageSize = settings.getPageCount();
		return pageSize;
	}
}
