/* Stand-in for the address validation engine: looks countries up in the JDK's ISO tables. */
package com.pb.addressing.util;

import java.util.Locale;

public class ValidationUtils {

	public static String getFullCountryName(String country) {
		Locale locale = find(country);
		return locale == null ? null : locale.getDisplayCountry(Locale.ENGLISH);
	}

	public static String getISO3Country(String country) {
		Locale locale = find(country);
		return locale == null ? null : locale.getISO3Country();
	}

	private static Locale find(String country) {
		for (String iso2 : Locale.getISOCountries()) {
			Locale locale = new Locale("", iso2);
			if (iso2.equalsIgnoreCase(country) || locale.getISO3Country().equalsIgnoreCase(country)
					|| locale.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country)) {
				return locale;
			}
		}
		return null;
	}
}
