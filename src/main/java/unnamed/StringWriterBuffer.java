/*
 * A Writer that appends everything to an in-memory StringBuilder and returns it from toString;
 * close and flush do nothing, so the text stays readable and writable after close.
 */
package unnamed;

import java.io.Serializable;
import java.io.Writer;

public class StringWriterBuffer extends Writer implements Serializable {

    private final StringBuilder builder;

    public StringWriterBuffer() {
        builder = new StringBuilder();
    }

    public StringWriterBuffer(int initialSize) {
        builder = new StringBuilder(initialSize);
    }

    @Override
    public Writer append(char c) {
        builder.append(c);
        return this;
    }

    @Override
    public Writer append(CharSequence csq) {
        builder.append(csq);
        return this;
    }

    @Override
    public Writer append(CharSequence csq, int start, int end) {
        builder.append(csq, start, end);
        return this;
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    @Override
    public void write(String str) {
        // A null string is ignored here, whereas append(null) adds the text "null" through
        // StringBuilder.
        if (str != null)
            builder.append(str);
    }

    @Override
    public void write(char cbuf[], int off, int len) {
        // Writer.write(int) routes through this method, so single chars also land in the builder.
        if (cbuf != null) {
            builder.append(cbuf, off, len);
        }
    }
}
