/*
 * Groups named constants into nested interfaces: string keys, each produced by passing two byte
 * arrays to StringDecoder.decode, integer codes written as literals, and the platform file
 * separator. Nothing here has methods or mutable state; every field is implicitly public, static
 * and final, and a class implementing the interface inherits the names unqualified. The int codes
 * are compile-time constants that javac copies into each class that reads them, while the string
 * keys and the separator get their values at run time, when their own interface is first
 * initialized.
 */
package unnamed;

import java.io.File;

/**
 * Fields declared directly here initialize together, in textual order, when this interface is
 * initialized. Each nested interface is a separate type that initializes on its own, so reading
 * one group's string key runs only that group's decode calls.
 */
public interface PathConstants {
    /**
     * A method call is not a constant expression, so readers fetch this value at run time rather
     * than inlining it. Changing the byte arrays needs no recompilation of those readers. If
     * decode throws here, the first access fails with ExceptionInInitializerError and later
     * accesses get NoClassDefFoundError.
     */
    String primaryKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Runs after primaryKey, in the same initialization, because fields initialize in declaration
     * order.
     */
    String secondaryKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * File.separator is also not a constant expression, so this takes the running JVM's separator,
     * "/" on Unix-like systems and "\" on Windows, rather than the one on the build machine.
     */
    String fileSeparator = File.separator;

    /**
     * The first read of either key triggers initialization of this group, and both decode calls
     * then run in declaration order.
     */
    interface StringKeysA {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    interface StringKeysB {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Literal int fields are constant variables. Reading one does not initialize its interface,
     * and javac copies the value into every reader, so changing a number here takes effect only
     * after those readers are recompiled.
     */
    interface IntCodesA {
        int codeTwo = 2;
        int codeOne = 1;
    }

    /**
     * Covers 1 to 3 with no gaps, so a value can be checked with a simple range test from codeOne
     * to codeThree.
     */
    interface IntCodesB {
        int codeTwo = 2;
        int codeThree = 3;
        int codeOne = 1;
    }

    /**
     * A group with a single code of 1. Its value coincides with codeOne in the other groups, so
     * the group, not the number, tells codes apart.
     */
    interface IntCodesC {
        int codeOne = 1;
    }

    interface IntCodesD {
        int codeTwo = 2;
        int codeThree = 3;
        int codeOne = 1;
    }

    /**
     * Values run 1 to 6 and then jump to 9 for codeSeven. Nothing derives them, so a loop over the
     * range, or an array indexed by these codes, must allow for the missing 7 and 8.
     */
    interface IntCodesE {
        int codeFive = 5;
        int codeTwo = 2;
        int codeSix = 6;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
        int codeSeven = 9;
    }

    /**
     * Values are 1 to 4, then 8 and 12. Sizing an array by the count of six names would put
     * codeSix out of bounds.
     */
    interface IntCodesF {
        int codeFive = 8;
        int codeTwo = 2;
        int codeSix = 12;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesG {
        int codeFive = 5;
        int codeTwo = 2;
        int codeSix = 6;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
        int codeSeven = 12;
    }

    /**
     * Names do not follow numeric order here: codeSeven is 8, below codeFive at 9. Sorting by name
     * and sorting by value give different orders.
     */
    interface IntCodesH {
        int codeFive = 9;
        int codeTwo = 2;
        int codeSix = 10;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
        int codeSeven = 8;
    }

    /**
     * No 3 appears here; codeThree is 4. Numbers cannot be inferred from the names.
     */
    interface IntCodesI {
        int codeTwo = 2;
        int codeThree = 4;
        int codeOne = 1;
    }

    interface IntCodesJ {
        int codeFive = 9;
        int codeTwo = 2;
        int codeSix = 12;
        int codeFour = 8;
        int codeThree = 4;
        int codeOne = 1;
    }

    /**
     * codeTwo is the only negative value in the file. Used as an array index it throws
     * ArrayIndexOutOfBoundsException. Its deprecation makes javac warn at each use, yet the value
     * is still inlined.
     */
    interface IntCodesK {
        @Deprecated
        int codeTwo = -1;
        int codeFour = 2;
        int codeThree = 5;
        int codeOne = 1;
    }

    interface IntCodesL {
        int codeFive = 8;
        int codeTwo = 2;
        int codeSix = 9;
        int codeFour = 5;
        int codeThree = 4;
        int codeOne = 1;
        int codeSeven = 12;
    }

    /**
     * After 1, the next value is 6, so the codes are not dense.
     */
    interface IntCodesM {
        int codeTwo = 6;
        int codeThree = 8;
        int codeOne = 1;
    }

    interface IntCodesN {
        int codeTwo = 2;
        int codeThree = 4;
        int codeOne = 1;
    }

    interface IntCodesO {
        int codeFive = 5;
        int codeTwo = 2;
        int codeSix = 6;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
        int codeSeven = 7;
    }

    /**
     * Reading any of the four keys runs all four decode calls for this group once.
     */
    interface StringKeysC {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyThree = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFour = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Three keys, initialized together in declaration order on first access to any of them.
     */
    interface StringKeysD {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyThree = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    interface IntCodesP {
        int codeTwo = 2;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    /**
     * The only group whose lowest code is 0. A check that treats 0 as "unset" would confuse it
     * with codeOne.
     */
    interface IntCodesQ {
        int codeTwo = 1;
        int codeOne = 0;
    }

    /**
     * Holds the same single value as IntCodesS. Being constants, both compile to the literal 1, so
     * readers cannot tell which name was used.
     */
    interface IntCodesR {
        int codeOne = 1;
    }

    interface IntCodesS {
        int codeOne = 1;
    }

