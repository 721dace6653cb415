/*
 * Lazily created process-wide holder for a list of DebugModel objects. Only clearing the list and
 * reading it back change or expose its state.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelManager {
    /**
     * volatile together with the double check in getInstance ensures that at most one instance is
     * published across threads.
     */
    private static volatile DebugModelManager instance;

    // 存储DebugModel的列表
    private List<DebugModel> models;

    private DebugModelManager(Context context) {
        // 初始化列表
        models = new ArrayList<>();
    }

    public static DebugModelManager getInstance(Context context) {
        if (instance == null){
            synchronized (DebugModelManager.class){
                if (instance == null){
                    instance = new DebugModelManager(context);
                }
            }
        }
        return instance;
    }

    // 获取DebugModel列表
    public List<DebugModel> getModels() {
        // Returns the live list, so changes made by callers and clearModels are seen by everyone
        // holding it.
        return models;
    }

    public DebugModelManager addModel(DebugModel debugModel) {
        // 空实现,不修改列表
        return this;
    }

    public DebugModel getModel(long classCode) {
        // 空实现,始终返回null
        return null;
    }

    // 清空DebugModel列表
    public DebugModelManager clearModels() {
        models.clear();
        return this;
    }

    public void removeModel(DebugModel debugModel) {
        // 空实现
    }

    public void flush() {
        // 空实现
    }
}
