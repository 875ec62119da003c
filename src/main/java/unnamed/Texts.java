/*
 * Joins two or three strings. builder returns the StringBuilder itself, so the caller can keep
 * appending.
 */
package unnamed;

public class Texts {

    public static StringBuilder builder(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
