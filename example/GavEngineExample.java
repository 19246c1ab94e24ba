/*
 * Builds an address engine over a tiny in-memory reference set and validates one address with it.
 * createEngine groups three rows by their first value ("USA" or "CAN") into lists of field maps
 * holding AddressLine1 and PostalCode. It then hands those lists and two SPD file paths to
 * GavEngine. main sets HomeCountry to USA, then validates an address that gives only a street line
 * and prints the returned list.
 */
import com.pb.spectrum.gav.common.GavEngineInt;
import com.pb.spectrum.gav.data.GAVException;
import com.pb.spectrum.gav.engine.GavEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GavEngineExample {

	public static GavEngineInt createEngine() throws GAVException {
		String[][] rows = {{"USA", "100 Main St", "62701"}, {"USA", "120 Maple Ave", "62704"}, {"CAN", "50 Rideau St", "K1N 9J7"}};
		Map<String, ArrayList<Map<String, String>>> dataDictionaryMap = new HashMap<String, ArrayList<Map<String, String>>>();
		for (String[] row : rows) {
			Map<String, String> record = new HashMap<String, String>();
			record.put("AddressLine1", row[1]);
			record.put("PostalCode", row[2]);
			// putIfAbsent creates a country's list only on that country's first row, so the two
			// USA rows share one list and the CAN row gets its own.
			dataDictionaryMap.putIfAbsent(row[0], new ArrayList<Map<String, String>>());
			dataDictionaryMap.get(row[0]).add(record);
		}
		return new GavEngine(dataDictionaryMap, Arrays.asList("example/spd/usa.spd", "example/spd/can.spd"), null, null);
	}

	public static void main(String[] args) throws GAVException {
		GavEngineInt engine = createEngine();
		HashMap<String, String> preferences = new HashMap<String, String>();
		preferences.put("HomeCountry", "USA");
		engine.setPreferences(preferences);
		HashMap<String, String> inAddr = new HashMap<String, String>();
		inAddr.put("AddressLine1", "100 main st");
		System.out.println(engine.validateAddress(inAddr));
	}
}
