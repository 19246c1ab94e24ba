/*
 * Adapts an AddressValidator to the GavEngineInt interface by forwarding each operation to the
 * validator held in gavAddressApi. Where the validator throws ValidationException, the exception
 * is rethrown as a GAVException carrying the message, the fault code as text and the cause. The
 * validator is created by the four-argument constructor. setPreferences supplies the options that
 * the one-argument validateAddress passes on. The license and expiration maps are fetched again
 * from the validator on every getter call and kept in fields.
 */
package com.pb.spectrum.gav.engine;

import com.pb.addressing.ExceptionCode;
import com.pb.addressing.ValidationException;
import com.pb.addressing.api.AddressValidator;
import com.pb.addressing.api.ValidationLevel;
import com.pb.addressing.util.ValidationUtils;
import com.pb.spectrum.gav.common.GavEngineInt;
import com.pb.spectrum.gav.data.GAVException;
import com.pb.spectrum.gav.data.InputAddress;
import com.pb.spectrum.gav.data.Options;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GavEngine implements GavEngineInt {

	private static final Log log = LogFactory.getLog(GavEngine.class);

	private AddressValidator gavAddressApi;

	/**
	 * Stays null until setPreferences receives a non-null map; the one-argument validateAddress
	 * uses it as its options.
	 */
	private HashMap<String, String> preferences;

	private HashMap<String, List<String>> countryLicenseMap = new HashMap<String, List<String>>();

	private HashMap<String, Date> expirationInfoMap = new HashMap<String, Date>();

	public GavEngine(){
	}
	
	 /**
	  * Constructor for GavEngine
     */
	public GavEngine(Map<String, ArrayList<Map<String, String>>> dataDictionaryMap, List<String> spdPaths, String configLocation, String runtimeLibLocation) throws GAVException {
		
		try {
			gavAddressApi = new AddressValidator(dataDictionaryMap, spdPaths, configLocation, runtimeLibLocation);
		} catch (ValidationException e) {
			// The fault info is turned into its string form so callers of this engine can read the
			// error code without the validator's exception types.
			throw new GAVException(e.getMessage(), e.getFaultInfo().toString(), e.getCause());
		}
	}


	/*
	   * @see com.pb.spectrum.gav.common.GavEngineInt#cleanup(boolean)
	   */

	public HashMap<String, Object> cleanup(boolean keepAlive) throws GAVException {
		try {
			return gavAddressApi.cleanup(keepAlive);
		} catch (ValidationException e) {
			ExceptionCode exceptionCode = e.getFaultInfo();
			throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
		}
	}


	public ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> inAddr, HashMap<String, String> options) throws GAVException {
		
		// A missing or empty country is filled in with the HOME_COUNTRY option by writing into the
		// caller's map, so the caller sees the change. For example, a country of "" with
		// HOME_COUNTRY "USA" is validated, and left, as "USA".
		if (inAddr.get(InputAddress.COUNTRY.getValue()) == null || inAddr.get(InputAddress.COUNTRY.getValue()).isEmpty()) {
			inAddr.put(InputAddress.COUNTRY.getValue(), options.get(Options.HOME_COUNTRY.getValue()));
		}
		ArrayList<Map<String, Object>> validatedAddress = null;

		// The timing covers only the validate call and is logged only at debug level; if
		// validation throws, nothing is logged.
		long startTime = System.currentTimeMillis();
		try {
			validatedAddress = gavAddressApi.validate(inAddr, ValidationLevel.ADDRESS, options);
		} catch (ValidationException e) {
			ExceptionCode exceptionCode = e.getFaultInfo();
			throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
		}
		long endTime = System.currentTimeMillis();
		if (log.isDebugEnabled()) {
			log.debug("Time taken by Validation API :: "
					+ (endTime - startTime));
		}
		return validatedAddress;
	}


	public ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> inAddr) throws GAVException {
		ArrayList<Map<String, Object>> validatedAddress = null;
		// A null address returns null without calling the validator.
		if (inAddr != null) {
			validatedAddress = validateAddress(inAddr, preferences);
		}
		return validatedAddress;
	}


	public ArrayList<HashMap<String, Object>> suggest(HashMap<String, Object> inputPattern, HashMap<String, String> inAddr) throws GAVException {
		ArrayList<HashMap<String, Object>> outputs = null;
		try {
			outputs = gavAddressApi.suggest(inAddr, inputPattern);
		} catch (ValidationException e) {
			ExceptionCode exceptionCode = e.getFaultInfo();
			throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
		}
		return outputs;
	}

	
	public void setPreferences(HashMap<String, String> configProperties) {
		// A null argument is ignored, so earlier preferences stay in effect.
		if (configProperties != null){
			preferences = configProperties;
		}
	}

	
	public Map<String, Set<String>> getVersion() {
		Map<String, Set<String>> version = null;
		// Returns null when the validator has no version information.
		if (gavAddressApi.getVersionInformation() != null) {
			version = gavAddressApi.getVersionInformation();
		}
		
		return version;
	}

	/*
	 * (non-Javadoc)
	 * @see com.pb.spectrum.gav.common.GavEngineInt#getGAMExpirationInfo()
	 */
	
	public HashMap<String, Date> getGAMExpirationInfo() {
		// Each call replaces the field with the validator's current map before returning it.
		initializeExpirationInfo();
		return expirationInfoMap;
	}

	
	public HashMap<String, List<String>> getCountryLicenseList() {
		initializeLicenseList();
		return countryLicenseMap;
	}

	
	public ArrayList<String> getGAVConfiguredCountries() throws GAVException {
		ArrayList<String> configuredCountries = null;
		try {
			// The unchecked cast needs the validator's list to be an ArrayList at runtime, or a
			// ClassCastException follows.
			configuredCountries = (ArrayList)gavAddressApi.getConfiguredCountries();
		} catch (ValidationException e) {
			ExceptionCode exceptionCode = e.getFaultInfo();
			throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
		}
		return configuredCountries;
	}

	
	private void initializeExpirationInfo() {
		expirationInfoMap = gavAddressApi.getExpirationInfo();
	}

	
	private HashMap<String, List<String>> initializeLicenseList() {
		countryLicenseMap = gavAddressApi.getLicenseMap();
		return countryLicenseMap;
	}


	public String getValidCountry(String strEnteredCountry, Boolean fullFormReq) {
		// The Boolean is unboxed: true gives the full country name, false the ISO3 code.
		if (fullFormReq){
			return ValidationUtils.getFullCountryName(strEnteredCountry);
		} 
		return ValidationUtils.getISO3Country(strEnteredCountry);
	}

	
	public ArrayList<Map<String, Object>> dbLookup(HashMap<String, String> options,
			HashMap<String, String> inAddr) throws GAVException {
		ArrayList<Map<String, Object>> validatedAddress = null;
		try {
			// The validator takes options first and the address second, the reverse of the order
			// used by suggest.
			validatedAddress = gavAddressApi.dbLookup(options, inAddr);
		} catch (ValidationException e) {
			ExceptionCode exceptionCode = e.getFaultInfo();
			throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
		}
		return validatedAddress;
	}

	
	public ArrayList<String> getGTAConfiguredCountries() {
		// Unlike getGAVConfiguredCountries, no ValidationException handling is done here, and the
		// same ArrayList cast applies.
		return (ArrayList)gavAddressApi.getConfiguredCountriesForGTA();
	}

}
