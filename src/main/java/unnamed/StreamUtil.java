package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtil {

    /**
     * Reads the stream to its end as UTF-8 text and closes it. A null stream (no error body) gives
     * "", and a read that fails gives what was read before it.
     */
    public static String readString(InputStream in) {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the stream in 8 KB chunks.
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoded once at the end, so a multibyte character split across two chunks stays whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
