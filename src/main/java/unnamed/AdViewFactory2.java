/*
 * Turns an integer view type into a newly constructed ad view object, in two separate families:
 * buildAdLayout returns AdView2 instances and buildAdView returns AdRequest2 instances, each
 * through its own switch with its own default class. The createAdLayout and createAdView entry
 * points delegate with repairMode set to true, so for them a non-null presenter that fails the
 * content check skips the switch and yields a holder class instead of the requested style.
 * hasNoAdContent is the only helper and reads the presenter's tags and ad view; apart from that
 * check, the presenter matters only for view type 4 in buildAdView. Every method is static and no
 * field or other state is shared, so calls can come in any order. Each path times itself with
 * System.currentTimeMillis and prints the elapsed milliseconds only when they exceed a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Holds no instance state; all members are static, and each call invokes a constructor, so this
 * class keeps no cache of its own between calls.
 */
public class AdViewFactory2 {

    /**
     * Entry point for the AdView2 family: forwards all four arguments to buildAdLayout with
     * repairMode fixed to true, so the empty-content fallback applies whenever data is non-null.
     * It adds its own timing around the call, so one construction is measured twice, once here and
     * once inside buildAdLayout. A null data argument skips the fallback, and the choice then
     * depends on viewType alone.
     */
    public static AdView2 createAdLayout(int viewType, Context context, ViewGroup parent, AdPresenter<?> data) {
        
        long timeStart = System.currentTimeMillis();
        AdView2 adLayout = buildAdLayout(viewType, context, parent, data, true);
        long timeEnd = System.currentTimeMillis();
        // Elapsed wall-clock milliseconds; for example, a start of 5000 and an end of 5012 give
        // 12. Both reads follow the system clock, so the difference reflects clock time rather
        // than a monotonic counter.
        long costTime = (timeEnd - timeStart);
        // The print runs only after the view is built, so adLayout is returned unchanged whichever
        // way this test goes. The message is the elapsed count followed by whatever
        // StringDecoder.decode returns for the two arrays.
        if (costTime > 1715240145840L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return adLayout;
    }

    /**
     * Same delegation as createAdLayout, but for the AdRequest2 family. buildAdView is called with
     * repairMode true, so a non-null presenter with no tags and no ad view yields an
     * InteractionAdViewHolder2 whatever viewType says.
     */
    public static AdRequest2 createAdView(int viewType, Context context, ViewGroup parent, AdPresenter<?> data) {
        
        long timeStart = System.currentTimeMillis();
        AdRequest2 adView = buildAdView(viewType, context, parent, data, true);
        long timeEnd = System.currentTimeMillis();
        long costTime = (timeEnd - timeStart);
        if (costTime > 1715240145840L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return adView;
    }

    /**
     * Maps viewType to one AdView2 subclass per case, each constructed with the same context and
     * parent; the presenter is consulted only by the repair check and is never passed to a
     * constructor. Passing repairMode false makes the result depend on viewType alone, which lets
     * callers bypass the fallback. Values not listed, including 0 and negatives, reach the default
     * branch, so every path ends in a newly constructed object.
     */
    public static AdView2 buildAdLayout(int viewType, Context context, ViewGroup parent, AdPresenter<?> data, boolean repairMode) {
        
        // The start time is taken before the repair check, so every branch, including the early
        // return, measures the full time spent in this method.
        long timeStart = System.currentTimeMillis();
        
        // 修复模式下的空内容检查
        if (repairMode && data != null && hasNoAdContent(data)) {
            // Fallback for an empty presenter, using the same class as case 16 and built before
            // the switch is reached. For example, viewType 6 with a presenter whose tags and ad
            // view are both null still returns a NativeAdViewHolder2. The order of the && terms
            // matters: data != null must be tested first, because hasNoAdContent dereferences its
            // argument without a null check.
            NativeAdViewHolder2 holder = new NativeAdViewHolder2(context,parent);
            
            long timeEnd = System.currentTimeMillis();
            long costTime = (timeEnd - timeStart);
            if (costTime > 1715240145840L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return holder;
        }
        
        // Cases are listed one by one rather than by range; values such as 10 to 15, 21 to 24, 27
        // to 32 and 34 to 49 are not handled here and fall to DefaultAdLayout.
        switch (viewType) {
            // Each case builds its class, records the elapsed time and returns inside its own
            // block. There is therefore no fall-through between cases, and the block-scoped adView
            // and timing locals do not clash.
            case 6: {
                AdLayoutStyle6 adView = new AdLayoutStyle6(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 7: {
                AdLayoutStyle7 adView = new AdLayoutStyle7(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 8: {
                AdLayoutStyle8 adView = new AdLayoutStyle8(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 9: {
                AdLayoutStyle9 adView = new AdLayoutStyle9(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Type 16 maps to the same holder class used by the empty-content fallback above, so
            // for this type the repair check never changes which class is returned.
            case 16: {
                NativeAdViewHolder2 adView = new NativeAdViewHolder2(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 17: {
                AdLayoutStyle17 adView = new AdLayoutStyle17(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 18: {
                AdLayoutStyle18 adView = new AdLayoutStyle18(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 19: {
                AdLayoutStyle19 adView = new AdLayoutStyle19(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 20: {
                AdLayoutStyle20 adView = new AdLayoutStyle20(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 25: {
                AdLayoutStyle25 adView = new AdLayoutStyle25(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 26: {
                AdLayoutStyle26 adView = new AdLayoutStyle26(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 33: {
                AdLayoutStyle33 adView = new AdLayoutStyle33(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Type 50 is the highest layout value handled; anything above it reaches the default.
            case 50: {
                AdLayoutStyle50 adView = new AdLayoutStyle50(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }

            // Catch-all for every unlisted viewType. A new layout style needs its own case above
            // this one, otherwise its number silently gets a DefaultAdLayout.
            default: {
                DefaultAdLayout adView = new DefaultAdLayout(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
        }
    }

    /**
     * Counterpart of buildAdLayout for the AdRequest2 family, with its own set of type values and
     * its own default, DefaultAdView. Unlike buildAdLayout, the presenter also steers one case,
     * type 4, and some types share a class but pass a different third constructor argument. The
     * same integer can therefore select unrelated classes depending on which builder is called;
     * for example, 6 gives AdLayoutStyle6 there but DefaultAdView here.
     */
    public static AdRequest2 buildAdView(int viewType, Context context, ViewGroup parent, AdPresenter<?> data, boolean repairMode) {
        
        long timeStart = System.currentTimeMillis();
        
        // 修复模式下的空内容检查
        if (repairMode && data != null && hasNoAdContent(data)) {
            // The empty-content fallback for this family uses InteractionAdViewHolder2, the same
            // class as case 15. The null test on data again has to come before hasNoAdContent.
            InteractionAdViewHolder2 holder = new InteractionAdViewHolder2(context,parent);
            
            long timeEnd = System.currentTimeMillis();
            long costTime = (timeEnd - timeStart);
            if (costTime > 1715240145840L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            return holder;
        }
        
        switch (viewType) {
            case 1: {
                AdViewStyle1 adView = new AdViewStyle1(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Type 3 and the few-tags path of type 4 both construct AdViewStyle3.
            case 3: {
                AdViewStyle3 adView = new AdViewStyle3(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Type 4 is the only case that reads the presenter inside the switch. With a null
            // presenter, or tags that are null, empty or hold one entry, it ends at AdViewStyle3.
            // For example, a two-element tag list gives AdViewStyle4, while a one-element list
            // gives AdViewStyle3.
            case 4: {
                // More than one tag gets its own layout, otherwise style 3 is used
                if (data != null && data.getTags() != null && data.getTags().size() > 1) {
                    AdViewStyle4 adView = new AdViewStyle4(context,parent);
                    
                    long timeEnd = System.currentTimeMillis();
                    long costTime = (timeEnd - timeStart);
                    if (costTime > 1715240145840L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    
                    return adView;
                }
                // Reached when the size test fails. This second adView declaration does not clash
                // with the first, because that one is scoped to the if block and returns from
                // inside it.
                AdViewStyle3 adView = new AdViewStyle3(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 10: {
                AdViewStyle10 adView = new AdViewStyle10(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 11: {
                AdViewStyle11 adView = new AdViewStyle11(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 13: {
                AdViewStyle13 adView = new AdViewStyle13(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 14: {
                AdViewStyle14 adView = new AdViewStyle14(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Same class as the fallback at the top of this method, so type 15 gives an
            // InteractionAdViewHolder2 whether or not the presenter has content.
            case 15: {
                InteractionAdViewHolder2 adView = new InteractionAdViewHolder2(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Types 21 and 22 share AdViewStyle21 and differ only in the third constructor
            // argument: 3 for type 21 and 2 for type 22.
            case 21: {
                AdViewStyle21 adView = new AdViewStyle21(context,parent,3);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 22: {
                AdViewStyle21 adView = new AdViewStyle21(context,parent,2);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Types 23 and 24 share AdViewStyle23 but with the opposite pairing to 21 and 22: type
            // 23 passes 2 and type 24 passes 3. Copying one pair's argument order onto the other
            // changes which variant is built.
            case 23: {
                AdViewStyle23 adView = new AdViewStyle23(context,parent,2);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 24: {
                AdViewStyle23 adView = new AdViewStyle23(context,parent,3);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Types 34 through 49 each map one-to-one onto the AdViewStyle class of the same
            // number, with no arguments beyond context and parent.
            case 34: {
                AdViewStyle34 adView = new AdViewStyle34(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 35: {
                AdViewStyle35 adView = new AdViewStyle35(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 36: {
                AdViewStyle36 adView = new AdViewStyle36(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 37: {
                AdViewStyle37 adView = new AdViewStyle37(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 38: {
                AdViewStyle38 adView = new AdViewStyle38(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 39: {
                AdViewStyle39 adView = new AdViewStyle39(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 40: {
                AdViewStyle40 adView = new AdViewStyle40(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 41: {
                AdViewStyle41 adView = new AdViewStyle41(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 42: {
                AdViewStyle42 adView = new AdViewStyle42(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 43: {
                AdViewStyle43 adView = new AdViewStyle43(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 44: {
                AdViewStyle44 adView = new AdViewStyle44(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 45: {
                AdViewStyle45 adView = new AdViewStyle45(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 46: {
                AdViewStyle46 adView = new AdViewStyle46(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 47: {
                AdViewStyle47 adView = new AdViewStyle47(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 48: {
                AdViewStyle48 adView = new AdViewStyle48(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 49: {
                AdViewStyle49 adView = new AdViewStyle49(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            // Types 55 and 56 follow the 34 to 49 run after a gap; 50 to 54 are not handled in
            // this builder and produce a DefaultAdView.
            case 55: {
                AdViewStyle55 adView = new AdViewStyle55(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
            
            case 56: {
                AdViewStyle56 adView = new AdViewStyle56(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }

            // Type 57 is the only case whose class comes from the imported style package rather
            // than this one. That class must still be assignable to AdRequest2 for this method to
            // compile.
            case 57: {
                NativeAdStyle29 adView = new NativeAdStyle29(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }

            // Every unlisted type, including 2, 5, 12 and layout-only values such as 6 or 16,
            // produces a DefaultAdView.
            default: {
                DefaultAdView adView = new DefaultAdView(context,parent);
                
                long timeEnd = System.currentTimeMillis();
                long costTime = (timeEnd - timeStart);
                if (costTime > 1715240145840L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                return adView;
            }
        }
    }

    private static boolean hasNoAdContent(@NonNull AdPresenter<?> presenter) {
        
        // This timing wraps only the getter reads, so the measurement is nested inside the calling
        // builder's own measurement.
        long timeStart = System.currentTimeMillis();
        
        // Check if the presenter has no tags and no ad view
        boolean hasNoContent = (presenter.getTags() == null || presenter.getTags().isEmpty()) 
                && presenter.getAdView() == null;
        
        long timeEnd = System.currentTimeMillis();
        long costTime = (timeEnd - timeStart);
        if (costTime > 1715240145840L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return hasNoContent;
    }
}
