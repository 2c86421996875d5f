package nus.cc.mobile.aroundnus.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Builds spanned text in a TextView by concatenating segments and styling each one by its type.
 */
public class FormatTextUtil implements Constants {
    
    /**
     * Common method to get textview formatted from a list of strings, 
     * type of each string(for formatting into a particular format),
     * color of each string and typeface of each string
     * Type should match the constants: TYPE_PAGE_TITLE, TYPE_TITLE, TYPE_SUBTITLE, TYPE_TEXT, TYPE_LINK, TYPE_UNDERLINE
     * @param tv
     * @param strTextArr
     * @param color
     * @param typeface
     */
    public static void formatTextView(Context context, TextView tv, String[] strTextArr, String[] typeArr, int[] color, int[] typeface){
        
        // All four arrays are indexed together, so typeArr, color and typeface must be at least as
        // long as strTextArr. A null element in strTextArr throws in the second loop.
        int i;
        String strFullText = "";
        for(i=0; i<strTextArr.length; i++){
            strFullText = strFullText + strTextArr[i];
        }
        int textLength = 0;
        // The text must be set as SPANNABLE before the cast below, or getText would not return a
        // Spannable.
        tv.setText(strFullText, TextView.BufferType.SPANNABLE);
        Spannable span = (Spannable) tv.getText();
        String strType=null;
        String strText=null;
        for(i=0; i<strTextArr.length; i++){
            strType = typeArr[i];
            // A null type is styled as plain text.
            if(strType==null){
                strType = TYPE_TEXT;
            }
            strText = strTextArr[i];
            int c = color[i];
            int t = typeface[i];
            if(strType.trim().equalsIgnoreCase(TYPE_PAGE_TITLE)){
                formatPageTitle(span, strText, textLength, c, t);
            }else if(strType.trim().equalsIgnoreCase(TYPE_TITLE)){
                formatTitle(span, strText, textLength, c, t);
            }else if(strType.trim().equalsIgnoreCase(TYPE_SUBTITLE)){
                formatText(span, strText, textLength, c, t);
            }else if(strType.trim().equalsIgnoreCase(TYPE_TEXT)){
                formatText(span, strText, textLength, c, t);
            }else if(strType.trim().equalsIgnoreCase(TYPE_LINK)){
                // The link branch linkifies every web URL in the whole span, not just this
                // segment.
                formatLink(span, strText, textLength, c, t, tv);
            }else if(strType.trim().equalsIgnoreCase(TYPE_UNDERLINE)){
                formatUnderLine(span, strText, textLength, c, t);
            }else{
                formatText(span, strText, textLength, c, t);
            }
            // textLength is the running start offset; for segments "Ab" and "cde" the second one
            // spans 2 to 5.
            textLength = textLength + strText.length();
        }

    }
    
