package app.convert.numbers;

import app.number.words.ScaleNames;

import java.math.BigDecimal;

/**
 * Spells out numbers in Korean (mode 0) or in English words (any other mode).
 */
public class HangulNumberFormatter
{
    /**
     * Mode 0 spells in Korean, so 1 selects English.
     */
    public static int defaultMode = 1;


    public static class ScaleEntry
    {
        public int exponent;
        public String[] names;

        public ScaleEntry(int exp, String[] names)
        {
            exponent = exp;
            this.names = names;
        }
    }

    /**
     * Entries run from the largest to the smallest exponent. names[0] is the short-scale word and
     * names[1] the long-scale word, so 10^12 is "trillion" or "billion".
     */
    public static ScaleEntry[] scales = {
        new ScaleEntry(63, new String[]{"vigintillion", "decilliard"}),
        new ScaleEntry(60, new String[]{"novemdecillion", "decillion"}),
        new ScaleEntry(57, new String[]{"octodecillion", "nonilliard"}),
        new ScaleEntry(54, new String[]{"septendecillion", "nonillion"}),
        new ScaleEntry(51, new String[]{"sexdecillion", "octilliard"}),
        new ScaleEntry(48, new String[]{"quindecillion", "octillion"}),
        new ScaleEntry(45, new String[]{"quattuordecillion", "septilliard"}),
        new ScaleEntry(42, new String[]{"tredecillion", "septillion"}),
        new ScaleEntry(39, new String[]{"duodecillion", "sextilliard"}),
        new ScaleEntry(36, new String[]{"undecillion", "sextillion"}),
        new ScaleEntry(33, new String[]{"decillion", "quintilliard"}),
        new ScaleEntry(30, new String[]{"nonillion", "quintillion"}),
        new ScaleEntry(27, new String[]{"octillion", "quadrilliard"}),
        new ScaleEntry(24, new String[]{"septillion", "quadrillion"}),
        new ScaleEntry(21, new String[]{"sextillion", "trilliard"}),
        new ScaleEntry(18, new String[]{"quintillion", "trillion"}),
        new ScaleEntry(15, new String[]{"quadrillion", "billiard"}),
        new ScaleEntry(12, new String[]{"trillion", "billion"}),
        new ScaleEntry(9, new String[]{"billion", "milliard"}),
        new ScaleEntry(6, new String[]{"million", "million"}),
        new ScaleEntry(3, new String[]{"thousand", "thousand"}),

        new ScaleEntry(2, new String[]{"hundred", "hundred"}),

        new ScaleEntry(-1, new String[]{"tenth", "tenth"}),
        new ScaleEntry(-2, new String[]{"hundredth", "hundredth"}),
        new ScaleEntry(-3, new String[]{"thousandth", "thousandth"}),
        new ScaleEntry(-4, new String[]{"ten-thousandth", "ten-thousandth"}),
        new ScaleEntry(-5, new String[]{"hundred-thousandth", "hundred-thousandth"}),
        new ScaleEntry(-6, new String[]{"millionth", "millionth"}),
        new ScaleEntry(-7, new String[]{"ten-millionth", "ten-millionth"}),
        new ScaleEntry(-8, new String[]{"hundred-millionth", "hundred-millionth"}),
        new ScaleEntry(-9, new String[]{"billionth", "milliardth"}),
        new ScaleEntry(-10, new String[]{"ten-billionth", "ten-milliardth"}),
        new ScaleEntry(-11, new String[]{"hundred-billionth", "hundred-milliardth"}),
        new ScaleEntry(-12, new String[]{"trillionth", "billionth"}),
        new ScaleEntry(-13, new String[]{"ten-trillionth", "ten-billionth"}),
        new ScaleEntry(-14, new String[]{"hundred-trillionth", "hundred-billionth"}),
        new ScaleEntry(-15, new String[]{"quadrillionth", "billiardth"}),
        new ScaleEntry(-16, new String[]{"ten-quadrillionth", "ten-billiardth"}),
        new ScaleEntry(-17, new String[]{"hundred-quadrillionth", "hundred-billiardth"}),
        new ScaleEntry(-18, new String[]{"quintillionth", "trillionth"}),
        new ScaleEntry(-19, new String[]{"ten-quintillionth", "ten-trillionth"}),
        new ScaleEntry(-20, new String[]{"hundred-quintillionth", "hundred-trillionth"}),
        new ScaleEntry(-21, new String[]{"sextillionth", "trilliardth"}),
        new ScaleEntry(-22, new String[]{"ten-sextillionth", "ten-trilliardth"}),
        new ScaleEntry(-23, new String[]{"hundred-sextillionth", "hundred-trilliardth"}),
        new ScaleEntry(-24, new String[]{"septillionth", "quadrillionth"}),
        new ScaleEntry(-25, new String[]{"ten-septillionth", "ten-quadrillionth"}),
        new ScaleEntry(-26, new String[]{"hundred-septillionth", "hundred-quadrillionth"}),
    };


