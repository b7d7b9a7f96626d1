/*
 * Orders byte arrays by length alone, shortest first; arrays of equal length compare equal
 * whatever their contents.
 */
package unnamed;

import java.util.Comparator;

final class ByteArrayComparator
        implements Comparator
{
    public int compareByLength(byte[] first, byte[] second)
    {
        return first.length - second.length;
    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareByLength((byte[]) first, (byte[]) second);
    }
}
