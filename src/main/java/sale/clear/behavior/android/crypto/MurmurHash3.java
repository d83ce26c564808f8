/*
 * Computes a 128-bit MurmurHash3 x64-style hash of a string and returns it as 32 lowercase hex
 * digits. Each 64-bit lane (h1, h2, k1, k2 and the constants) is a long[] of {high 32 bits, low 32
 * bits}. The private helpers emulate 64-bit add, multiply, shift, rotate and xor on these pairs.
 * hash128x64 mixes each full 16-char block into h1 and h2, then takes the 0 to 15 remaining chars
 * through a fall-through switch. It then folds in the length, cross-adds the lanes and runs
 * x64Fmix on each before formatting.
 */
package sale.clear.behavior.android.crypto;

// 128-bit values are kept as two 32-bit halves: {high, low}
public final class MurmurHash3
{
	/**
	 * Holds only static methods; the private constructor blocks instantiation.
	 */
	private MurmurHash3() {}

	public static String hash128x64Seed31(String key)
	{
		return hash128x64(key, 31);
	}

	public static String hash128x64(String key, int seed)
    {
        // A null key hashes the same as the empty string.
        if (key == null)
            key = "";

        // Negative seeds are clamped to 0. The seed sets only the low half of h1 and h2.
        seed = Math.max(seed,0);

        // Lengths are counted in chars. For example, a 37-char key gives remainder 5 and bytes 32,
        // so two full blocks are mixed and five chars go to the tail.
        final long remainder = key.length()%16;
        final long bytes = key.length() - remainder;
        long[] h1 = {0,seed};
        long[] h2 = {0,seed};
        long[] k1 = {0,0};
        long[] k2 = {0,0};
        final long[] c1 = {0x87c37b91L, 0x114253d5L};
        final long[] c2 = {0x4cf5ad43L, 0x2745937fL};

        int i, j;
        // In each block, chars j..j+3 fill k1's low half and j+4..j+7 its high half, first char
        // lowest; j+8..j+15 fill k2 the same way. Each char is masked to its low 8 bits. When the
        // loop ends, i holds the start of the last full block.
        for(i = 0, j = 0 ; j < bytes; j=j+16)
        {
            k1[0] = (key.codePointAt (j+4) & 0x000000FF) | ((key.codePointAt (j+5) & 0x000000FF)<< 8)
                    | ((key.codePointAt (j+6) & 0x000000FF)<< 16) | ((long)(key.codePointAt (j+7) & 0x000000FF)<< 24);
            k1[1] = (key.codePointAt (j) & 0x000000FF) | ((key.codePointAt (j+1) & 0x000000FF) << 8)
                    | ((key.codePointAt (j+2) & 0x000000FF) << 16 ) | ((long)(key.codePointAt (j+3) & 0x000000FF) << 24);
            k2[0] = (key.codePointAt (j+12) & 0x000000FF) | ((key.codePointAt (j+13) & 0x000000FF)<< 8)
                    | ((key.codePointAt (j+14) & 0x000000FF)<< 16) | ((long)(key.codePointAt (j+15) & 0x000000FF)<< 24);
            k2[1] = (key.codePointAt (j+8) & 0x000000FF) | ((key.codePointAt (j+9) & 0x000000FF) << 8)
                    | ((key.codePointAt (j+10) & 0x000000FF) << 16 ) | ((long)(key.codePointAt (j+11) & 0x000000FF) << 24);
            k1 = x64Multiply(x64Rotl(x64Multiply(k1,c1),31),c2);
            h1 = x64Add(x64Rotl(x64Xor(h1,k1),27),h2);
            h1 = x64Add(x64Multiply(h1,new long[] {0,5}),new long[] {0,0x52dce729});
            k2 = x64Multiply(x64Rotl(x64Multiply(k2,c2),33),c1);
            h2 = x64Add(x64Rotl(x64Xor(h2,k2),31),h1);
            h2 = x64Add(x64Multiply(h2,new long[] {0,5}),new long[] {0,0x38495ab5});
            i = j;
        }

        // Adding 16 moves i from the last full block to the first tail char: a 37-char key leaves
        // i at 16 and this makes it 32. Keys under 16 chars skip the loop and keep i at 0.
        if (key.length() >= 16)
        {
            i+=16;
        }
        k1 = new long[] {0,0};
        k2 = new long[] {0,0};
        // The cases fall through on purpose. Remainder 5 enters at case 5 and XORs chars i+4 down
        // to i into k1 at shifts 32, 24, 16, 8 and 0, then mixes k1 into h1. k2 is used only when
        // the remainder is 9 or more.
        switch((int)remainder)
        {
            case 15:
                k2 = x64Xor(k2,x64LeftShift(new long[] {0,key.codePointAt (i+14)},48));
            case 14:
                k2 = x64Xor(k2,x64LeftShift(new long[] {0,key.codePointAt (i+13)},40));
            case 13:
                k2 = x64Xor(k2,x64LeftShift(new long[] {0,key.codePointAt (i+12)},32));
            case 12:
                k2 = x64Xor(k2,x64LeftShift(new long[] {0,key.codePointAt (i+11)},24));
            case 11:
                k2 = x64Xor(k2,x64LeftShift(new long[] {0,key.codePointAt (i+10)},16));
            case 10:
                k2 = x64Xor(k2,x64LeftShift(new long[] {0,key.codePointAt (i+9)},8));
            case 9:
                k2 = x64Xor(k2,new long[] {0,key.codePointAt (i+8)});
                h2 = x64Xor(h2,x64Multiply(x64Rotl(x64Multiply(k2,c2),33),c1));

            case 8:
                k1  = x64Xor(k1,x64LeftShift(new long[] {0,key.codePointAt (i+7)},56));
            case 7:
                k1  = x64Xor(k1,x64LeftShift(new long[] {0,key.codePointAt (i+6)},48));
            case 6:
                k1  = x64Xor(k1,x64LeftShift(new long[] {0,key.codePointAt (i+5)},40));
            case 5:
                k1  = x64Xor(k1,x64LeftShift(new long[] {0,key.codePointAt (i+4)},32));
            case 4:
                k1  = x64Xor(k1,x64LeftShift(new long[] {0,key.codePointAt (i+3)},24));
            case 3:
                k1  = x64Xor(k1,x64LeftShift(new long[] {0,key.codePointAt (i+2)},16));
            case 2:
                k1  = x64Xor(k1,x64LeftShift(new long[] {0,key.codePointAt (i+1)},8));
            case 1:
                k1 = x64Xor(k1,new long[] {0,key.codePointAt (i)});
                h1  = x64Xor(h1,x64Multiply(x64Rotl(x64Multiply(k1,c1),31),c2));
        }

        // Both lanes take in the char length in their low half before the cross-additions.
        h1 = x64Xor(h1,new long[] {0,key.length()});
        h2 = x64Xor(h2,new long[] {0,key.length()});

        h1 = x64Add(h1,h2);
        h2 = x64Add(h2,h1);

        h1 = x64Fmix(h1);
        h2 = x64Fmix(h2);

        h1 = x64Add(h1,h2);
        h2 = x64Add(h2,h1);

        // Each 32-bit half is printed as unsigned hex, zero-padded to 8 digits, in the order h1
        // high, h1 low, h2 high, h2 low, giving 32 chars. For example, a half of 0x1a2b becomes
        // "00001a2b".
        return	String.format("%8s", Long.toString(unsignedLong((int)h1[0]),16)).replace(" ","0") +
                String.format("%8s", Long.toString(unsignedLong((int)h1[1]),16)).replace(" ","0") +
                String.format("%8s", Long.toString(unsignedLong((int)h2[0]),16)).replace(" ","0") +
                String.format("%8s", Long.toString(unsignedLong((int)h2[1]),16)).replace(" ","0");
    }