    /**
     * Number to words conversion facility for integerish (big) values.
     */
    public static abstract class WordConverter
    {
        /**
         * Convert the given long value to words.
         */
        public String convert(final long value)
        {
            return convertDigits(Long.toString(value));
        }

        /**
         * Convert the given digits to a word representation.
         */
        public abstract String convertDigits(final String digits);
    }


    /**
     * Converts a number less than 20 to words.
     */
    public static class OnesConverter extends WordConverter
    {
        public final static String[] onesWords = {
            "one", "two", "three", "four", "five",
            "six", "seven", "eight", "nine", "ten",
            "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen"
        };

        /**
         * Convert the two rightmost digits to a word representation.
         */
        public String convertDigits(final String digits)
        {
            // Only the last two digits count, so "115" gives "fifteen". 0 and 20 to 99 give "". An
            // empty string throws NumberFormatException.
            final StringBuilder result = new StringBuilder();
            // Only the three rightmost digits are converted to an int.
            final int value = Integer.valueOf(digits.length() > 3 ? digits.substring(digits.length() - 3) : digits, 10) % 100;
            final int wordIndex;

            if (value < 10)
            {
                // For numbers less than 10, the index into the array of words is the value
                // minus one.
                wordIndex = value%10-1;
            }
            else if (value < 20)
            {
                // For numbers 10 to 19, return index of 'teen' word minus 1.
                wordIndex = value%20-1;
            }
            else
            {
                // Values of 20 and above are left to TensConverter.
                wordIndex = -1;
            }

            if (wordIndex != -1 && wordIndex < onesWords.length)
            {
                result.append(onesWords[wordIndex]);
            }

            return result.toString();
        }
    }


    /**
     * Converts a number less than 100 to words.
     */
    public static class TensConverter extends WordConverter
    {
        public final static String[] tensWords = {
            "twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety"
        };
        public OnesConverter onesConverter;


        public TensConverter()
        {
            onesConverter = new OnesConverter();
        }


        /**
         * Convert the two rightmost digits to a word representation.
         */
        public String convertDigits(final String digits)
        {
            // "47" gives "forty-seven", "40" gives "forty" and "0" gives "". An empty string
            // throws NumberFormatException.
            final StringBuilder result = new StringBuilder();
            // Only the three rightmost digits are converted to an int.
            final int value = Integer.valueOf(digits.length() > 3 ? digits.substring(digits.length() - 3) : digits, 10) % 100;
            final boolean hasTens;
            final int ones;

            if (value >= 20)
            {
                // Values from 20 up start with a tens word.
                result.append(tensWords[value/10-2]);
                ones = value%10;
                hasTens = true;
            }
            else
            {
                // The value is below 20 here, so this is the value itself.
                ones = value%20;
                hasTens = false;
            }

            // If ones are required at all, separate them with a dash when appending as well.
            if (ones != 0)
            {
                if (hasTens)
                {
                    result.append("-");
                }

                result.append(onesConverter.convert(ones));
            }

            return result.toString();
        }
    }


    /**
     * Converts a value less than 1000 to words.
     */
    public static class HundredsConverter extends WordConverter
    {
        public OnesConverter onesConverter;
        public TensConverter tensConverter;


        public HundredsConverter()
        {
            onesConverter = new OnesConverter();
            tensConverter = new TensConverter();
        }


