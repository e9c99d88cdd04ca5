/*
 * Validates a code and expands it into a run of serial numbers whose length comes from a two-digit
 * count code. decode keeps the literal 19, five sequence digits and two check groups, drops the
 * rest, and appends a two-digit index counting up from 00.
 */
package com.ixnelio.elecdetonatorhelper.core.decoder;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SerialExpander implements SerialDecoder {
    /**
     * Groups: 1 the literal 19, 2 a letter or digit, 3 the count code, 4 five sequence digits, 5
     * one check character, 6 three check digits; the letter after group two and the two digits
     * before group four are matched but not kept.
     */
    private final String patternText = "^[A-Z](19)([a-z0-9])[a-z](\\d{2})\\d\\d(\\d{5})([a-zA-Z0-9])(\\d{3})$";
    private final Pattern pattern;
    private final HashMap<String, Integer> countByCode = new HashMap<>();

    public SerialExpander() {
        pattern = Pattern.compile(patternText, Pattern.CASE_INSENSITIVE);

        countByCode.put("01", 5);
        countByCode.put("02", 10);
        countByCode.put("04", 20);
        countByCode.put("05", 25);
        countByCode.put("06", 30);
        countByCode.put("08", 40);
        countByCode.put("10", 50);
        countByCode.put("12", 60);
        countByCode.put("14", 70);
        countByCode.put("16", 80);
        countByCode.put("18", 90);
        countByCode.put("19", 95);
        countByCode.put("20", 100);

        countByCode.put("21", 1);
        countByCode.put("22", 2);
        countByCode.put("25", 4);
        countByCode.put("33", 14);
    }

    @Override
    public boolean isValid(String code) {
        return pattern.matcher(code).matches();
    }

    @Override
    public String[] decode(String code) {
        if (!isValid(code)) return new String[0];

        final Matcher matcher = pattern.matcher(code);
        if (matcher.matches()) {
            if (matcher.groupCount() < 5) return new String[0];
            if (!countByCode.containsKey(matcher.group(3))) return new String[0];
            final String year = matcher.group(1);
            final String countCode = matcher.group(3);
            final String sequenceCode = matcher.group(4);
            final String firstCheckCode = matcher.group(5);
            final String secondCheckCode = matcher.group(6);
            // Example: for A19bc0211234567089 the count code 02 gives 10 serials, 1923456708900
            // through 1923456708909; the largest count is 100, so the index always fits in two
            // digits.
            final String[] serials = new String[countByCode.get(countCode)];
            for (int i = 0; i < serials.length; ++i) {
                serials[i] = String.format("%s%s%s%s%02d", year, sequenceCode, firstCheckCode, secondCheckCode, i);
            }
            return serials;
        }
        return  new String[0];
    }
}