    /**
     * Final mixing: three XOR steps with two multiplications by 64-bit constants between them.
     * Each XOR folds the lane's high half, shifted right by one bit, into its low half.
     */
    private static long[] x64Fmix(long[] h)
    {
        long[] tmp = x64Multiply(x64Xor(h,new long[] {0,(int)h[0]>>>1}),new long[] {(long)0xff51afd7,(long)0xed558ccd});
        tmp = x64Multiply(x64Xor(tmp,new long[] {0,(int)tmp[0]>>>1}),new long[] {(long)0xc4ceb9fe,(long)0x1a85ec53});
        return x64Xor(tmp,new long[] {0,(int)tmp[0]>>>1});
    }

    /**
     * Reads an int's bits as a value from 0 to 4294967295, so -1 becomes 0xFFFFFFFF and the hex
     * output never has a minus sign.
     */
    private static long unsignedLong(int n){
        return (long) n & 0xFFFFFFFFL;
    }

    /**
     * Adds two lanes as four 16-bit limbs, from least to most significant, carrying each sum's
     * bits above 16 into the next limb. The carry out of o[0] is dropped, so the sum wraps modulo
     * 2^64.
     */
    private static long[] x64Add(long[] m, long[] n)
    {
        final int[] m1 = {(int)m[0]>>>16,(int)m[0]& 0xFFFF,(int)m[1]>>>16,(int)m[1]& 0xFFFF};
        final int[] n1 = {(int)n[0]>>>16,(int)n[0]& 0xFFFF,(int)n[1]>>>16,(int)n[1]& 0xFFFF};
        final int[] o = {0,0,0,0};
        o[3] += m1[3] + n1[3];
        o[2] += o[3] >>> 16;
        o[3] &= 0xFFFF;
        o[2] += m1[2] + n1[2];
        o[1] += o[2] >>> 16;
        o[2] &= 0xFFFF;
        o[1] += m1[1] + n1[1];
        o[0] += o[1] >>> 16;
        o[1] &= 0xFFFF;
        o[0] += m1[0] + n1[0];
        o[0] &= 0xFFFF;
        return new long[] {((long)o[0] << 16) | o[1],((long)o[2] << 16) | o[3]};
    }