        /**
         * Convert the three rightmost digits to a word representation.
         */
        public String convertDigits(final String digits)
        {
            // Only the last three digits are spelled; digits above them are dropped. "305" gives
            // "three", then the word from ScaleNames.nameFor(1, 2), then "five". An empty string
            // counts as 0 and gives "", which GroupConverter relies on for short input.
            final StringBuilder result = new StringBuilder();
            // Only the four rightmost digits are converted to an int.
            final int value = (digits.isEmpty() ? 0 : Integer.valueOf(digits.length() > 4 ? digits.substring(digits.length() - 4) : digits, 10)) % 1000;

            if (value >= 100)
            {
                // Append the number of hundreds.
                result.append(onesConverter.convert(value/100));
                result.append(" ");
                result.append(ScaleNames.nameFor(1, 2));
            }

            // Then append tens and ones.
            final String tensWords = tensConverter.convert(value%100);

            // The space goes in only when both a hundreds word and a tens word exist, so "300"
            // gets no trailing space.
            if (!tensWords.isEmpty() && value >= 100)
            {
                result.append(" ");
            }

            result.append(tensWords);

            return result.toString();
        }
    }


    /**
     * Converts the digits above groupSize with the hundreds converter and names them with the
     * scale word for groupSize; the remaining digits go to the next lower group.
     */
    public static class GroupConverter extends WordConverter
    {
        public int groupSize;
        public HundredsConverter hundredsConverter;
        public WordConverter lowerConverter;


        /**
         * Builds a chain stepping down by 3 (63, 60, ..., 3) that ends in a HundredsConverter.
         * groupSize must be a multiple of 3 for every thousand group to get its own scale word.
         */
        public GroupConverter(final int groupSize)
        {
            hundredsConverter = new HundredsConverter();
            lowerConverter = groupSize>3?new GroupConverter(groupSize-3):hundredsConverter;
            this.groupSize = groupSize;
        }


        /**
         * Convert the given digits to a word representation.
         */
        public String convertDigits(final String digits)
        {
            // At groupSize 6, "1234567" sends "1" to the hundreds converter with the scale word
            // for 6. "234567" goes down the chain, where groupSize 3 splits it into "234" and
            // "567".
            final StringBuilder result = new StringBuilder();
            // The rightmost groupSize digits go to the lower converter, the digits above them to
            // the hundreds converter.
            final String higher;
            final String lower;

            // Shorter input passes down whole, and the empty higher part spells as "".
            if (digits.length() < groupSize)
            {
                higher = "";
                lower = digits;
            }
            else
            {
                final int split = digits.length()-groupSize;

                higher = digits.substring(0, split);
                lower = digits.substring(split);
            }

            final String higherWords = hundredsConverter.convertDigits(higher);
            final String lowerWords = lowerConverter.convertDigits(lower);

            // An all-zero group, such as the middle "000" of "1000000", spells as "", so its scale
            // word is left out.
            if (!higherWords.isEmpty())
            {
                result.append(higherWords);
                result.append(" ");
                result.append(ScaleNames.nameFor(1, groupSize));

                if (!lowerWords.isEmpty())
                {
                    result.append(" ");
                }
            }

            if (!lowerWords.isEmpty())
            {
                result.append(lowerWords);
            }

            return result.toString();
        }
    }


    /**
     * Converts integer or decimal value to words. The fractional part follows the word "and".
     */
    public static class DecimalConverter extends WordConverter
    {
        public WordConverter wholeConverter;


        public DecimalConverter()
        {
            wholeConverter = new GroupConverter(SCALING);
        }


        /**
         * Convert the given signed decimal digits to a word representation.
         */
        public String convertDigits(final String digits)
        {
            // Splits off a leading "-" and the fraction after the first ".". The fraction is
            // spelled as a whole number and named by the scale for minus its length, so "0.05"
            // gives "zero and five" plus the scale word for -2.
            String number = digits;
            String fraction = null;
            boolean minus = false;

            // Check if the value is negative.
            if (number.startsWith("-"))
            {
                number = number.substring(1);
                minus = true;
            }

            // Check if there is a decimal separator.
            final int index = number.indexOf(".");

            if (index >= 0)
            {
                fraction = number.substring(index+1);
                number = number.substring(0, index);
            }

            String result = wholeConverter.convertDigits(number);

            // Fix the case where there was no whole part at all.
            if (result.isEmpty())
            {
                result = "zero";
            }
            // Fix the case where the result should be negative, also with a zero whole part.
            if (minus)
            {
                result = "minus".concat(" ").concat(result);
            }

            // Now fix the case where the decimal separator was present and the digits after it
            // are not all zeros.
            if (fraction != null && !wholeConverter.convertDigits(fraction).isEmpty())
            {
                result = result.concat(" ");
                result = result.concat("and");
                result = result.concat(" ");
                result = result.concat(wholeConverter.convertDigits(fraction));
                result = result.concat(" ");
                result = result.concat(ScaleNames.nameFor(1, -fraction.length()));
            }

            return result;
        }
    }

