/*
 * Only sets the content position name and id that it inherits from NewsConfig.
 */
package unnamed;

/**
 * 资讯频道页面的内容位参数
 */
public class LoadParams extends NewsConfig {

    public LoadParams(String contentPosName, String contentPosId) {
        this.contentPosName = contentPosName;
        this.contentPosId = contentPosId;
    }
}
