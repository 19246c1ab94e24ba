/* Stand-in for the address validation engine: its fault. */
package com.pb.addressing;

public class ValidationException extends Exception {

	private ExceptionCode faultInfo;

	public ValidationException(String message, ExceptionCode faultInfo, Throwable cause) {
		super(message, cause);
		this.faultInfo = faultInfo;
	}

	public ExceptionCode getFaultInfo() {
		return faultInfo;
	}
}
