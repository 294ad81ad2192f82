/*
 * Returns the first count characters of a string.
 */
package unnamed;

public class TextTruncator extends BaseStrings {

    public static String take(int count, String srcString) {
        String resultString = null;
        // A count past the end is clamped, so take(5, "abc") gives "abc". A negative count is
        // reported through Logger and returns null.
        if (count >= 0) {
            int len = srcString.length();
            if (count > len) {
                count = len;
            }
            resultString = srcString.substring(0, count);
        } else {
            Logger.reportError(StringFormatter.format(count, "Requested character count ", " is less than zero."));
        }
        return resultString;
    }
}
