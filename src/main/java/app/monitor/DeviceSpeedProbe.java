/*
 * Counts how much work the device gets through in short time slices and returns the counts joined
 * as a string of digits. measureDeviceSpeed runs five loops one after another. Each loop stops
 * once more than two milliseconds of uptime have passed, or after 999,999 iterations. Four loops
 * count both their iterations and how often a test held, and the last counts only iterations. Any
 * exception is reported, and fallback is returned instead.
 */
package app.monitor;

import android.os.SystemClock;

public abstract class DeviceSpeedProbe
{
    public static String fallback = PasteWatcher.decode("");

    /**
     * Runs several short loops, each for about two milliseconds, and joins their counters into one string.
     */
    public static String measureDeviceSpeed()
    {
        try {
            long executionTime;

            // hit and iteration counters of each loop
            int modHits = 0, modCount = 0;
            int floatHits = 0, floatCount = 0;
            int sqrtHits = 0, sqrtCount = 0;
            int trigHits = 0, trigCount = 0;
            int idleCount = 0;

            // copy of constants
            int x1 = 4508713;
            float comma1 = 33.34f;
            float bogo1 = 19.239f;
            float strudel1 = 3.56f;

            // execute simple modulo function for about two milliseconds
            long startTime = SystemClock.uptimeMillis();
            for (int i = 1; i < 1000000; i++) {
                // This evaluates left to right as ((x1 % i) * 11) % i. At i = 1 it gives 0, a hit.
                // At i = 2 it gives (1 * 11) % 2 = 1, no hit.
                if ((x1 % i * 11 % i) == 0) {
                    modHits++;
                }
                // The clock is read only every 100 iterations, so up to 99 extra iterations can
                // run past the limit.
                if (i % 100 == 0) {
                    executionTime = SystemClock.uptimeMillis() - startTime;
                    // uptimeMillis has millisecond resolution, so "> 2" stops only once the
                    // difference reaches 3.
                    if (executionTime > 2) {
                        break;
                    }
                }
                modCount++;
            }
            // Integer division keeps hundreds, so for example 45,678 iterations become 456.
            modCount = modCount / 100;

            // execute algebraic function for about two milliseconds
            startTime = SystemClock.uptimeMillis();
            for (int i = 1; i < 1000000; i++) {
                // After step i, comma1 is 33.34 + i(i+1)/2. The test holds while comma1 < 10000 *
                // 3.56 / 19.239 ≈ 1850.4, which is true up to i = 59 (1803.34) and false from i =
                // 60 (1863.34). So floatHits is at most 59.
                comma1 += i;
                if ((bogo1 * comma1 / strudel1) < 10000) {
                    floatHits++;
                }
                if (i % 100 == 0) {
                    executionTime = SystemClock.uptimeMillis() - startTime;
                    if (executionTime > 2) {
                        break;
                    }
                }
                floatCount++;
            }
            floatCount = floatCount / 100;

            // execute sqrt(1..1000000)
            startTime = SystemClock.uptimeMillis();
            for (double i = 1.0; i < 1000000; i++) {
                // sqrt(i) > 30 first holds at i = 901, so this counts the iterations past 900.
                if (Math.sqrt(i) > 30) {
                    sqrtHits++;
                }
                if (((int) i) % 100 == 0) {
                    executionTime = SystemClock.uptimeMillis() - startTime;
                    if (executionTime > 2) {
                        break;
                    }
                }
                sqrtCount++;
            }
            sqrtCount = sqrtCount / 100;

            // execute acos, asin, atan functions for about two milliseconds
            startTime = SystemClock.uptimeMillis();
            for (int i = 1; i < 1000000; i++) {
                // i/1000000 is integer division and gives 0 for every i here, so the sum is
                // acos(0) + asin(0) + atan(0) = π/2 ≈ 1.5708 and every iteration counts as a hit.
                if ((Math.acos(i/1000000) + Math.asin(i/1000000) + Math.atan(i/1000000)) > 1.5) {
                    trigHits++;
                }
                if (i % 100 == 0) {
                    executionTime = SystemClock.uptimeMillis() - startTime;
                    if (executionTime > 2) {
                        break;
                    }
                }
                trigCount++;
            }
            trigCount = trigCount / 100;

            // count iterations until the time is out
            startTime = SystemClock.uptimeMillis();
            for (int i = 1; i < 1000000; i++) {
                // Unlike the loops above, this one reads the clock on every iteration.
                executionTime = SystemClock.uptimeMillis() - startTime;
                if (executionTime > 2) {
                    break;
                }
                idleCount++;
            }

            // The numbers are joined with no separator, so for example 59 followed by 12 reads
            // "5912".
            return modHits + "" + modCount + "" + floatHits + "" + floatCount + "" + sqrtHits + "" + sqrtCount + "" + trigHits + "" + trigCount + "" + idleCount;
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }

        return fallback;
    }
}
