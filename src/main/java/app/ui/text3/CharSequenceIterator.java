package app.ui.text3;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    public final CharSequence text;
    public final int endOffset;
    /**
     * Always within 0..endOffset inclusive.
     */
    public int position;

    public CharSequenceIterator(CharSequence charSequence, int i) {
        this.text = charSequence;
        this.endOffset = i;
        this.position = 0;
    }

    @Override
    public final Object clone() {
        try {
            // CharacterIterator is Cloneable, so this shallow copy shares text but has its own
            // position.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new InternalError();
        }
    }

    @Override
    public final char current() {
        int i = this.position;
        if (i == this.endOffset) {
            return (char) 65535;
        }
        return this.text.charAt(i);
    }

    @Override
    public final char first() {
        this.position = 0;
        return current();
    }

    @Override
    public final int getBeginIndex() {
        return 0;
    }

    @Override
    public final int getEndIndex() {
        return this.endOffset;
    }

    @Override
    public final int getIndex() {
        return this.position;
    }

    @Override
    public final char last() {
        int i = this.endOffset;
        // For empty text, position is set to 0, which equals endOffset, and DONE is returned.
        if (i == 0) {
            this.position = i;
            return (char) 65535;
        }
        int i2 = i - 1;
        this.position = i2;
        return this.text.charAt(i2);
    }

    @Override
    public final char next() {
        int i = this.position + 1;
        this.position = i;
        int i2 = this.endOffset;
        // Position is clamped at endOffset. For example, with endOffset 3 and position 2, next
        // sets position to 3 and returns DONE, and further calls stay at 3.
        if (i >= i2) {
            this.position = i2;
            return (char) 65535;
        }
        return this.text.charAt(i);
    }

    @Override
    public final char previous() {
        int i = this.position;
        // At index 0 nothing moves and DONE is returned.
        if (i <= 0) {
            return (char) 65535;
        }
        int i2 = i - 1;
        this.position = i2;
        return this.text.charAt(i2);
    }

    @Override
    public final char setIndex(int offset) {
        // endOffset itself is accepted and then yields DONE; values beyond it or below 0 throw.
        if (offset > this.endOffset || offset < 0) {
            throw new IllegalArgumentException("invalid position");
        }
        this.position = offset;
        return current();
    }
}
