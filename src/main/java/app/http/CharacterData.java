/*
 * Exposes a character string paired with an error code string.
 */
package app.http;

public interface CharacterData {
    String getCharacters();

    String getErrorCode();
}
