package unnamed;

import java.util.regex.Pattern;

/**
 * One pending request: the two parts of a queue entry "first!second".
 */
public final class RequestKey {

    /** The form of an entry: two parts joined by a single '!'. */
    public static final Pattern PATTERN = Pattern.compile("([^!]*)!([^!]*)");

    public final String first;
    public final String second;
    /** The queue entry this key stands for. */
    public final String entry;

    public RequestKey(String first, String second) {
        this.first = first;
        this.second = second;
        this.entry = first + "!" + second;
    }
}
