package ru.bn.c;

/**
 * A phone number: only its digits count.
 */
public class f {

	private final String digits;

	public f(String number) {
		digits = number.replaceAll("\\D", "");
	}

	public String toString() {
		return digits;
	}

	public boolean equals(Object other) {
		return other instanceof f && digits.equals(((f) other).digits);
	}

	public int hashCode() {
		return digits.hashCode();
	}
}
