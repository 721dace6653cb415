package unnamed;

/**
 * 上报数据对象的基类，{@link JsonFieldFilter} 只导出其子类以 @JSONField 声明的字段
 */
public class ReportBean {
}