    /**
     * Matches the largest exponent in scales. The chain spells whole parts of up to 66 digits, and
     * the top group keeps only the last three digits above the lowest 63.
     */
    private static final int SCALING = 63;
    /**
     * numberToWords replaces this with a new DecimalConverter on every English call.
     */
    public static WordConverter converter;

    /**
     * Input must be digits, optionally with commas; anything else throws NumberFormatException,
     * and an empty string gives "". With isUseNumberUnit, each digit is followed by 십, 백 or 천 for
     * its place in a four-digit group, and each group by its group word and a space. Without it,
     * digits are read one by one, e.g. "05" gives "영오", as used for fractions. Past 72 digits a
     * fixed message is returned.
     */
    public static String toKoreanNumber(String num, boolean isUseNumberUnit){
        String textNum="";
        String[] koreanNum = {"영","일","이","삼","사","오","육","칠","팔","구"};
        String[] unitWord = {"","십","백","천"};
        String[] groupWord = {"","만","억","조","경","해","자","양","구","간","정","재","극","항하사","아승기","나유타","불가사의","무량수"};

        StringBuffer sb = new StringBuffer();

        num = num.replaceAll(",", "");
        int numLen = num.length();

        // i is the power of ten of the current digit, counting down from the leftmost.
        for(int i=numLen-1; i>=0; --i)
        {
            int idx = Integer.parseInt(num.substring(numLen-i-1, numLen-i));
            sb.append(koreanNum[idx]);

            if(isUseNumberUnit)
            {
                // A 1 before 십, 백 or 천 is not spoken ("십", not "일십"), but it stays in the ones
                // place of a group ("일억").
                if(idx==1&&i%4>0)
                {
                    //일인경우 넘겨준다.
                    sb = new StringBuffer(sb.substring(0, sb.length()-1));
                }
                int unit = i % 4;
                sb.append(unitWord[unit]);

                // This also runs for the last group, whose group word is "", so the result ends in
                // a space.
                if(unit==0)
                {
                    if(i/4 < groupWord.length){
                        sb.append(groupWord[i/4]);
                        sb.append(" ");
                    }
                    else
                        return "너무 큰 수입니다.";
                }
            }
        }

        textNum = sb.toString();

        // For example, "1020" builds "천영백이십영 " and is cleaned to "천이십 ".
        if(isUseNumberUnit){
            // 낮은 자리수의 0 제거
            for(int i=1; i<4; ++i){
                String replace = new StringBuffer(koreanNum[0])
                        .append(unitWord[i]).toString();
                textNum = textNum.replaceAll(replace, "");
            }

            // Keeps the group word when a group ends in 0 after a place word: "이십영만" becomes
            // "이십만". This must run before the next loop, which would otherwise delete "영만" and
            // drop the group word.
            for(int i=1; i<4; ++i){
                for(int j=1; j<groupWord.length; ++j){
                    String replace = new StringBuffer(unitWord[i])
                            .append(koreanNum[0]).append(groupWord[j]).toString();
                    textNum = textNum.replaceAll(replace,
                            replace.replace(koreanNum[0], ""));
                }
            }
            // A zero ones digit right before a group word is removed together with it, so an
            // all-zero group, such as the middle of "100000000", loses its "만".
            for (int j = 1; j < groupWord.length; ++j) {
                String replace = new StringBuffer(koreanNum[0])
                        .append(groupWord[j]).toString();
                textNum = textNum.replaceAll(replace, "");
            }

            // 영은 제거한다.
            textNum = textNum.replaceAll(koreanNum[0], "");
            // Every remaining 영 is removed first, so zero alone comes out as " ". Then pairs of
            // spaces left by emptied groups are halved once, so longer runs can remain.
            textNum = textNum.replaceAll("  ", " ");
        }
        return textNum;
    }

