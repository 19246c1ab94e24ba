/* Stand-in for the address validation engine: its validation levels. */
package com.pb.addressing.api;

public enum ValidationLevel {
	ADDRESS
}
