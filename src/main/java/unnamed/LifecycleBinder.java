/*
 * Attaches an androidx LifecycleObserver to an Activity's lifecycle and later detaches it. bind
 * picks a Binding by activity type: a FragmentActivity exposes its own Lifecycle, while any other
 * Activity gets a tagged headless LifecycleFragment whose Lifecycle is used instead. The returned
 * Binding must be kept and passed to unbind together with the same observer. Observers of type
 * AutoUnregisterLifeObserver are given the Lifecycle they are added to before they are registered.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

/**
 * 生命周期绑定工具
 */
public class LifecycleBinder {
    /**
     * 从绑定中解除LifecycleObserver
     *
     * @param binding  绑定
     * @param observer 观察者
     */
    public static void unbind(Binding binding,LifecycleObserver observer) {
        // A null binding is accepted and ignored, so a caller may pass the result of a bind that
        // never ran; otherwise removal goes to whichever lifecycle that binding added the observer
        // to.
        long start  = System.currentTimeMillis();
        if( binding != null ){
            binding.removeObserver(observer);
        }
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145668L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
    /**
     * 绑定LifecycleObserver到Activity
     *
     * @param activity             Activity
     * @param observer      LifecycleObserver
     * @return binding
     */
    public static Binding bind(Activity activity, LifecycleObserver observer) {
        long start  = System.currentTimeMillis();
        Binding binding;
        // A FragmentActivity is itself a LifecycleOwner, so it needs no helper fragment; every
        // other activity falls back to ActivityBinding.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            binding = new FragmentActivityBinding( fragmentActivity);
        } else {
            binding = new ActivityBinding(activity);
        }
        // The observer is registered before the Binding is returned, and androidx Lifecycle
        // replays the transitions up to the current state to a newly added observer, so it catches
        // up at once.
        binding.addObserver(observer);
        long end  = System.currentTimeMillis();
        long elapsed  = end - start ;
        if (elapsed  > 1715240145668L) {
            System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return binding;
    }

    /**
     * Binding
     */
    public interface Binding {
        /**
         * 添加Observer到activity
         *
         * @param observer LifecycleObserver
         */
        void addObserver(LifecycleObserver observer);

        /**
         * remove observer from activity
         *
         * @param observer observer
         */
        void removeObserver(LifecycleObserver observer);
    }

    /**
     * ActivityBinding
     */
    public static final class ActivityBinding implements Binding {
        /**
         * Tag under which the lifecycle fragment is kept in the activity's FragmentManager; add
         * and remove both look it up by this tag, so repeated binds on the same activity reuse the
         * fragment once it has been added.
         */
        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        private final Activity activity;

        public ActivityBinding( Activity activity) {
             this.activity = activity;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            long start  = System.currentTimeMillis();
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // An existing fragment under TAG is reused so that a second bind does not add another
            // one.
            Fragment lifecycleFragment = fragmentManager.findFragmentByTag(TAG);
            if (lifecycleFragment == null) {
                lifecycleFragment = new LifecycleFragment();
                transaction.add(lifecycleFragment, TAG);
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, where commit would throw; the observer is then attached to the
                // new fragment object directly rather than waiting for the transaction to run.
                transaction.commitAllowingStateLoss();
            }
            // The cast requires the fragment found or created under TAG to implement
            // LifecycleOwner; any other fragment stored under the same tag would throw
            // ClassCastException here.
            Lifecycle lifecycle = ((LifecycleOwner)lifecycleFragment).getLifecycle();
            // The lifecycle is handed over before addObserver, so the observer already knows its
            // owner when the first catch-up event arrives.
            if(observer instanceof AutoUnregisterLifeObserver){
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
            long end  = System.currentTimeMillis();
            long elapsed  = end - start ;
            if (elapsed  > 1715240145668L) {
                System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {

            long start  = System.currentTimeMillis();
            Fragment lifecycleFragment = activity.getFragmentManager().findFragmentByTag(TAG);
            // If the fragment was never added or has been removed there is nothing to detach, and
            // the call does nothing.
            if(lifecycleFragment != null) {
               ((LifecycleOwner)lifecycleFragment).getLifecycle().removeObserver(observer);
           }
            long end  = System.currentTimeMillis();
            long elapsed  = end - start ;
            if (elapsed  > 1715240145668L) {
                System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }


    }

    /**
     * FragmentActivityBinding
     */
    public static final class FragmentActivityBinding implements Binding {
        private final FragmentActivity fragmentActivity;

        public FragmentActivityBinding( FragmentActivity fragmentActivity) {
            this.fragmentActivity = fragmentActivity;
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            long start  = System.currentTimeMillis();
            // Same order as in ActivityBinding: the lifecycle is set on the observer before the
            // observer is added to it.
            if(observer instanceof AutoUnregisterLifeObserver){
                ((AutoUnregisterLifeObserver) observer).setLifecycle(this.fragmentActivity.getLifecycle());
            }
            this.fragmentActivity.getLifecycle().addObserver(observer);
            long end  = System.currentTimeMillis();
            long elapsed  = end - start ;
            if (elapsed  > 1715240145668L) {
                System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            long start  = System.currentTimeMillis();
            this.fragmentActivity.getLifecycle().removeObserver(observer);
            long end  = System.currentTimeMillis();
            long elapsed  = end - start ;
            if (elapsed  > 1715240145668L) {
                System.out.println(elapsed  + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }


    }
}
