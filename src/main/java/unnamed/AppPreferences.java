/*
 * Lazily created singleton that reads and writes one string setting, stored under a single key in
 * MediaStorePropertyStore.
 */
package unnamed;

public class AppPreferences {

    private static volatile AppPreferences instance = null;

    private static final String PREF_KEY = StringDecoder.decode(new byte[]{},new byte[]{});

    private AppPreferences (){}

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized(AppPreferences.class) {
                if(instance == null){
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    //获取参数值
    public String getValue(){
        return MediaStorePropertyStore.getInstance().get(PREF_KEY,"");
    }

    public void setValue(String value){
        MediaStorePropertyStore.getInstance().put(PREF_KEY,value);
    }
}
