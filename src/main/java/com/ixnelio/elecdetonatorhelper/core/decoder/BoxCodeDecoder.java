/*
 * Checks a scanned code against a nine-group pattern, rebuilds it into the form SerialExpander
 * reads, and returns that decoder's serials. The box count code in group five is looked up in
 * countByCode, and any count above one yields an empty array, so only 01 gets past that check and
 * the loop runs once. The character in group six is mapped through serialCountCodeByLetter to the
 * two-digit count code that decides how many serials SerialExpander returns. A non-matching code
 * gives an empty array rather than null.
 */
package com.ixnelio.elecdetonatorhelper.core.decoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BoxCodeDecoder implements CodeDecoder{
    /**
     * Nine groups: letter, "19", letter or digit, letter, two-digit count code, the letter of
     * SerialExpander's count code, six digits, optional whitespace, one digit, two digits. Matching
     * ignores case.
     */
    private final String patternText = "^([A-Z])(19)([a-z0-9])([a-z])(\\d{2})([A-Z0-9])(\\d{6})\\s*(\\d)(\\d{2})$";
    private final SerialExpander serialExpander = new SerialExpander();
    private final Pattern pattern;

    // 00:100 01:1 02:2 03:3 04:4 05:5 06:6 07:7 08:8  09:9  10:10  12:12  15:15 20:20  25:25  50:50  60:60  75:75  80:80
    private final HashMap<String, Integer> countByCode = new HashMap<>();
    private final HashMap<Character, Character> letterByDigit= new HashMap<>();

    /**
     * Of the codes mapped here, 03, 07 and 09 are absent from SerialExpander's countByCode, so
     * letters 3, 7 and 9 end in an empty result.
     */
    private final HashMap<String, String> serialCountCodeByLetter= new HashMap<>();

    public BoxCodeDecoder() {
        // CASE_INSENSITIVE lets the letter classes accept either case, so group six may come back
        // lowercase.
        pattern = Pattern.compile(patternText, Pattern.CASE_INSENSITIVE);

        countByCode.put("00", 100);
        countByCode.put("01", 1);
        countByCode.put("02", 2);
        countByCode.put("03", 3);
        countByCode.put("04", 4);
        countByCode.put("05", 5);
        countByCode.put("06", 6);
        countByCode.put("07", 7);
        countByCode.put("08", 8);
        countByCode.put("09", 9);
        countByCode.put("10", 10);
        countByCode.put("12", 12);
        countByCode.put("15", 15);
        countByCode.put("20", 20);
        countByCode.put("25", 25);
        countByCode.put("50", 50);
        countByCode.put("60", 60);
        countByCode.put("75", 75);
        countByCode.put("80", 80);

        letterByDigit.put('0', 'J');
        letterByDigit.put('1', 'C');
        letterByDigit.put('2', 'E');
        letterByDigit.put('3', 'K');
        letterByDigit.put('4', 'H');
        letterByDigit.put('5', 'M');
        letterByDigit.put('6', 'Q');
        letterByDigit.put('7', 'R');
        letterByDigit.put('8', 'W');
        letterByDigit.put('9', 'X');

        // This lookup is case-sensitive, unlike the pattern.
        serialCountCodeByLetter.put("1", "01");
        serialCountCodeByLetter.put("2", "02");
        serialCountCodeByLetter.put("3", "03");
        serialCountCodeByLetter.put("4", "04");
        serialCountCodeByLetter.put("5", "05");
        serialCountCodeByLetter.put("6", "06");
        serialCountCodeByLetter.put("7", "07");
        serialCountCodeByLetter.put("8", "08");
        serialCountCodeByLetter.put("9", "09");
        serialCountCodeByLetter.put("A", "10");
        serialCountCodeByLetter.put("C", "12");
        serialCountCodeByLetter.put("E", "14");
        serialCountCodeByLetter.put("G", "16");
        serialCountCodeByLetter.put("I", "18");
        serialCountCodeByLetter.put("J", "19");
        serialCountCodeByLetter.put("K", "20");
        serialCountCodeByLetter.put("L", "21");
        serialCountCodeByLetter.put("M", "22");
        serialCountCodeByLetter.put("P", "25");
        serialCountCodeByLetter.put("X", "33");
    }

    @Override
    public boolean isValid(String code) {
        // Pattern.matcher throws NullPointerException on a null code.
        return pattern.matcher(code).matches();
    }

    @Override
    public String[] decode(String code) {
        if (!isValid(code)) return new String[0];

        final Matcher matcher = pattern.matcher(code);
        if (matcher.matches()) {
            if (matcher.groupCount() < 7) return new String[0];
            if (!countByCode.containsKey(matcher.group(5))) return new String[0];
            final String countCode = matcher.group(5);
            final String serialCountLetter = matcher.group(6);
            final String checkDigits = matcher.group(9);
            final ArrayList<String> result = new ArrayList<>();
            // 获取真实数量
            int realCount = countByCode.get(countCode);
            // Example: count code 01 gives 1 and continues; 00 gives 100 and 12 gives 12, and both
            // return an empty array here.
            if (realCount > 1) return new String[0];
            // 因为我们扫描的都只是一个号码
            for (int i = 0; i < realCount; ++i) {
                // 把箱号转换一下，转换成盒号，解析盒号的时候，就会解析处盒内的每个雷管编码了
                String formattedCode = String.format("%s%s%s%s%s1%s%s%d%s",
                        matcher.group(1),
                        matcher.group(2),
                        matcher.group(3),
                        matcher.group(4),
                        serialCountCodeByLetter.get(serialCountLetter),
                        matcher.group(7),
                        matcher.group(8),
                        0,
                        checkDigits
                );
                System.out.println("解析盒号：" + formattedCode);
                // Example: "A19bc012123456 789" becomes "A19bc0211234567089". Letter "2" gives
                // "02", a literal 1 goes before the six digits and a literal 0 before the last two.
                // A letter not in serialCountCodeByLetter, lowercase included, formats as "null",
                // which SerialExpander rejects.
                final String[] out = serialExpander.decode(formattedCode);
                for (String aCode: out) result.add(aCode);
            }
            // The result holds only SerialExpander's serials; the box code itself is not included.
            return result.toArray(new String[0]);
        }
        return new String[0];
    }
}