    /**
     * Method to format a string into page title
     * @param span
     * @param strText
     * @param nStart
     */
    private static void formatPageTitle(Spannable span, String strText, int nStart, int color, int typeface){
        // Page titles ignore the color-zero check and the typeface argument: always colored, 1.5
        // times larger and bold.
        int nEnd = nStart + strText.length();
        span.setSpan(new ForegroundColorSpan(color), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(1.5f), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    
    /**
     * Method to format a string into title
     * @param span
     * @param strText
     * @param nStart
     */
    private static void formatTitle(Spannable span, String strText, int nStart, int color, int typeface){
        int nEnd = nStart + strText.length();
        // Zero means "no color given", so a fully transparent black color of 0 cannot be applied.
        if(color!=0){
            span.setSpan(new ForegroundColorSpan(color), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Typeface 0 is Typeface.NORMAL, so leaving it out adds no style span.
        if(typeface!=0){
            span.setSpan(new StyleSpan(typeface), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        span.setSpan(new RelativeSizeSpan(1.2f), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        
    }
    
    /**
     * Method to format a string into subtitle or plain text
     * @param span
     * @param strText
     * @param nStart
     */
    private static void formatText(Spannable span, String strText, int nStart, int color, int typeface){
        int nEnd = nStart + strText.length();
        if(color!=0){
            span.setSpan(new ForegroundColorSpan(color), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if(typeface!=0){
            span.setSpan(new StyleSpan(typeface), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        
    }
    
    /**
     * Method to format a string into link
     * @param span
     * @param strText
     * @param nStart
     */
    private static void formatLink(Spannable span, String strText, int nStart, int color, int typeface, TextView tv){
        // Linkify scans the entire span, and one link color and movement method apply to the whole
        // TextView.
        Linkify.addLinks(span, Linkify.WEB_URLS);
        if(color!=0){
            tv.setLinkTextColor(color);
        }
        // Without LinkMovementMethod the links are drawn but cannot be tapped.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        
    }
    
    /**
     * Method to format a string into underline
     * @param span
     * @param strText
     * @param nStart
     */
    private static void formatUnderLine(Spannable span, String strText, int nStart, int color, int typeface){
        int nEnd = nStart + strText.length();
        if(color!=0){
            span.setSpan(new ForegroundColorSpan(color), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if(typeface!=0){
            span.setSpan(new StyleSpan(typeface), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        span.setSpan(new UnderlineSpan(), nStart, nEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        
    }
    
	/**
	 * Format the title and text with the specified color, the title being
	 * enlarged and bold
	 * 
	 * @param activity
	 * @param tvTitleId
	 * @param strTitleId
	 * @param strTextId
	 * @param colorId
	 */
	public static void formatPageTitle(Activity activity, int tvTitleId,	int strTitleId, int strTextId, int colorId) {
		// Displays the title, a blank line, and then the text, all in one TextView.
		TextView tvTitle = (TextView) activity.findViewById(tvTitleId);
		String strTitle = activity.getString(strTitleId);
		String strText = activity.getString(strTextId);

		tvTitle.setText(strTitle + "\n\n" + strText, TextView.BufferType.SPANNABLE);
		Spannable span = (Spannable) tvTitle.getText();

		span.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						colorId)), 0, strTitle.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// The second span starts at the "\n\n" and ends 2 past the text. Example: title length 5
		// and text length 3 give the range 5 to 10, which is the full length.
		span.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(
						colorId)), strTitle.length(), strTitle.length()
						+ strText.length() + 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new RelativeSizeSpan(1.5f), 0, strTitle.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
				strTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

	}
	/**
	 * Method to format the title with the specified color, enlarged and bold,
	 * followed by the text unformatted
	 * @param activity
	 * @param textViewId
	 * @param strTitleId
	 * @param titleColorId
	 * @param strTextId
	 */
	public static void spanTitleText(Activity activity, int textViewId, int strTitleId, int titleColorId, int strTextId){
		// The title is colored, bold and 1.2 times larger; the text after "\n\n" keeps the
		// TextView's default style.
		TextView tv = (TextView)activity.findViewById(textViewId);
		String strTitle = activity.getResources().getString(strTitleId);
		String strText = activity.getResources().getString(strTextId);
		
		tv.setText(strTitle + "\n\n" + strText, TextView.BufferType.SPANNABLE);
		Spannable span = (Spannable)tv.getText();
		
		span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(titleColorId)), 0, strTitle.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new RelativeSizeSpan(1.2f), 0, strTitle.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
				strTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	}
	/**
	 * Format to have the title colored and bold, the first text normal and the second text in italic
	 * @param activity
	 * @param textViewId
	 * @param strTitleId
	 * @param titleColorId
	 * @param strTextId1
	 * @param strTextId2
	 */
	public static void spanTitleTextItalic(Activity activity, int textViewId, int strTitleId, int titleColorId, int strTextId1, int strTextId2){
		TextView tv = (TextView)activity.findViewById(textViewId);
		String strTitle = activity.getResources().getString(strTitleId);
		String strText1 = activity.getResources().getString(strTextId1);
		String strText2 = activity.getResources().getString(strTextId2);
		
		// The layout is title, "\n\n", text1, "\n", text2.
		tv.setText(strTitle + "\n\n" + strText1+"\n"+strText2, TextView.BufferType.SPANNABLE);
		Spannable span = (Spannable)tv.getText();
		
		span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(titleColorId)), 0, strTitle.length(),
				 Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
				strTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		// The italic range starts at the "\n" before text2 (title + 2 + text1) and runs to the
		// end. Example: title 4 and text1 6 give a start of 12.
		span.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), strTitle.length()+2+strText1.length(), span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        
	}
	/**
	 * Method to linkify any http url in the textview
	 * @param activity
	 * @param titleId
	 */
	public static void linkifyTextView(Activity activity, int titleId){
	    TextView tvTitle = (TextView) activity.findViewById(titleId);
	    // Linkify works on the view's current text, so this must be called after the text is set.
	    Linkify.addLinks(tvTitle, Linkify.WEB_URLS);
	}
	/**
	 * Format the title with the specified title color, enlarged and bold,
	 * and the text with the specified text color
	 * 
	 * @param activity
	 * @param textViewId
	 * @param strTitleId
	 * @param titleColorId
	 * @param strTextId
	 * @param textColorId
	 */
	public static void spanMixTitleAndText(Activity activity, int textViewId, int strTitleId, int titleColorId, int strTextId, int textColorId) {
		TextView tv = (TextView) activity.findViewById(textViewId);
		String strTitle = activity.getResources().getString(strTitleId);
		String strText = activity.getResources().getString(strTextId);

		tv.setText(strTitle + "\n\n" + strText, TextView.BufferType.SPANNABLE);
		Spannable span = (Spannable) tv.getText();

		span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(titleColorId)), 0, strTitle.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		span.setSpan(new RelativeSizeSpan(1.2f), 0, strTitle.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
				strTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		// The range covers the two newlines plus the text, so it ends at the full length.
		span.setSpan(
				new ForegroundColorSpan(activity.getResources().getColor(textColorId)), strTitle.length(), strTitle.length()
						+ strText.length() + 2,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
	}

	

}
