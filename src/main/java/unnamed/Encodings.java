/*
 * Shared static charset, UTF-8 unless reassigned, used to decode the programme texts.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Text encodings: charset decodes the Base64 programme texts. */
public final class Encodings {
    public static Charset charset = StandardCharsets.UTF_8;
}
