/*
 * Formats times, durations, byte sizes and byte arrays as display strings, and parses date strings
 * back to epoch milliseconds. Both date methods use the pattern "yyyy-MM-dd HH:mm:ss" in the
 * default time zone and build a new SimpleDateFormat on each call. The other methods work only on
 * their argument.
 */
package com.alnorix.base.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FormatUtils {
    /**
     * 因该工具类只提供一些静态方法，因此将构造函数定义为私有，防止类被实例化
     */
    private FormatUtils()
    {
        ;
    }

    /**
     * msToDateStr
     *
     * @param milliSeconds 毫秒
     * @return 日期字符串
     */
    public static String msToDateStr(long milliSeconds)
    {
        // SimpleDateFormat keeps mutable state, so a per-call instance avoids sharing one
        // formatter between threads.
        Date date = new Date(milliSeconds);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(date);
    }

    /**
     * dataStrToMs
     *
     * @param dateStr 日期字符串
     * @return 毫秒
     */
    public static long dataStrToMs(String dateStr) throws ParseException
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Throws ParseException when the start of the text does not match the pattern;
        // DateFormat.parse(String) may leave trailing text unread.
        return sdf.parse(dateStr).getTime();
    }

    /**
     * 根据毫秒来计算时分秒
     *
     * @param milliSeconds 毫秒
     * @return a formated string to present mil-seconds
     */
    public static String msToStr(long milliSeconds)
    {
        // A negative value is returned as its plain number instead of being split into units.
        if (milliSeconds < 0) {
            return String.valueOf(milliSeconds);
        }

        int Hours = 0, Mins = 0, Secs = 0, Msecs = 0;

        // Zero skips the arithmetic and gives all zeros. For 3723456 ms: Secs=3723 and Msecs=456,
        // then Mins=62 and Secs=3, then Hours=1 and Mins=2, giving "1 H 2 M 3 S 456 MS".
        if (milliSeconds > 0) {
            Secs = (int) (milliSeconds / 1000);
            Msecs = (int) (milliSeconds % 1000);

            if (Secs >= 60) {
                Mins = Secs / 60;
                Secs = Secs % 60;
            }

            if (Mins >= 60) {
                Hours = Mins / 60;
                Mins = Mins % 60;
            }
        }

        return String.format("%d H %d M %d S %s MS", Hours, Mins, Secs, Msecs);
    }

    public static String sizeToStr(long size)
    {
        // Negative sizes give "", and sizes below 1024 are shown in whole bytes, such as "512B".
        if (size < 0) {
            return "";
        } else if (size < 1024) {
            return size + "B";
        }

        String type = "K", hsp = "";
        double tmp = size;
        DecimalFormat df = new DecimalFormat("#.##");

        tmp = tmp / 1024;
        // A nonzero size>>20 means at least 1048576 bytes, so the value is divided again and
        // labeled M. There is no larger unit, so 5 GiB shows as "5120M".
        if ((size >> 20) != 0) {
            tmp = tmp / 1024;
            type = "M";
        }

        // "#.##" gives at most two decimals and drops trailing zeros: 1536 becomes "1.5K".
        hsp = df.format(tmp);

        return hsp + type;
    }

    /**
     * @param bytes bytes
     * @param separate 分隔符
     * @param isUpper 是否大写
     */
    public static String byteToHexStr(byte[] bytes, String separate, boolean isUpper)
    {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        int length = bytes.length;
        boolean useSeparate = !TextUtils.isEmpty(separate);

        for (int i = 0; i < length; i++) {
            // Masking gives 0..255, and values below 0x10 get a leading "0", so each byte takes
            // two digits. The separator goes only between bytes: {0x0A, (byte) 0xFF} with ":" and
            // isUpper gives "0A:FF".
            int tv = 0xFF & bytes[i];

            if (tv < 0x10) {
                sb.append("0");
            }

            String hs = Integer.toHexString(tv);

            if (isUpper) {
                hs = hs.toUpperCase();
            } else {
                hs = hs.toLowerCase();
            }

            sb.append(hs);

            if (useSeparate && (i < length - 1)) {
                sb.append(separate);
            }
        }

        return sb.toString();
    }

    public static String byteToHexStr(byte[] bytes)
    {
        // Gives lowercase digits with no separator, since a null separator counts as empty.
        return byteToHexStr(bytes, null, false);
    }
}
