package unnamed;

/**
 * 标记接口：实现它的页面（BaseActivity）可被短剧关闭弹窗的关闭按钮结束
 */
public interface FinishableByDramaClose {
}
