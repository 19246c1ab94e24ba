package com.pb.spectrum.gav.data;

/** Engine fault, with its fault code as text. */
public class GAVException extends Exception {

	private String errorCode;

	/**
	 * Nothing checks errorCode; a null code is kept and returned as null.
	 */
	public GAVException(String message, String errorCode, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
