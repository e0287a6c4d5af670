package com.yt.news.func.utils;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();
    private static final String SURNAMES = "赵钱孙李周吴郑王冯陈褚卫蒋沈韩杨朱秦尤许何吕施张孔曹严华金魏陶姜";
    private static final String GIVEN = "伟芳娜敏静丽强磊军洋勇艳杰娟涛明超秀霞平刚桂英华玉兰萍鹏辉";

    private RandomUtils() {
    }

    /** A random number in [min, max]. */
    public static int generateRandomNumber(int min, int max) {
        if (max <= min) {
            return min;
        }
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** A random Chinese name: a surname and one or two given characters. */
    public static String generateChineseName() {
        StringBuilder name = new StringBuilder();
        name.append(SURNAMES.charAt(RANDOM.nextInt(SURNAMES.length())));
        int given = 1 + RANDOM.nextInt(2);
        for (int i = 0; i < given; i++) {
            name.append(GIVEN.charAt(RANDOM.nextInt(GIVEN.length())));
        }
        return name.toString();
    }
}
