/*
 * Computes and checks a digit check code from a code, a sub-code, two numbers and two signed
 * amounts. Inputs are zero-padded to fixed widths and combined by add, a carry-free digit sum
 * whose byte 0 only marks the sign of the last digit. K2H then mixes the digits, and verSafeCode
 * recomputes the code and compares it ignoring case.
 */
package com.icbc.hsm.safeParam;

public class BraceSafe {

	/**
	 * 对数字串做相邻位混合变换，首位为符号位
	 */
	private static byte[] K2H(byte[] digits, int length) {
		// Replaces each digit in positions 1..length-1 by the sum mod 10 of itself and its two
		// neighbours, treating those positions as a ring; previous holds pre-update values, so
		// every sum uses original digits. Only the last digit is signed, and Java's % keeps the
		// sign, so sums are made absolute and the last sum's sign goes to byte 0: 3 + 2 - 7 gives
		// -2, so digit 2 and '-'. The array is changed in place.
		int previous = digits[1] - '0';
		int last = length - 1;
		int lastValue = digits[last] - '0';
		if (digits[0] == '-') {
			lastValue = -lastValue;
		}
		int beforeLast = length - 2;
		int lastSum = (digits[beforeLast] - '0' + previous + lastValue) % 10;
		digits[last] = (byte) ((lastSum < 0 ? -lastSum : lastSum) + '0');
		digits[0] = lastSum >= 0 ? (byte) '0' : (byte) '-';
		int firstSum = (previous + lastValue + digits[2] - '0') % 10;
		digits[1] = (byte) ((firstSum < 0 ? -firstSum : firstSum) + '0');
		for (int pos = 2; pos < beforeLast; pos++) {
			int current = digits[pos] - '0';
			digits[pos] = (byte) ((previous + current + digits[pos + 1] - '0') % 10 + '0');
			previous = current;
		}
		int beforeLastSum = (previous + digits[beforeLast] - '0' + lastValue) % 10;
		digits[beforeLast] = (byte) ((beforeLastSum < 0 ? -beforeLastSum : beforeLastSum) + '0');
		return digits;
	}

	/**
	 * 按位相加(不进位)，首位为符号位，符号只作用于末位
	 */
	private static byte[] add(byte[] left, byte[] right, int length) {
		byte[] result = new byte[length];
		// Middle positions add without carry (7 + 8 gives 5); unequal lengths or a length below 2
		// give the bytes of "-1".
		if (left.length == length && right.length == length && length >= 2) {
			int last = length - 1;
			for (int i = 1; i < last; i++) {
				result[i] = (byte) ((left[i] - '0' + (right[i] - '0')) % 10 + '0');
			}
			int lastSum = ((left[0] == '-' ? -(left[last] - '0') : left[last] - '0')
					+ (right[0] == '-' ? -(right[last] - '0') : right[last] - '0')) % 10;
			result[0] = lastSum >= 0 ? (byte) '0' : (byte) '-';
			result[last] = (byte) ((lastSum < 0 ? -lastSum : lastSum) + '0');
			return result;
		}
		return "-1".getBytes();
	}

	/**
	 * Returns "-2" for any null argument and "-1" when code exceeds 9 or subCode exceeds 6
	 * characters; otherwise 8 digits, or 9 characters led by '-' when the final sign is negative.
	 */
	@Deprecated
	public static String calSafeCode(String code, String subCode, String firstNumber, String firstAmount,
			String secondNumber, String secondAmount) {
		if (code != null && subCode != null && firstNumber != null && secondNumber != null && firstAmount != null
				&& secondAmount != null) {
			if (code.length() <= 9 && subCode.length() <= 6) {
				String paddedCode = BraceString.leftFillZero(code, 9);
				String paddedSubCode = BraceString.leftFillZero(subCode, 6);
				String paddedFirstNumber = BraceString
						.leftFillZero(firstNumber.length() > 17 ? firstNumber.substring(0, 17) : firstNumber, 18);
				String paddedSecondNumber = BraceString
						.leftFillZero(secondNumber.length() > 17 ? secondNumber.substring(0, 17) : secondNumber, 18);
				if (firstAmount.length() > 18) {
					firstAmount = firstAmount.substring(0, 18);
				}
				// A negative amount is padded to 17, so '-' plus 17 digits matches the 18 bytes of
				// a padded positive amount.
				String paddedFirstAmount = firstAmount.length() == 0 || firstAmount.charAt(0) != '-'
						? BraceString.leftFillZero(firstAmount, 18)
						: BraceString.leftFillZero(firstAmount, 17);
				if (secondAmount.length() > 18) {
					secondAmount = secondAmount.substring(0, 18);
				}
				String paddedSecondAmount = secondAmount.length() == 0 || secondAmount.charAt(0) != '-'
						? BraceString.leftFillZero(secondAmount, 18)
						: BraceString.leftFillZero(secondAmount, 17);
				byte[] numberSum = add(paddedFirstNumber.getBytes(), paddedSecondNumber.getBytes(), 18);
				byte[] amountSum = add(paddedFirstAmount.getBytes(), paddedSecondAmount.getBytes(), 18);
				String amountSign = String.valueOf((char) amountSum[0]);
				// Adds four 9-byte terms to the code: number-sum digits 1-8 and 10-17, then
				// amount-sum digits 2-9 and 10-17, the last term taking the amount sum's sign as
				// its sign byte.
				byte[] partial = add(add(add(add(paddedCode.getBytes(),
						BraceString.leftFillZero(new String(numberSum, 1, 8), 9).getBytes(), 9),
						BraceString.leftFillZero(new String(numberSum, 10, 8), 9).getBytes(), 9),
						BraceString.leftFillZero(new String(amountSum, 2, 8), 9).getBytes(), 9),
						(amountSign + BraceString.leftFillZero(new String(amountSum, 10, 8), 9).substring(1)).getBytes(),
						9);
				String numberDigit = new String(numberSum, 9, 1);
				byte[] result = K2H(add(add(partial,
						BraceString.leftFillZero(paddedSubCode.substring(1), 8).concat(numberDigit).getBytes(), 9),
						"037056893".getBytes(), 9), 9);
				if (result[0] == '-') {
					return new String(result);
				}
				return new String(result).substring(1);
			}
			return "-1";
		}
		return "-2";
	}

	public static void main(String[] args) {
		System.out.println(calSafeCode("7837966", "60", "00117029171103020", "-1302", "0", "0"));
		System.out.println(verSafeCode("7837966", "60", "00117029171103020", "-1302", "0", "0", "25439926"));
	}

	public static boolean verSafeCode(String code, String subCode, String firstNumber, String firstAmount,
			String secondNumber, String secondAmount, String expected) {
		String calculated = calSafeCode(code, subCode, firstNumber, firstAmount, secondNumber, secondAmount);
		return calculated != null && calculated.equalsIgnoreCase(expected);
	}
}
