/* Stand-in for the address validation engine: matches the reference records, reads SPD files. */
package com.pb.addressing.api;

import com.pb.addressing.ExceptionCode;
import com.pb.addressing.ValidationException;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class AddressValidator {

	private Map<String, ArrayList<Map<String, String>>> dataDictionaryMap;

	private Map<String, Set<String>> versions = new HashMap<String, Set<String>>();

	private HashMap<String, Date> expiration = new HashMap<String, Date>();

	private HashMap<String, List<String>> licenses = new HashMap<String, List<String>>();

	public AddressValidator(Map<String, ArrayList<Map<String, String>>> dataDictionaryMap, List<String> spdPaths, String configLocation, String runtimeLibLocation) throws ValidationException {
		this.dataDictionaryMap = dataDictionaryMap;
		for (String spdPath : spdPaths) {
			Properties spd = new Properties();
			try (FileReader reader = new FileReader(spdPath)) {
				spd.load(reader);
			} catch (IOException e) {
				throw new ValidationException(e.getMessage(), ExceptionCode.INVALID_SPD, e);
			}
			String country = spd.getProperty("country");
			versions.put(country, Collections.singleton(spd.getProperty("vintage")));
			expiration.put(country, java.sql.Date.valueOf(spd.getProperty("expires")));
			licenses.put(country, Arrays.asList(spd.getProperty("license").split(",")));
		}
	}

	public ArrayList<Map<String, Object>> validate(HashMap<String, String> inAddr, ValidationLevel level, HashMap<String, String> options) throws ValidationException {
		return new ArrayList<Map<String, Object>>(match(inAddr.get("Country"), inAddr, false));
	}

	public ArrayList<Map<String, Object>> dbLookup(HashMap<String, String> options, HashMap<String, String> inAddr) throws ValidationException {
		return validate(inAddr, ValidationLevel.ADDRESS, options);
	}

	public ArrayList<HashMap<String, Object>> suggest(HashMap<String, String> inAddr, HashMap<String, Object> inputPattern) throws ValidationException {
		return match(inAddr.get("Country"), inputPattern, true);
	}

	// Records matching each non-empty field but Country, in any case.
	private ArrayList<HashMap<String, Object>> match(String country, Map<String, ?> fields, boolean prefix) throws ValidationException {
		if (!licenses.containsKey(country)) {
			throw new ValidationException("Country not configured: " + country, ExceptionCode.COUNTRY_NOT_CONFIGURED, null);
		}
		ArrayList<HashMap<String, Object>> matches = new ArrayList<HashMap<String, Object>>();
		for (Map<String, String> record : dataDictionaryMap.get(country)) {
			boolean matched = true;
			for (Map.Entry<String, ?> field : fields.entrySet()) {
				String value = field.getValue() == null ? "" : field.getValue().toString().toLowerCase();
				String found = String.valueOf(record.get(field.getKey())).toLowerCase();
				if (!field.getKey().equals("Country") && !value.isEmpty() && !(prefix ? found.startsWith(value) : found.equals(value))) {
					matched = false;
				}
			}
			if (matched) {
				matches.add(new HashMap<String, Object>(record));
			}
		}
		return matches;
	}

	public Map<String, Set<String>> getVersionInformation() {
		return versions;
	}

	public HashMap<String, Date> getExpirationInfo() {
		return expiration;
	}

	public HashMap<String, List<String>> getLicenseMap() {
		return licenses;
	}

	public List<String> getConfiguredCountries() throws ValidationException {
		return licensed("GAV");
	}

	public List<String> getConfiguredCountriesForGTA() {
		return licensed("GTA");
	}

	private ArrayList<String> licensed(String product) {
		ArrayList<String> countries = new ArrayList<String>();
		for (Map.Entry<String, List<String>> license : licenses.entrySet()) {
			if (license.getValue().contains(product)) {
				countries.add(license.getKey());
			}
		}
		Collections.sort(countries);
		return countries;
	}

	public HashMap<String, Object> cleanup(boolean keepAlive) throws ValidationException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("countriesLoaded", licenses.size());
		if (!keepAlive) {
			versions.clear();
			expiration.clear();
			licenses.clear();
		}
		return result;
	}
}
