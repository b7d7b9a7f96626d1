/*
 * Character-stream helpers built on one copy loop with a 4096-char buffer; readToString decodes an
 * InputStream through an InputStreamReader into a StringWriterBuffer and returns the text. None of
 * the copy methods close the streams they are given.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

public class IoUtils {

    public static final char fileSeparator;
    public static final String lineSeparator;

    static {
        fileSeparator = File.separatorChar;

        // The line separator is found by printing an empty line into a buffer, so it matches what
        // PrintWriter.println emits on this platform.
        StringWriterBuffer buffer = new StringWriterBuffer(4);
        PrintWriter writer = new PrintWriter(buffer);
        writer.println();
        lineSeparator = buffer.toString();
        writer.close();
    }

    public static int copyAsInt(Reader reader, Writer writer) throws IOException {
        long count = copy(reader, writer);
        // A count beyond int range, such as 3,000,000,000 chars, returns -1 instead of a wrapped
        // value.
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    public static long copyWithBuffer(Reader reader, Writer writer, char[] buffer) throws IOException {
        long count = 0;

        int read;
        // read fills at most buffer.length chars and returns -1 at end of input; each chunk is
        // written before the next read.
        while ((read = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, read);
            count += read;
        }

        return count;
    }

    public static String readToString(InputStream input, Charset encoding) throws IOException {
        StringWriterBuffer sw = new StringWriterBuffer();
        copyStream(input, sw, encoding);
        return sw.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static void closeStreamQuietly(InputStream input) {
        closeQuietly(input);
    }

    public static void copyStream(InputStream input, Writer output, Charset encoding) throws IOException {
        InputStreamReader in = new InputStreamReader(input, CharsetUtils.toCharset(encoding));
        // The char count is dropped, so a -1 overflow result goes unnoticed.
        copyAsInt(in, output);
    }


    public static long copy(Reader input, Writer output) throws IOException {
        return copyWithBuffer(input, output, new char[4096]);
    }

    public static String readToStringDefault(InputStream in) throws IOException {
        return readToString(in, Charset.defaultCharset());
    }
}
