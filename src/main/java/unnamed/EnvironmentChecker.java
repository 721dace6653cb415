/*
 * Classifies the current environment type from EnvConfig against configured and decoded type
 * strings. The checks call equals on EnvConfig.getCurrentType(), so a null current type throws
 * NullPointerException. The nested helper combines these comparisons into allow, block and
 * version-range answers, and every method's result depends only on EnvConfig at the moment of the
 * call.
 */
package unnamed;

public class EnvironmentChecker {

    /**
     * True only when the current type equals the configured primary type.
     */
    public static boolean isPrimaryMatch() {
        long startTime = System.currentTimeMillis();
        if (EnvConfig.getCurrentType().equals(EnvConfig.getTypes().getPrimaryType())) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145852L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145852L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * True only when the current type equals the configured secondary type.
     */
    public static boolean isSecondaryMatch() {
        long startTime = System.currentTimeMillis();
        if (EnvConfig.getCurrentType().equals(EnvConfig.getTypes().getSecondaryType())) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145852L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145852L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Compares against a decoded constant rather than a configured type, so this result cannot be
     * changed through EnvConfig.getTypes().
     */
    public static boolean isTertiaryMatch() {
        long startTime = System.currentTimeMillis();
        if (EnvConfig.getCurrentType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145852L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145852L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    public static class CheckHelper {

        /**
         * Allowed means the current type is either the secondary or the primary type; any other
         * value, including the tertiary one, gives false.
         */
        public static boolean isAllowed() {
            long startTime = System.currentTimeMillis();
            String currentType = EnvConfig.getCurrentType();
            EnvTypes types = EnvConfig.getTypes();
            if (currentType.equals(types.getSecondaryType()) || currentType.equals(types.getPrimaryType())) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145852L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145852L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        /**
         * Blocked means the current type is either the primary type or the same decoded constant
         * used by isTertiaryMatch. This overlaps isAllowed on the primary type, so a primary
         * environment is both allowed and blocked.
         */
        public static boolean isBlocked() {
            long startTime = System.currentTimeMillis();
            String currentType = EnvConfig.getCurrentType();
            if (currentType.equals(EnvConfig.getTypes().getPrimaryType()) || currentType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145852L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145852L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        /**
         * Returns true for the primary type, and otherwise only when the type, read as an integer,
         * lies outside 61 to 72 inclusive. For example, "65" gives false unless it is the primary
         * type, while "80" gives true.
         */
        public static boolean checkVersionRange() {
            long startTime = System.currentTimeMillis();
            String currentType = EnvConfig.getCurrentType();
            int version = 0;
            try {
                // A type that is not a number leaves version at 0, which falls below 61, so such a
                // type returns true.
                version = Integer.parseInt(currentType);
            } catch (Exception ignored) {
            }
            // The primary check runs after parsing, so a numeric primary type inside the range
            // still returns true.
            if (isPrimaryMatch()) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145852L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (version < 61 || version > 72) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145852L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            } else {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1715240145852L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        /**
         * Unconditionally returns true, whatever the environment.
         */
        public static boolean isAlwaysValid() {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1715240145852L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }
}
