package belderia.tool.myandroidphone.listeners;

/**
 * 
 * <b>RowItemInterface </b> is a marker interface for Row Item classes.
 * 
 */

public interface RowItemInterface {
	
}
