/*
 * Callback interface that receives one int value through onReview.
 */
package belderia.tool.myandroidphone.ratingdialog;

public interface ReviewListener {

    public void onReview(int value);

}
