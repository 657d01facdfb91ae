package belderia.tool.myandroidphone.model;

import java.util.ArrayList;

/**
 * One contact of the call log summary with its calls, newest first.
 */
public class CallContactDetailsData {

	private String name;
	private String number;
	private String numberLast10Digits;
	private final ArrayList<CallDetailsInfo> callsMultipleDatas = new ArrayList<CallDetailsInfo>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * The last 10 digits of the number, or null for a number shorter than that.
	 */
	public String getNumberLast10Digits() {
		return numberLast10Digits;
	}

	public void setNumberLast10Digits(String numberLast10Digits) {
		this.numberLast10Digits = numberLast10Digits;
	}

	/**
	 * The calls of this contact. The list starts empty and is never null.
	 */
	public ArrayList<CallDetailsInfo> getCallsMultipleDatas() {
		return callsMultipleDatas;
	}
}
