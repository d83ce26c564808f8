/*
 * Fills two static int tables that turn an enum constant's ordinal into a fixed case number from 1
 * upward, so a switch can branch on a stable small number instead of on the ordinal itself. One
 * table covers the eighteen constants of b3_2 and the other the nine constants of c3_2. Both
 * tables are built once in the static initializer and only read after that. An ordinal that is not
 * assigned a number keeps the int default of 0, which matches no case number.
 */
package com.google.protobuf;

/**
 * Ordinal lookup tables used by switches over the two enum types.
 */
public abstract class z_2 {
    /**
     * Sized by the number of b3_2 constants, so every ordinal of that enum is a valid index, and
     * each slot starts at 0.
     */
    public static final int[] $SwitchMap$com$google$protobuf$b3_2 = new int[b3_2.values().length];
    public static final int[] $SwitchMap$com$google$protobuf$c3_2;

    static {
        // Each assignment has its own try, so a listed constant that cannot be found at run time
        // leaves only its own slot at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$b3_2[b3_2.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Allocated here rather than at the declaration, but with the same rule: one slot per c3_2
        // constant, all 0 until set below.
        $SwitchMap$com$google$protobuf$c3_2 = new int[c3_2.values().length];
        try {
            // The case numbers restart at 1 for this table, so a number like 8 means BOOL in the
            // b3_2 table but ENUM here.
            $SwitchMap$com$google$protobuf$c3_2[c3_2.INT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$c3_2[c3_2.LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$c3_2[c3_2.FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$c3_2[c3_2.DOUBLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$c3_2[c3_2.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$c3_2[c3_2.STRING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$c3_2[c3_2.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$c3_2[c3_2.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$c3_2[c3_2.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
