/*
 * Reports the current process's memory use as a text summary, and clears an input-method reference
 * held for an activity. The constructor looks up the ActivityManager, records this process's id
 * and uses reflection to find a method that takes an int array. getMemInfo invokes that method,
 * and describeMemory formats its result together with Java heap and native heap figures. If the
 * constructor fails, the fields stay null and describeMemory returns null.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryMonitor {
	private ActivityManager aManager = null;
	private Method methodGetPSS;
	/**
	 * Holds one entry, this process's id, so the returned array is read at index 0.
	 */
	private int pids[];
	
	public MemoryMonitor (Context ctx)
	{
	    methodGetPSS = null;
	    aManager = null;
	    pids = null;
	    
	    // Exceptions are swallowed; a partly built monitor keeps methodGetPSS null, which
	    // getMemInfo checks before invoking.
	    try {
	        aManager = (ActivityManager) ctx.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
	        
	        pids = new int[1];
	        pids[0] = android.os.Process.myPid();
	        
	        Class<?> debugCls = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
	        methodGetPSS = debugCls.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), 
	                                                                int[].class);
	        
	    } catch(Exception e) {
	    	
	    }
	}
	

	
	private Debug.MemoryInfo getMemInfo()
	{
		Debug.MemoryInfo memInfo = null;
		
		if (methodGetPSS != null)
		{
			try {
				// The cast makes pids the single int[] argument of the reflective call.
				Object ret = methodGetPSS.invoke(aManager, (Object) pids);
				
				// The result is cast to a Debug.MemoryInfo array; a different type throws
				// ClassCastException, which is caught and leaves memInfo null.
				if (ret != null)
					memInfo = ((Debug.MemoryInfo[])ret)[0];
			} catch(Exception e) {
			}
		}
		
		return memInfo;
	}
	
	public String describeMemory()
	{
		String desc = null;
		
		Debug.MemoryInfo memInfo = getMemInfo();
		if (memInfo != null)
		{
			// The text alternates decoded separators with MemoryInfo fields in dalvik, native,
			// other order, each given as PSS, shared dirty and private dirty.
			desc = StringDecoder.decode(new byte[] {}, new byte[] {});
			
			desc += memInfo.dalvikPss;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += memInfo.dalvikSharedDirty;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += memInfo.dalvikPrivateDirty;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += memInfo.nativePss;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += memInfo.nativeSharedDirty;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += memInfo.nativePrivateDirty;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += memInfo.otherPss;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += memInfo.otherSharedDirty;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += memInfo.otherPrivateDirty;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			
			// Both figures describe the Java heap in bytes; used memory is their difference.
			long total = Runtime.getRuntime().totalMemory();
			long free = Runtime.getRuntime().freeMemory();

			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			// Dividing by 1024 twice gives megabytes, so 8388608 bytes becomes 8.0; the free
			// figure below is divided only once, giving kilobytes.
			desc += (float)total/1024/1024;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += (float)(total-free)/1024/1024;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			desc += (float)free/1024;
			desc += StringDecoder.decode(new byte[] {}, new byte[] {});
			
		    // Shifting right by 10 divides the native heap byte counts by 1024, so 2097152 becomes
		    // 2048 kilobytes.
		    long maxHeapCapacity = Debug.getNativeHeapSize()>>10;   
		      
		    long currHeapSize = Debug.getNativeHeapAllocatedSize()>>10;   
		      
		    long freeHeapSpace = Debug.getNativeHeapFreeSize()>>10;   
		    desc += StringDecoder.decode(new byte[] {}, new byte[] {});
		    desc += maxHeapCapacity;
		    desc += StringDecoder.decode(new byte[] {}, new byte[] {});
		    desc += currHeapSize;
		    desc += StringDecoder.decode(new byte[] {}, new byte[] {});
		    desc += freeHeapSpace;
		    desc += StringDecoder.decode(new byte[] {}, new byte[] {});
		}
		
		return desc;
	}
	
	/**
	 * Makes up to four attempts. The loop pre-increments i from 0 and stops at 5, so the body runs
	 * for i from 1 to 4. Each attempt invokes a reflected method with the decor view's window
	 * token, then sets a reflected field of the InputMethodManager to null. A successful set ends
	 * the loop, and an exception only moves on to the next attempt.
	 */
	public static void fixInputMethodLeak(Activity activity) {
		if(activity == null) {
			return;
		}
		for(int i=0; ++i!=5;) {
			try {
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
				if(imm != null) {
					Method declaredMethod = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), IBinder.class);
					if(declaredMethod != null) {
						declaredMethod.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
					}
					Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
					if(field != null) {
						field.setAccessible(true);
						field.set(imm, null);
						break;
					}
				}
			} catch(Exception e) {}
		}
	}
}
