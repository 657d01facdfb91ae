/*
 * Shows one screenshot option page: getInstance stores a zero-based position in the arguments,
 * onCreateView inflates the layout, and onActivityCreated looks up the image and text views and
 * fills them from that position. The image is picked from AppConstants.SCREENSHOT_OPTIONS_STACK
 * and the label shows a one-based number.
 */
package belderia.tool.myandroidphone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import belderia.tool.myandroidphone.R;
import belderia.tool.myandroidphone.constant.AppConstants;
import belderia.tool.myandroidphone.util.AppUtil;

public class ScreenshotOptionFragment extends Fragment{
	
	private Activity activity;
	private ImageView imageViewScreenshotImage;
	private TextView textViewOption;
	
	public static Fragment getInstance(int position) 
	{    
		Fragment screenshotOptionFragment = new ScreenshotOptionFragment(); 
		Bundle bundle = new Bundle();       
		// This key must match the one read back in initializeView.
		bundle.putInt("SCREENSHOT_FRAGMENT_POSITION", position);
		screenshotOptionFragment.setArguments(bundle);
		return screenshotOptionFragment; 
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.screenshot_option_screen_section, null);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are looked up here because getView() only returns the layout after onCreateView
		// has run.
		initializeView();
	} 
	
    private void initializeView()
    {
		View rootView = getView();
		imageViewScreenshotImage = rootView.findViewById(R.id.imageViewScreenshotImage);
		textViewOption = rootView.findViewById(R.id.textViewOption);
		prepareScreenshotOptionView(getArguments().getInt("SCREENSHOT_FRAGMENT_POSITION"));
    }
	
	private void prepareScreenshotOptionView(int position)
	{
		// Position 0 becomes label 1, while position - 1 keeps the array index at 0.
		position = position + 1;
		imageViewScreenshotImage.setImageResource(AppUtil.getImageResourceId("screenshot_option_" + 
				AppConstants.SCREENSHOT_OPTIONS_STACK[position - 1]));
		// When AppUtil.isSupportedLanguage accepts the default locale, the number goes through
		// AppUtil.toLocaleBasedNumberConversion; otherwise plain digits are shown.
		textViewOption.setText(AppUtil.isSupportedLanguage(Locale.getDefault()) ?
				AppUtil.toLocaleBasedNumberConversion(position) : String.valueOf(position));
	}
}
