package com.solvodex.student.Until;

import java.util.regex.Pattern;

public class LoginTools {
    /** A mainland mobile number: 11 digits, starting with 1 and a second digit of 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String tel) {
        // null gives false. Spaces or a +86 prefix do not match.
        return tel != null && MOBILE.matcher(tel).matches();
    }
}
