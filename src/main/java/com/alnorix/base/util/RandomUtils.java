/*
 * Produces random values: UUID-based file names, an integer in a half-open range, a set of
 * distinct integers, and a coin flip. select and selectByTwo share one static Random, while
 * selectByArray creates its own.
 */
package com.alnorix.base.util;

import java.util.Random;
import java.util.UUID;

public final class RandomUtils {
    private static Random mRandom = new Random();
    private RandomUtils() {
    }

    public static String buildFileName(String postFix) {
        String fn = UUID.randomUUID().toString();
        return fn + "." + postFix;
    }

    /**
     * 生成随机数：大于等于min，且小于max；
     */
    public static int select(int min,int max) {
        // The bounds are swapped when given in reverse, so the result lies in [min, max) either
        // way.
        if (min > max) {
            int tmp = max;
            max = min;
            min = tmp;
        }

        // random ∈ [0,range-1]
        return min + mRandom.nextInt(max - min);
    }

    /**
     * 生成多个无重复的随机数(不会出现相同随机数)
     * @param minNum 最小值
     * @param maxNum 最大值
     * @param count 总个数
     * @return 随机数组
     */
    public static int[] selectByArray(int minNum, int maxNum, int count) {
        int range = maxNum - minNum + 1;
        if (maxNum < minNum || count > range) {
            return new int[0];
        }

        // source holds every value of [minNum, maxNum]. Each pick takes a random index among the
        // first range slots, moves the last live slot into it and shrinks range, so no value can
        // repeat. For 1..3 with count 2, picking index 0 returns 1, and the next pick comes from
        // [3, 2].
        int source[] = new int[range];
        for (int i = minNum; i < minNum + range; i++) {
            source[i - minNum] = i;
        }

        int result[] = new int[count];
        Random rd = new Random();
        for (int i = 0; i < result.length; i++) {
            int index = 0;
            int rdInt = rd.nextInt();
            int lastIndex = range - 1;
            // The remainder is taken modulo the live slot count, and abs keeps it in [0,
            // lastIndex].
            index = Math.abs(rdInt % (lastIndex + 1));

            result[i] = source[index];
            source[index] = source[lastIndex];
            range--;
        }

        return result;
    }

    public static boolean selectByTwo() {
        return mRandom.nextInt(2) < 1;
    }
}
