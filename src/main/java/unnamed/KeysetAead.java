/*
 * Decrypts with a keyset by trying candidate keys in turn until one succeeds. The constructor
 * keeps the keyset and, for a monitored keyset, resolves encrypt and decrypt monitoring through
 * the global registry. decrypt first uses entries found by the ciphertext's leading bytes, then
 * raw entries, and returns the first plaintext produced.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

final class KeysetAead
implements AeadPrimitive {
    private final AeadKeyset keyset;

    KeysetAead(AeadKeyset keysetHandle, KeysetAeadFactory factory) {
        this.keyset = keysetHandle;
        if (keysetHandle.isMonitored()) {
            AeadMonitor monitor = MonitorRegistry.getInstance().getMonitor();
            KeysetDescription info = KeysetDescriptions.describe(keysetHandle);
            monitor.resolve(info, "aead", "encrypt");
            monitor.resolve(info, "aead", "decrypt");
        }
    }

    // Tries the keys matching the 5-byte prefix first, then the keys without a prefix.
    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // The length must be strictly greater than 5, so a ciphertext of exactly 5 bytes skips to
        // the raw keys.
        if (ciphertext.length > 5) {
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            for (KeysetEntry entry : (List<KeysetEntry>) this.keyset.getEntries(prefix)) {
                try {
                    // The whole ciphertext, prefix included, goes to each primitive, and a failure
                    // only moves on to the next entry.
                    byte[] plaintext = ((AeadPrimitive) entry.getPrimitive()).decrypt(ciphertext, associatedData);
                    entry.getKeyId();
                    return plaintext;
                }
                catch (GeneralSecurityException ignored) {}
            }
        }
        for (KeysetEntry entry : (List<KeysetEntry>) this.keyset.getEntries(KeyPrefixes.RAW)) {
            try {
                byte[] plaintext = ((AeadPrimitive) entry.getPrimitive()).decrypt(ciphertext, associatedData);
                entry.getKeyId();
                return plaintext;
            }
            catch (GeneralSecurityException ignored) {}
        }
        // Reached when no entry succeeded, including when no entry matched at all.
        throw new GeneralSecurityException("decryption failed");
    }
}
