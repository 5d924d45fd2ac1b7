package obfuscated;

/**
 * utils for dialing numbers
 *
 */
public abstract class DialNumbers {
    public static final char[] signChars = {'-','+'};

    /**
     * Verifies that the string we try to dial contains no '+' (apart from a
     * leading one), '*', '#' or encoded '#' ("%23").
     *
     * @param number
     *            String: to be verified
     * @return boolean: false if such a character is found, otherwise true.
     */
    public static boolean isDialable(String number) {
        boolean isOk = true;
        if ((number != null) && (number.length() > 0)) {
            // a leading "plus" character is allowed, so strip it before checking
            if(number.startsWith("+")) {

                number = number.substring(1);

            }
            // After one leading plus is removed, any plus, star, hash or encoded hash ("%23")
            // makes the number undialable. Null and empty input count as dialable.
            if( number.contains("+") ||
                    number.contains("*") || (number.contains("#"))||number.contains("%23")) {
                isOk = false;
            }
        }
        return isOk;
    }

    public static boolean isValidPhoneNumber(String aNumber){
        // At least 10 characters are needed. A plus with 10 characters leaves only 9 digits, so it
        // is rejected. A number that is not digits throws NumberFormatException, and null throws
        // NullPointerException.
        if(aNumber.length() < 10){
            return false;
        }

        if((aNumber.length() == 10) && (aNumber.contains("+"))){
            return false;
        }

        if(aNumber.startsWith("+")){
            // The digits must be at least 1000000000, so a leading zero in a 10-digit number
            // fails. For example, "0123456789" parses to 123456789.
            if(Long.parseLong(aNumber.substring(1)) < 1000000000l){
                return false;
            }

        }else {
            if(Long.parseLong(aNumber) < 1000000000l){
                return false;
            }

        }

        return true;
    }

}
