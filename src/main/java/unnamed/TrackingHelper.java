/*
 * Sends analytics events through the shared SensorsDataAPI instance. Each public method takes its
 * properties from buildBaseProperties, adds the page entry type and one fixed decoded value, then
 * calls sendTrack, which tracks them under a decoded event name. A JSONException at any step ends
 * the call quietly, so no event is sent.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import goods.GoodConfigHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingHelper {
    
    /**
     * Starts from SensorsEventTracker.buildProperties and adds one fixed pair in every case; the
     * setting text and config.configInfo are added only when config is non-null. JSONObject.put
     * replaces an existing key, so a later put with the same key wins.
     */
    private static JSONObject buildBaseProperties(GoodConfigHolder.Data.GoodConfig config) throws JSONException {
        JSONObject properties = SensorsEventTracker.buildProperties(config);
        properties.put(StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }), StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }));
        
        if (config != null) {
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }), AppConstants3.settingText33);
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }), config.configInfo);
        }
        return properties;
    }

    /**
     * The three public methods differ only in their fixed value and in the order of their two
     * puts; that order matters only if both puts use the same key.
     */
    public static void trackActivityEntry(GoodConfigHolder.Data.GoodConfig config, String pageEntryType) {
        try {
            JSONObject properties = buildBaseProperties(config);
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }), pageEntryType);
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }), StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }));
            sendTrack(properties);
        } catch (JSONException e) {
            // no-op
        }
    }

    public static void trackPageView(GoodConfigHolder.Data.GoodConfig config, String pageEntryType) {
        try {
            JSONObject properties = buildBaseProperties(config);
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }), StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }));
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }), pageEntryType);
            sendTrack(properties);
        } catch (JSONException e) {
            // no-op
        }
    }

    public static void trackPageExit(GoodConfigHolder.Data.GoodConfig config, String pageEntryType) {
        try {
            JSONObject properties = buildBaseProperties(config);
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }), StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }));
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }), pageEntryType);
            sendTrack(properties);
        } catch (JSONException e) {
            // no-op
        }
    }

    /**
     * The event name is decoded on each send and is the same for all three tracking methods, so
     * their events differ only in their properties.
     */
    private static void sendTrack(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{
        }, new byte[]{
            
        }), properties);
        
        if (AppContext.isDebugMode()) {
            String tag = StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            });
            String message = StringDecoder.decode(new byte[]{
            }, new byte[]{
                
            }) + JsonUtils.formatJson(properties.toString());
        }
    }
}
