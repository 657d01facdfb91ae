/*
 * Callback interface that receives a single string item action when an item is clicked.
 */
package belderia.tool.myandroidphone.moreapps;

public interface SCItemClickListener {
    public void onSCItemClick(String itemAction);
}
