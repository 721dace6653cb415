/*
 * Groups shared constants in nested interfaces. Three of them hold prompt, label and button
 * strings, each taken from a lil11lll.li1llI1ll call. The fourth, LoadStatus, holds int codes for
 * the loading state of a paged list. Every field is implicitly public, static and final.
 */
package unnamed;

public interface Constants2 {


    /**
     * These values come from a method call, so they are not compile-time constants; each nested
     * interface makes its calls once, when one of its fields is first read.
     */
    interface PromptStrings {
        String promptText01 = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        String promptText02 = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        String promptText03 = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    }

    interface LabelStrings {

         String labelText01=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText02=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText03=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText04=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText05=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText06=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText07=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText08=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText09=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText10=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText11=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText12=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText13=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText14=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String labelText15=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});


    }

    interface ButtonStrings {

         String buttonText01=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String buttonText02=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

          String buttonText03=   lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    }

   /**
    * These ints, unlike the strings above, are compile-time constants and are copied into the
    * classes that use them, so a change here needs those classes recompiled.
    */
   interface LoadStatus {
        /**
         * 正在加载
         */
        int LOADING = 1;
        /**
         * 没有更多数据
         */
        int END = 2;
        /**
         * 加载失败
         */
        int FAILED = 3;
        /**
         * 加载完成
         */
        int COMPLETE = 4;
    }
}
