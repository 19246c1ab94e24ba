/*
 * Checks the engine from GavEngineExample.createEngine against its three reference records and two
 * SPD files. JUnit creates a new instance for each test, so the field initializer gives each test
 * a fresh engine. As a result, a cleanup or setPreferences call in one test does not reach
 * another. The map helper builds string maps from alternating key and value arguments.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pb.spectrum.gav.common.GavEngineInt;
import com.pb.spectrum.gav.data.GAVException;
import com.pb.spectrum.gav.engine.GavEngine;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class GavEngineTest {

	private GavEngineInt engine = GavEngineExample.createEngine();

	public GavEngineTest() throws GAVException {
	}

	private static HashMap<String, String> map(String... pairs) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	@Test
	public void validateAddressFillsCountryFromHomeCountry() throws GAVException {
		// Country is empty here, so HomeCountry must supply USA; "120 MAPLE AVE" is expected to
		// match the stored "120 Maple Ave" despite the different case.
		assertEquals("62704", engine.validateAddress(map("Country", "", "AddressLine1", "120 MAPLE AVE"), map("HomeCountry", "USA")).get(0).get("PostalCode"));
	}

	@Test
	public void validateAddressUsesPreferences() throws GAVException {
		engine.setPreferences(map("HomeCountry", "CAN"));
		// Only the preference names CAN, and the lower-case street must still find the Ottawa
		// record.
		assertEquals("K1N 9J7", engine.validateAddress(map("AddressLine1", "50 rideau st")).get(0).get("PostalCode"));
	}

	@Test
	public void suggestGivesEachRecordWithThePrefix() throws GAVException {
		// Prefix "1" fits both USA lines, "100 Main St" and "120 Maple Ave", so the count is 2;
		// the CAN record sits in another country's list.
		assertEquals(2, engine.suggest(new HashMap<String, Object>(map("AddressLine1", "1")), map("Country", "USA")).size());
	}

	@Test
	public void dbLookupGivesTheMatchingRecord() throws GAVException {
		assertEquals("120 Maple Ave", engine.dbLookup(null, map("Country", "USA", "PostalCode", "62704")).get(0).get("AddressLine1"));
	}

	@Test
	public void dataPackageQueriesReadTheSpdFiles() throws GAVException {
		// These expected values come from the contents of usa.spd and can.spd, so editing those
		// files changes what this test must assert.
		assertEquals("[2026.10]", engine.getVersion().get("USA").toString());
		assertEquals("2026-12-31", engine.getGAMExpirationInfo().get("CAN").toString());
		assertEquals(Arrays.asList("GAV", "GTA"), engine.getCountryLicenseList().get("USA"));
		assertEquals(Arrays.asList("CAN", "USA"), engine.getGAVConfiguredCountries());
		assertEquals(Arrays.asList("USA"), engine.getGTAConfiguredCountries());
	}

	@Test
	public void getValidCountryGivesFullNameOrIso3() {
		// "ca" is expected to resolve to the English full name, and "United States" to its ISO3
		// code.
		assertEquals("Canada", engine.getValidCountry("ca", true));
		assertEquals("USA", engine.getValidCountry("United States", false));
	}

	@Test
	public void faultAfterCleanupReachesTheCallerAsGavException() throws GAVException {
		// countriesLoaded counts the two loaded SPD files. cleanup(false) then drops the loaded
		// countries, so the USA call must fail. The underlying code name and message are expected
		// to carry over into the GAVException.
		assertEquals(2, engine.cleanup(false).get("countriesLoaded"));
		try {
			engine.validateAddress(map("Country", "USA"), null);
			fail();
		} catch (GAVException e) {
			assertEquals("COUNTRY_NOT_CONFIGURED", e.getErrorCode());
			assertEquals("Country not configured: USA", e.getMessage());
		}
	}

	@Test(expected = GAVException.class)
	public void startFailsOnAnUnreadableSpdFile() throws GAVException {
		// No file named missing.spd exists, so reading it is expected to make the constructor
		// throw.
		new GavEngine(null, Arrays.asList("missing.spd"), null, null);
	}
}
