package com.evtara.ptt.util;

/**
 * Util class having common String utilities.
 * 
 */
public class StrUtils {

	private static final String CRLF = "\r\n";
	private static final String HT = "\t";
	private static final int MIN_MDN_LENGTH = 10;
	private static final int MAX_MDN_LENGTH = 18;

	/**
	 * Function checks whether the can char is present in validstr.
	 * <P>
	 * <P>
	 * <P>
	 * 
	 * @param validstr
	 *            the vlaid char srtin which is to be checked for.
	 * @param can
	 *            the char which is to be checked.
	 * @return is set to true if the char is present in string else false.
	 */
	public static boolean isAnyOf(char[] validstr, char can) {
		boolean isPresent = false;
		for (int index = 0; index < validstr.length; index++)

		{
			if (validstr[index] == can) {
				isPresent = true;
				break;
			}
		}
		return isPresent;
	}

	/**
	 * Removes all the invalid chars from the string.
	 * <P>
	 * <P>
	 * <P>
	 * 
	 * @param invalidChars
	 *            the invalid chars to be removed.
	 * @param body
	 *            the String to be trimmed.
	 * @return Returns the string without the invalid chars.
	 */
	public static String trimAllInvalidChars(char[] invalidChars, String body) {
		int indexBeg = 0;
		// An empty body gives indexEnd of -1, so both loops are skipped and the empty string is
		// returned.
		int indexEnd = body.length() - 1;
		char ch;
		/**
		 * Removing the invalid chars in the beginning of the string.
		 */
		while (indexBeg <= indexEnd && isAnyOf(invalidChars, body.charAt(indexBeg))) {
			indexBeg++;
		}

		/**
		 * Removing the invalid chars in the end of the string.
		 */
		while (indexEnd >= indexBeg && isAnyOf(invalidChars, body.charAt(indexEnd))) {
			indexEnd--;
		}

		// Trimming the ends first is redundant with the filter below, since the filter removes
		// every invalid char anyway; the result is the same either way.
		String trimmedStr = body.substring(indexBeg, indexEnd + 1);
		StringBuffer buf = new StringBuffer();
		int length = trimmedStr.length();

		for (int index = 0; index < length; index++) {
			ch = trimmedStr.charAt(index);
			if (!isAnyOf(invalidChars, ch)) {
				buf.append(ch);
			}
		}
		return buf.toString();
	}

	public static String toBellFormat(String mdn, String seperator,
			int seperationCount) {
		try {
			StringBuffer buf = new StringBuffer();
			int loopCount = 0;
			// Chunks are taken seperationCount chars at a time: the first two get a "-" after them
			// and the third takes the rest. For example, "4165551234" with a count of 3 gives
			// "416-555-1234".
			for (int i = 0; i < mdn.length(); i = i + seperationCount) {
				if (loopCount == 2) {
					loopCount++;
					// Setting loopCount to 3 makes every later chunk a no-op, so the tail is
					// appended only once.
					buf.append(mdn.substring(i));
				} else if (loopCount == 3) {
					/* Don't process already processed numbers */
				} else {
					buf.append(mdn.substring(i, i + seperationCount));
					buf.append("-");
					loopCount++;
				}
			}
			mdn = buf.toString();
		} catch (Exception ignore) {
		}
		return mdn;
	}

	private static final char[] mSpecialChars = { '-', '+' };

	public static String getFormattedNumber(String number) {
		String formattedNumber = null;
		if (number != null && number.length() > 0) {
			boolean isNumberPrefixPlus = false;
			if (number.startsWith("+")) {
				number = number.substring("+".length());
				isNumberPrefixPlus = true;
			}
			// The leading "+" is stripped first because it is in mSpecialChars and would otherwise
			// be removed along with the rest.
			number = StrUtils.trimAllInvalidChars(mSpecialChars, number);
			formattedNumber = isNumberPrefixPlus ? "+" + number : number;

			// Requires at least 10 digits. A leading "+" adds one char, so "+" plus 9 digits is
			// still rejected.
			if (formattedNumber.length() < 10
					|| (formattedNumber.length() == 10 && formattedNumber
							.contains("+")))
				formattedNumber = null;

		}
		return formattedNumber;
	}

