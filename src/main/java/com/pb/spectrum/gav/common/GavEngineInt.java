/*
 * Declares the address engine's operations on field maps: validation, suggestion and reference
 * lookup, preference setting, and teardown through cleanup. It also declares queries on the loaded
 * data packages' versions, expiry dates, licenses and configured countries. The validation,
 * suggestion, lookup, cleanup and GAV-country calls declare GAVException.
 */
package com.pb.spectrum.gav.common;

import com.pb.spectrum.gav.data.GAVException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface GavEngineInt {

	HashMap<String, Object> cleanup(boolean keepAlive) throws GAVException;

	ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> inAddr, HashMap<String, String> options) throws GAVException;

	/**
	 * The tests expect this form to take options such as HomeCountry from the last setPreferences
	 * call, while the two-argument form takes them per call.
	 */
	ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> inAddr) throws GAVException;

	/**
	 * The pattern map comes first here, unlike in dbLookup; the tests pass the fields to match as
	 * inputPattern and the country in inAddr.
	 */
	ArrayList<HashMap<String, Object>> suggest(HashMap<String, Object> inputPattern, HashMap<String, String> inAddr) throws GAVException;

	void setPreferences(HashMap<String, String> configProperties);

	Map<String, Set<String>> getVersion();

	HashMap<String, Date> getGAMExpirationInfo();

	HashMap<String, List<String>> getCountryLicenseList();

	ArrayList<String> getGAVConfiguredCountries() throws GAVException;

	String getValidCountry(String strEnteredCountry, Boolean fullFormReq);

	ArrayList<Map<String, Object>> dbLookup(HashMap<String, String> options, HashMap<String, String> inAddr) throws GAVException;

	ArrayList<String> getGTAConfiguredCountries();
}
