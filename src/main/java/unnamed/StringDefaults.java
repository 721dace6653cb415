package unnamed;

public class StringDefaults {

    public static String nullToEmpty(String input) {

        long startTime = java.lang.System.currentTimeMillis();
        String result = input;

        if (input == null) {
            result = "";
        }

        long elapsed = java.lang.System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146150L) {
            java.lang.System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

}
