// Replacement for the DSBridge library's DWebView: a WebView with a small JavaScript bridge.
// addJavascriptObject(object, namespace) lets the page call the object's @JavascriptInterface methods as
// window._dsbridge.call("namespace.method", argsJson, callbackName): argsJson is a JSON object whose "data"
// is handed to the method (as a JSONObject where the method takes one), and a method that also takes a
// CompletionHandler answers by calling the page's global function callbackName(value). A method without one
// answers synchronously with its return value as text. callHandler(name, args) calls the page's global
// function name(args...). evaluateJavascript(script) runs a script on the main thread.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    /** The name of the bridge object in the page's window. */
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Registers an object whose @JavascriptInterface methods the page may call under namespace ("" for none);
     * a null object removes the namespace.
     */
    public void addJavascriptObject(Object object, String namespace) {
        String key = namespace == null ? "" : namespace;
        synchronized (javascriptObjects) {
            if (object == null) {
                javascriptObjects.remove(key);
            } else {
                javascriptObjects.put(key, object);
            }
        }
    }

    /** Runs the script on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DWebView.super.evaluateJavascript(script, null);
                }
            });
        }
    }

    /** Calls the page's global function handlerName with the arguments (as JSON values). */
    public void callHandler(String handlerName, Object[] args) {
        // Calls a global function of the page; DSBridge's callHandler goes instead to handlers the
        // page registered with dsBridge.register, and can hand back their answer.
        JSONArray list = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                list.put(arg == null ? JSONObject.NULL : JSONObject.wrap(arg));
            }
        }
        String argText = list.toString();
        evaluateJavascript("(function(){var f=window[" + JSONObject.quote(handlerName) + "];"
                + "if(typeof f==='function'){f.apply(window," + argText + ");}})();");
    }

    private Object findObject(String namespace) {
        synchronized (javascriptObjects) {
            return javascriptObjects.get(namespace);
        }
    }

    private static Method findMethod(Object target, String name) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)) {
                return method;
            }
        }
        return null;
    }

    /** The one object the page sees: it routes "namespace.method" calls to the registered objects. */
    public final class Bridge {
        @JavascriptInterface
        public String call(String fullName, String argsJson, final String callbackName) {
            String namespace = "";
            String name = fullName == null ? "" : fullName;
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                namespace = name.substring(0, dot);
                name = name.substring(dot + 1);
            }
            Object target = findObject(namespace);
            Method method = target == null ? null : findMethod(target, name);
            if (method == null) {
                // An unknown method gives an empty string here; DSBridge answers with a JSON
                // object whose code marks the failure.
                return "";
            }
            Object data = null;
            if (argsJson != null && !argsJson.isEmpty()) {
                try {
                    data = new JSONObject(argsJson).opt("data");
                } catch (JSONException e) {
                    return "";
                }
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] params = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == CompletionHandler.class) {
                    params[i] = new CompletionHandler() {
                        @Override
                        public void complete(String retValue) {
                            if (callbackName != null && !callbackName.isEmpty()) {
                                evaluateJavascript("(function(){var f=window[" + JSONObject.quote(callbackName)
                                        + "];if(typeof f==='function'){f(" + JSONObject.quote(retValue) + ");}})();");
                            }
                        }
                    };
                } else if (types[i] == JSONObject.class) {
                    params[i] = data instanceof JSONObject ? data : new JSONObject();
                } else if (types[i] == String.class) {
                    params[i] = data == null ? null : String.valueOf(data);
                } else {
                    params[i] = data;
                }
            }
            try {
                Object result = method.invoke(target, params);
                // The answer is the bare text of the return value; DSBridge wraps it in a JSON
                // object with code and data fields.
                return result == null ? "" : String.valueOf(result);
            } catch (Exception e) {
                return "";
            }
        }
    }
}
