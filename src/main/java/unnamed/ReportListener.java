package unnamed;

public interface ReportListener {

    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * 归因上报
	 * @param caseId 案例id
	 * @param adId 广告id
	 * @param slotCode 广告位编号
	 * @param winReportCount 原生本地上报
	 * @param winStateInExt 原生全局状态
	 * @return 汇报数量
	 */
	int reportPolicy(String caseId, String adId, String slotCode, boolean winReportCount, boolean winStateInExt);

	/**
	 * 上报失败消息
	 * @param caseId 案例id
	 * @param adId 广告id
	 * @param slotCode 广告位编号
	 */
	public void onError(String caseId, String adId, String slotCode);

	/**
	 * 上报成功消息
	 * @param caseId 案例id
	 * @param adId 广告id
	 * @param slotCode 广告位编号
	 */
	public void onReport(String caseId, String adId, String slotCode, int winner, String errMessage);
}
