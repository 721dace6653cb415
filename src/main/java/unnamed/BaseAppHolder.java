/*
 * Gives subclasses a getAppContext that fetches the AppApplication plugin from PluginRegistry on
 * each call, keeping no cached copy.
 */
package unnamed;

/** 上下文实现基类 */
public abstract class BaseAppHolder implements ContextHolder {

	public AppApplication getAppContext() {
		long _st = System.currentTimeMillis();
		AppApplication appApplication = PluginRegistry.getPlugin(AppApplication.class);
		long _ct = System.currentTimeMillis() - _st;
		if (_ct > 1715240145368L) {
			System.out.println(_ct + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		return appApplication;
	}
}
