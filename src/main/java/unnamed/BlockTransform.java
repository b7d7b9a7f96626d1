package unnamed;

/**
 * One pass over a shared CipherState.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
