/*
 * Tells whether text is 1 followed by ten more digits, with the whole input required to match;
 * null or empty text gives false.
 */
package app.common.util;

import java.util.regex.Pattern;

/**
 * 【功能作用】手机号码的工具类
 * 【适用场景】正则表达式判断
 */
public final class PhoneUtils {

    /**
     * 判断是否手机号码（国内）
     */
    public static boolean isPhoneNumber(CharSequence phone) {
        if (phone != null && phone.length() > 0) {
            String regExp = "^[1]\\d{10}$";
            return Pattern.matches(regExp, phone);
        }
        return false;
    }
}
