/*
 * Holds the input-address country field and its map key "Country".
 */
package com.pb.spectrum.gav.data;

public enum InputAddress {
	COUNTRY("Country");

	private String value;

	InputAddress(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
