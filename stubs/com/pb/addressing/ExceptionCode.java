/* Stand-in for the address validation engine: its fault codes. */
package com.pb.addressing;

public enum ExceptionCode {
	INVALID_SPD,
	COUNTRY_NOT_CONFIGURED
}
