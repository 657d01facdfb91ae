package belderia.tool.myandroidphone.model;

/**
 * One call: its CallLog type, its date in milliseconds and its duration in seconds.
 */
public class CallDetailsInfo {

	private int callType;
	private long callDate;
	private long callDuration;

	public int getCallType() {
		return callType;
	}

	public void setCallType(int callType) {
		this.callType = callType;
	}

	public long getCallDate() {
		return callDate;
	}

	public void setCallDate(long callDate) {
		this.callDate = callDate;
	}

	public long getCallDuration() {
		return callDuration;
	}

	public void setCallDuration(long callDuration) {
		this.callDuration = callDuration;
	}
}
