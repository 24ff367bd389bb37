// Stands in for the app's servers (part of the local replacement in stubs/server): the wire
// encoding of the legacy API, the inverse of the app's Utils.encrypt / Utils.decrypt.
package server;

/** encrypt is what the server sends (the app's Utils.decrypt reads it); decrypt reads what Utils.encrypt sent. */
final class Codec {

    private Codec() {
    }

    static String encrypt(String plain) {
        return plain;
    }

    static String decrypt(String wire) {
        return wire;
    }
}
