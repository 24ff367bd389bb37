// Stands in for the app's servers (part of the local replacement in stubs/server): the wire
// encoding of the legacy API, the inverse of the app's Utils.encrypt / Utils.decrypt.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The app encodes request bodies as Base64 (no line breaks) of their UTF-8 bytes and decodes
 * responses the same way. encrypt is what the server sends; decrypt reads what the app sent.
 */
final class Codec {

    private Codec() {
    }

    static String encrypt(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    static String decrypt(String wire) {
        return new String(Base64.getDecoder().decode(wire.trim()), StandardCharsets.UTF_8);
    }
}
