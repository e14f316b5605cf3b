// Stand-in for Glide's Util (outside code): the hex digit table it uses for keys.
package app.imageutil;

public final class LoaderUtil {
    public static final char[] charTable = "0123456789abcdef".toCharArray();

    private LoaderUtil() {
    }
}
