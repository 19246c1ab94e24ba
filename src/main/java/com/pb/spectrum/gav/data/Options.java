/*
 * Holds the home-country option and its map key "HomeCountry".
 */
package com.pb.spectrum.gav.data;

public enum Options {
	HOME_COUNTRY("HomeCountry");

	private String value;

	Options(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