	public static boolean isValidLength(String number) {
		boolean isValidLength = true;
		// Fewer than 10 chars, or exactly 10 with a "+", fails. A null number throws here.
		if (number.length() < MIN_MDN_LENGTH)
			isValidLength = false;
		else if (number.length() == MIN_MDN_LENGTH && number.contains("+"))
			isValidLength = false;
		return isValidLength;
	}

	public static boolean isValidNumber(String number) {
		boolean isValidNumber = false;
		// An 18-char number is accepted only with a leading "+". length() is read before the null
		// check, so null throws.
		if (number.length() == MAX_MDN_LENGTH && !number.startsWith("+"))
			return false;

		if (number != null && number.length() > 0) {
			if (number.startsWith("-"))
				return false;
			int pluseCount = 0;
			if (number.contains("+")) {
				char[] charArray = number.toCharArray();
				for (char num : charArray) {
					if (num == '+')
						pluseCount++;
					if (pluseCount > 1)
						return false;
				}
			}
			// A single "+" is allowed only as the first char.
			if (number.contains("+") && !number.startsWith("+"))
				return false;
			if (number.startsWith("+")) {
				number = number.substring("+".length());
			}
			if (number.contains("p") || number.contains("w")
					|| number.contains("$") || number.contains("(")
					|| number.contains(")") || number.contains(" ")
					|| number.contains("*") || number.contains("#")
					|| number.contains("/") || number.contains("N")
					|| number.contains(",") || number.contains(";")
					|| number.contains("."))
				return false;
		}
		// Empty input falls through and counts as valid.
		isValidNumber = true;
		return isValidNumber;
	}

	public static boolean isValidCallNumber(String number) {
		if (number != null && number.length() > 0) {
			if (number.startsWith("+")) {
				number = number.substring("+".length());
			}
			// After one leading "+" is dropped, any further "+", "*", "#" or its URL-encoded form
			// "%23" rejects the number. Null and empty are accepted.
			if (number.contains("+") || number.contains("*")
					|| number.contains("#") || number.contains("%23"))
				return false;
		}
		return true;
	}

	public static String getFormatedNativeConatact(String number) {
		StringBuffer sb = new StringBuffer();
		char[] numArr = number.toCharArray();

		int i = 0;
		// Only a "+" in the first position is kept. After that only ASCII digits survive. An empty
		// string throws ArrayIndexOutOfBoundsException.
		if (numArr[0] == '+') {
			sb.append(numArr[0]);
			i++;
		}
		for (; i < numArr.length; i++) {
			char c = numArr[i];
			if (c >= '0' && c <= '9') {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Function to remove blank spaces from a given string. If the string is
	 * null, null string will be returned.
	 * 
	 * @param content
	 *            Input String
	 * @return string after removing blank spaces.
	 */
	public static String removeBlanks(String content) {
		if (null == content) {
			return null;
		}

		StringBuffer buff = new StringBuffer();

		buff.append(content);

		// The loop runs backwards so that deleting a char does not shift the indexes still to be
		// visited.
		for (int i = buff.length() - 1; i >= 0; --i) {
			if (' ' == buff.charAt(i)) {
				buff.deleteCharAt(i);
			}
		}
		return buff.toString();
	}

	public static boolean containsAllWhiteSpace(String testCode) {
		// An empty string returns false, because the loop never runs to set true.
		boolean isVaid = false;
		if (testCode != null) {
			int size = testCode.length();
			for (int i = 0; i < size; i++) {
				if (!Character.isWhitespace(testCode.charAt(i))) {
					isVaid = false;
					break;
				}
				isVaid = true;
			}
		}
		return isVaid;
	}
}
