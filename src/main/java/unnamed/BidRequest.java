/*
 * Holds an ad bid request as plain public fields that fastjson maps to and from JSON using the
 * OpenRTB-style key in each JSONField annotation. The data is nested as impressions, app, device
 * with geo and device extensions, and request-level extensions. Fields marked Nullable may be left
 * unset, and fastjson by default omits null fields when writing, while primitive int fields always
 * carry a value, 0 when unassigned.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String id;

    @JSONField(name = "imp")
    public List<BidRequest.Impression> impressions; // Impression objects

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies; // Currency codes

    @JSONField(name = "ext")
    public BidRequestExt ext;

    public static class Impression {
        @JSONField(name = "id")
        public String id;

        @JSONField(name = "tagid")
        public String tagId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;


        @JSONField(name = "video")
        @Nullable
        public Video video;

        public static class Video {
            @JSONField(name = "w")
            public int width;

            @JSONField(name = "h")
            public int height;

            /**
             * Boxed Integer rather than int, so an unset duration stays null and is omitted
             * instead of being sent as 0 like width and height.
             */
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;

            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }

    public static class App {

        @JSONField(name = "name")
        @Nullable
        public String name;

        @JSONField(name = "id")
        public String id;

        @JSONField(name = "bundle")
        public String bundle;

    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "make")
        @Nullable
        public String make;

        @JSONField(name = "model")
        @Nullable
        public String model;

        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});

        @JSONField(name = "osv")
        @Nullable
        public String osVersion;

        @JSONField(name = "h")
        public int height;

        @JSONField(name = "w")
        public int width;

        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "didmd5")
        public String didMd5;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;

        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "language")
        @Nullable
        public String language;

        /**
         * Plain int, so it is always written and defaults to 0 when not set.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class Geo {

            @JSONField(name = "lat")
            public String lat;

            @JSONField(name = "long")
            public String lon;

            @JSONField(name = "country")
            public String country;
        }

        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;


            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }
    }

    public static class BidRequestExt {

        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * Boxed Booleans let each capability flag be true, false or absent, and null keeps the key
         * out of the request.
         */
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean splashZoomOut;

        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;

        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;

        @JSONField(name = "opensdk_ver")
        @Nullable
        public String openSdkVersion;
    }
}