    /**
     * Shifts left by n mod 64. Below 32, the high half takes the bits pushed out of the low half.
     * At 32 or more, the low half moves up and the new low half is 0.
     */
    private static long[] x64LeftShift(long[] m,int n)
    {
        n %= 64;
        if(n == 0) return m;
        if(n < 32) return new long[] {(m[0] << n)|(m[1]>>>(32 - n)),m[1] << n};
        return new long[] {m[1]<<(n-32),0};
    }

    /**
     * Long multiplication on 16-bit limbs, with o[3] least significant. Only the partial products
     * that fall in the low 64 bits are summed, so the product wraps modulo 2^64.
     */
    private static long[] x64Multiply(long[] m,long[] n)
    {
        final int[] m1 = { (int)m[0]>>>16,(int)m[0]& 0xFFFF,(int)m[1]>>>16,(int)m[1]& 0xFFFF };
        final int[] n1 = { (int)n[0]>>>16,(int)n[0]& 0xFFFF,(int)n[1]>>>16,(int)n[1]& 0xFFFF };
        final int[] o = {0,0,0,0};
        o[3] += m1[3] * n1[3];
        o[2] += o[3] >>> 16;
        o[3] &= 0xFFFF;
        o[2] += m1[2] * n1[3];
        o[1] += o[2] >>> 16;
        o[2] &= 0xFFFF;
        o[2] += m1[3] * n1[2];
        o[1] += o[2] >>> 16;
        o[2] &= 0xFFFF;
        o[1] += m1[1] * n1[3];
        o[0] += o[1] >>> 16;
        o[1] &= 0xFFFF;
        o[1] += m1[2] * n1[2];
        o[0] += o[1] >>> 16;
        o[1] &= 0xFFFF;
        o[1] += m1[3] * n1[1];
        o[0] += o[1] >>> 16;
        o[1] &= 0xFFFF;
        o[0] += m1[0] * n1[3] + m1[1] * n1[2] + m1[2] * n1[1] + m1[3] * n1[0];
        o[0] &= 0xFFFF;
        return new long[] {((long)o[0] << 16) | o[1],((long)o[2] << 16) | o[3] };
    }

    /**
     * Rotates left by n mod 64. At exactly 32 the halves just swap; above 32 they swap and then
     * rotate by n minus 32.
     */
    private static long[] x64Rotl(long[] m,int n)
    {
        n %= 64;
        final int [] n1 = { (int)m[0],(int)m[1]};
        if(n == 32) return new long[] {n1[1],n1[0]};
        if(n < 32) return new long[] {((long)n1[0] << n)|(n1[1] >>> (32 - n)),((long)n1[1] << n)|(n1[0] >>> (32 - n))};
        n -= 32;
        return new long[] {((long)n1[1] << n)|(n1[0] >>> (32 - n)),((long)n1[0] << n)|(n1[1] >>> (32 - n))};
    }

    private static long[] x64Xor(long[] m, long[] n)
    {
        return new long[] {m[0]^n[0],m[1]^n[1]};
    }
}
