/*
 * Holds three composable lambda wrappers, each created once in the static initializer: two around
 * LambdaCache instances of kinds 0 and 1, and one around ScreenContentLambda(5). Each y2.b_2
 * receives false and its own fixed integer key.
 */
package app.di;

import app.checkout2.ScreenContentLambda;

public abstract class ComposableSingletons {

    public static final y2.b_2 lambdaOne;
    public static final y2.b_2 lambdaTwo;
    public static final y2.b_2 lambdaThree;
    public static final int DEFAULT_FLAGS_A = 0;
    public static final int DEFAULT_FLAGS_B = 0;

    static {
        LambdaCache one = new LambdaCache(0, (byte) 0);
       lambdaOne = new y2.b_2(false, 1198169949, one);

       LambdaCache two = new LambdaCache(1, (byte) 0);
       lambdaTwo = new y2.b_2(false, 1427046157, two);

        ScreenContentLambda l6 = new ScreenContentLambda(5);
        lambdaThree = new y2.b_2(false, -657020942, l6);
    }
}
