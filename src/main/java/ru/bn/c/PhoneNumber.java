/*
 * Reduces a number to its digits so that equality and hashing compare digits only; for example,
 * "+7 (123) 45-67" and "7123 4567" both become 71234567 and are equal.
 */
package ru.bn.c;

/**
 * A phone number: only its digits count.
 */
public class PhoneNumber {

	private final String digits;

	public PhoneNumber(String number) {
		digits = number.replaceAll("\\D", "");
	}

	public String toString() {
		return digits;
	}

	public boolean equals(Object other) {
		return other instanceof PhoneNumber && digits.equals(((PhoneNumber) other).digits);
	}

	public int hashCode() {
		return digits.hashCode();
	}
}