    /**
     * Mode 0 reads Korean, with place words for whole parts and fraction digits one by one. Any
     * other mode spells English through DecimalConverter. Only an uppercase "E" is taken as an
     * exponent.
     */
    public static String numberToWords(String num, int mode){
        boolean useNumberUnits = true;

        String message = "";

        if(mode == 0)
            message = "숫자 형식에 맞게 입력해 주세요.";
        else
            message = "enter in numeric format";

        if(mode == 0){
            StringBuffer sb = new StringBuffer();
            num = num.replaceAll(",", "");
            try{
                // 지수형식인경우
                if(num.contains("E-")){
                    // A negative exponent is read out as mantissa and exponent instead of being
                    // expanded. A second "E-" or a mantissa that does not split into two parts at "."
                    // gives the message.
                    String[] splitNum = num.split("E-");
                    if(splitNum.length == 2){
                        if(splitNum[0].contains(".")){
                            String[] tempNum = splitNum[0].split("\\.");
                            if(tempNum.length != 2){
                                sb.append(message);
                            }else{
                                sb.append("'");
                                sb.append(toKoreanNumber(tempNum[0], useNumberUnits));
                                sb.append("점 ");
                                sb.append(toKoreanNumber(tempNum[1], !useNumberUnits));
                                sb.append("'");
                                sb.append("의 마이너스 "+ toKoreanNumber(splitNum[1], useNumberUnits) + "승");
                            }
                        }else{
                            sb.append("'");
                            sb.append(toKoreanNumber(splitNum[0], useNumberUnits));
                            sb.append("'");
                            sb.append("의 마이너스 "+ toKoreanNumber(splitNum[1], useNumberUnits) + "승");
                        }
                    }else{
                        sb.append(message);
                    }
                }else if(num.contains("E")){ // 지수형식
                    try{
                        // Positive exponents are expanded in full, so "1.5E3" becomes "1500".
                        BigDecimal decimal = new BigDecimal(num);
                        String plain_str = decimal.toPlainString();

                        String[] decimals = plain_str.split("\\.");
                        sb.append(toKoreanNumber(decimals[0], useNumberUnits));
                        if(decimals.length==2){
                            sb.append(" 점 ");
                            sb.append(toKoreanNumber(decimals[1], !useNumberUnits));
                        }

                    }catch(NumberFormatException e){ // 정상적인 숫자가 아닌경우 넘어간다.
                        sb.append(message);
                    }
                }else if(num.contains(".")){
                    // "12." splits into one part, so only "점 " follows the whole part. ".5" has an
                    // empty whole part, which reads as "".
                    String[] nums = num.split("\\.");
                    sb.append(toKoreanNumber(nums[0], useNumberUnits));
                    sb.append("점 ");

                    if(nums.length==2){
                        sb.append(toKoreanNumber(nums[1], !useNumberUnits));
                    }
                }else{
                    // A minus sign or any other non-digit character gives the message, as in
                    // every branch here.
                    sb.append(toKoreanNumber(num, useNumberUnits));
                }
            }catch(NumberFormatException e){ // 숫자가 아닌 문자나 음수는 안내 문구를 돌려준다.
                return message;
            }
            return sb.toString();
        }else{
            // Parse failures in BigDecimal or in the converters' Integer.valueOf return the
            // message.
            try {
                converter = new DecimalConverter();

                String plain_str = num.replaceAll(",", "");
                // Exponent forms are expanded only when their size is below this limit; otherwise
                // "TOO BIG" is returned. Plain digit strings are not checked against it.
                if(plain_str.contains("E")){
                    BigDecimal decimal = new BigDecimal(plain_str);
                    String str = "1000000000000000000000000000000000000000000000000000000000000000000";

                    if(decimal.abs().compareTo(new BigDecimal(str))==-1)
                        plain_str = decimal.toPlainString();
                    else
                        return "TOO BIG";
                }
                return converter.convertDigits(plain_str.replaceAll(",", ""));
            } catch (NumberFormatException e) {
                return message;
            }
        }
    }

}
