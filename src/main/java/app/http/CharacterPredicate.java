package app.http;

import java.util.function.IntPredicate;

/** Matches code points contained in the given characters. */
public final class CharacterPredicate implements IntPredicate {
    public final String characters;

    public CharacterPredicate(String str) {
        this.characters = str;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        // indexOf(int) searches by code point, so supplementary characters match. An empty string
        // matches nothing.
        return this.characters.indexOf(i) != -1;
    }
}