    interface IntCodesT {
        int codeTwo = 2;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesU {
        int codeFive = 5;
        int codeTwo = 2;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesV {
        int codeTwo = 2;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesW {
        int codeFive = 5;
        int codeTwo = 2;
        int codeSix = 6;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesX {
        int codeTwo = 2;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    /**
     * Values cover 1 to 11 except 8, which no name uses.
     */
    interface IntCodesY {
        int codeEleven = 11;
        int codeFive = 5;
        int codeTwo = 2;
        int codeSix = 6;
        int codeFour = 4;
        int codeTen = 10;
        int codeThree = 3;
        int codeNine = 9;
        int codeOne = 1;
        int codeSeven = 7;
    }

    interface IntCodesZ {
        int codeTwo = 2;
        int codeThree = 3;
        int codeOne = 1;
    }

    /**
     * Contiguous from 1 to 7; codeSeven and codeSix are declared out of numeric order, which does
     * not affect their values.
     */
    interface IntCodesAa {
        int codeFive = 5;
        int codeTwo = 2;
        int codeSeven = 7;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
        int codeSix = 6;
    }

    interface IntCodesAb {
        int codeFive = 5;
        int codeTwo = 2;
        int codeSix = 6;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesAc {
        int codeFive = 5;
        int codeTwo = 2;
        int codeSix = 6;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesAd {
        int codeFive = 5;
        int codeTwo = 2;
        int codeSix = 6;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesAe {
        int codeTwo = 2;
        int codeThree = 3;
        int codeOne = 1;
    }

    interface IntCodesAf {
        int codeTwo = 2;
        int codeOne = 1;
    }

    interface IntCodesAg {
        int codeFive = 5;
        int codeTwo = 2;
        int codeFour = 4;
        int codeThree = 3;
        int codeOne = 1;
    }

    /**
     * codeFive and codeFive2 are both 5. A switch cannot list both as case labels, which would be
     * a compile error, and a lookup from value back to name cannot tell them apart. Values
     * otherwise run 1 to 11. Three names are deprecated, so javac warns wherever they are read.
     */
    interface IntCodesAh {
        int codeTen = 9;
        int codeEleven = 10;
        @Deprecated
        int codeFive = 5;
        int codeTwo = 2;
        int codeFive2 = 5;
        int codeFour = 4;
        int codeTwelve = 11;
        int codeNine = 8;
        @Deprecated
        int codeThree = 3;
        @Deprecated
        int codeEight = 7;
        int codeOne = 1;
        int codeSix = 6;
    }

    /**
     * Starts at 2, not 1, and covers 2 to 15 without gaps across fourteen names. Deprecated
     * codeThree (9) and codeSeven (7) still occupy their values.
     */
    interface IntCodesAi {
        int codeFourteen = 15;
        int codeTen = 11;
        int codeEleven = 12;
        int codeFive = 5;
        int codeTwo = 3;
        int codeSix = 6;
        int codeThirteen = 14;
        int codeFour = 4;
        int codeTwelve = 13;
        int codeNine = 10;
        @Deprecated
        int codeThree = 9;
        int codeEight = 8;
        int codeOne = 2;
        @Deprecated
        int codeSeven = 7;
    }

    /**
     * Eighteen values between 1 and 27, with gaps at 3, 9 to 11, 13, 14, 18, 19 and 24. The name
     * order does not match numeric order; for example, codeSeven is 22.
     */
    interface IntCodesAj {
        int codeFourteen = 21;
        int codeTen = 15;
        int codeSeventeen = 25;
        int codeEleven = 16;
        int codeFive = 6;
        int codeFifteen = 23;
        int codeTwo = 2;
        int codeSix = 7;
        int codeThirteen = 20;
        int codeFour = 5;
        int codeTwelve = 17;
        int codeNine = 12;
        int codeSixteen = 26;
        int codeThree = 4;
        int codeEight = 8;
        int codeOne = 1;
        int codeEighteen = 27;
        int codeSeven = 22;
    }

    /**
     * The lowest value is 3. The values run 5 to 13 contiguously, and codeSix and codeTwelve jump
     * to 22 and 23.
     */
    interface IntCodesAk {
        int codeTen = 12;
        int codeEleven = 13;
        int codeFive = 8;
        int codeTwo = 5;
        int codeSix = 22;
        int codeFour = 7;
        int codeTwelve = 23;
        int codeNine = 11;
        int codeThree = 6;
        int codeEight = 10;
        int codeOne = 3;
        int codeSeven = 9;
    }

    /**
     * All twenty-four decode calls run when this group first initializes, including the deprecated
     * one. Any one of them throwing makes every key in the group unusable.
     */
    interface StringKeysE {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        /**
         * Deprecation only makes javac warn on use; this key is still decoded during
         * initialization like the rest.
         */
        @Deprecated
        String keyThree = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFour = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFive = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keySix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keySeven = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyEight = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyNine = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyEleven = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwelve = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyThirteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFourteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFifteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keySixteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keySeventeen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyEighteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyNineteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwenty = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwentyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwentyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwentyThree = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwentyFour = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Two keys, decoded together on the first read of either.
     */
    interface StringKeysF {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * A separate type from StringKeysF, so initializing one does not initialize the other.
     */
    interface StringKeysG {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * Eighteen keys. The first access to any of them pays for all eighteen decode calls, in
     * declaration order.
     */
    interface StringKeysH {
        String keyOne = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwo = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyThree = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFour = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFive = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keySix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keySeven = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyEight = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyNine = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyEleven = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyTwelve = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyThirteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFourteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keyFifteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keySixteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        String keySeventeen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        /**
         * The last initializer to run for this group. Only once it returns is the group marked as
         * initialized.
         */
        String keyEighteen = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }
}
