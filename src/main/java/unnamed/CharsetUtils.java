package unnamed;

import java.nio.charset.Charset;

public class CharsetUtils {

    /**
     * A null charset means the platform default.
     */
    public static Charset toCharset(Charset charset) {
        return charset == null ? Charset.defaultCharset() : charset;
    }
}
