package belderia.tool.myandroidphone.model;

import java.util.ArrayList;

/**
 * The call log summary of a time window: the calls of known contacts, grouped per contact, and
 * the calls of unknown numbers, one entry each.
 */
public class CallDetailsData {

	private ArrayList<CallContactDetailsData> knownContactCallList;
	private ArrayList<CallContactDetailsData> unknownContactCallList;

	public ArrayList<CallContactDetailsData> getKnownContactCallList() {
		return knownContactCallList;
	}

	public void setKnownContactCallList(ArrayList<CallContactDetailsData> knownContactCallList) {
		this.knownContactCallList = knownContactCallList;
	}

	public ArrayList<CallContactDetailsData> getUnknownContactCallList() {
		return unknownContactCallList;
	}

	public void setUnknownContactCallList(ArrayList<CallContactDetailsData> unknownContactCallList) {
		this.unknownContactCallList = unknownContactCallList;
	}
}
