// Stand-in for se.simbio's Encryption library, which no registry here serves (README). The app
// keeps its online lookup address encrypted with it; by this project's rules nothing decodes it,
// so this stand-in has no working decoder: decryptOrNull gives null, as it does for data that it
// can't decrypt.
package se.simbio.encryption;

public class Encryption {

    private Encryption() {
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption();
    }

    public String decryptOrNull(String data) {
        return null;
    }
}
