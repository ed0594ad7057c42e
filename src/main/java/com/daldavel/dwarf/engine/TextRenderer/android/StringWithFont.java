/*
 * Measures a string in one font for line layout: how many characters of a range fit in a pixel
 * width, and how wide and tall they are. Range arguments use an inclusive end, so start..end
 * covers end-start+1 characters. A targetWidth of -1 means no limit; otherwise a binary search
 * over prefix widths finds the longest fitting prefix, and word mode moves the cut to a space. The
 * Paint is the shared one from Font.getPaint, so measurements use whichever font was requested
 * there most recently.
 */
package com.daldavel.dwarf.engine.TextRenderer.android;

import android.graphics.Paint;

import com.daldavel.dwarf.core.android.Logger;

public class StringWithFont {
	
	public static final int OPTION_WRAPMODE_CHAR = 0;
	public static final int OPTION_WRAPMODE_WORD = 1;
	/**
	 * Upper bound for validation: a mode outside 0 and 1 makes the private getStringLength return
	 * 0.
	 */
	public static final int OPTION_WRAPMODE_MAX = 2;
	
	private String _string = null;
	private Paint _paint = null;

	public StringWithFont(String text, String fontName, int fontSize) {
		_string = text;
		_paint =  Font.getPaint(fontName, fontSize);
	}

	private static int getPixelWidth(String str, Paint paint) {
		// Adds one before truncating so the result is never below the real width, e.g. 7.2 gives
		// 8.
		return (int) (paint.measureText(str) + 1);
	}
	
	// return the number of characters within the targetWidth.
	private static int getStringLength(String str, Paint paint, int targetWidth, int wrapMode) {
		if(wrapMode < OPTION_WRAPMODE_CHAR || wrapMode >= OPTION_WRAPMODE_MAX) {
			return 0;
		}
		
		// lastMid ends as the index of the last character of the longest fitting prefix, or -1.
		// Widths 5, 9, 14 for "a", "ab", "abc" with target 10: mid 1 fits, mid 2 does not, so 2
		// characters.
		int left = 0, right = str.length() - 1, mid, lastMid = -1;
		while (left <= right) {
			mid = (left + right) >> 1;
			if (getPixelWidth(str.substring(0, mid + 1), paint) <= targetWidth) { 
				lastMid = mid;
				left = mid+1;
			} else {
				right = mid-1;
			}
		}
		
		// When nothing fits, char mode still returns one character, and word mode returns through
		// the first space inclusive or the whole string, so the caller always gets a nonzero
		// count.
		if(lastMid == -1) {
			Logger.DWFLOG("error : StringWithFont.getStringLength(...) : doesn't contain a character within targetWidth. targetWidth : " + targetWidth);
			switch (wrapMode) {
			case OPTION_WRAPMODE_CHAR:
				return 1;
			case OPTION_WRAPMODE_WORD:
				int index = str.indexOf(' ');
				if(index != -1) {
					return str.substring(0, index + 1).length();
				}else {
					return str.length();
				}
			default:
				break;
			}
		}
		
		switch (wrapMode) {
		case OPTION_WRAPMODE_CHAR:
			break;
		case OPTION_WRAPMODE_WORD: {
			// The whole string fits, so no word adjustment is needed.
			if(lastMid == (str.length() - 1)) {
				break;
			}
			
			// If the last fitting character or the one after it is a space, the cut already lies
			// at a word boundary. For "ab cd" where "ab c" fits, "cd" has no space, so the cut
			// moves to index 2 and "ab " (3 characters) is returned.
			if(str.substring(lastMid, lastMid + 2).indexOf(' ') == -1) {
				int index = str.substring(0, lastMid+1).lastIndexOf(' ');
				if(index >= 0) {
					lastMid = index;
				}else {
					Logger.DWFLOG("error : StringWithFont.getStringLength(...) : doesn't contain a word within targetWidth. targetWidth : " + targetWidth);
					// A first word wider than the target overflows up to and including the next
					// space, or to the end of the string.
					index = str.indexOf(' ', lastMid+1);
					if(index >= 0) {
						lastMid = index;
					}else {
						lastMid = str.length()-1;
					}
				}
			}
		} break;
		}
		
		return lastMid + 1;
	}
	
	private static int getPixelHeight(Paint paint) {
		// Ascent is negative, so this is the full line height plus one.
		return 	(int) (paint.descent() - paint.ascent() + 1);
	}
	
	public int getFullStringLength() {
		return _string.length();
	}
	
	public int getPixelWidth(int start, int end, int targetWidth, int wrapMode) {
		int pixelWidth;
		
		if(targetWidth == -1) { // pixel width of full string
			pixelWidth = getPixelWidth(_string.substring(start, end + 1), _paint);
		}else {
			int stringLength = getStringLength(_string.substring(start, end + 1), _paint, targetWidth, wrapMode);
			if(stringLength > 0) {
				// In word mode the measured prefix can end in a space, and when a word overflows
				// it can be wider than targetWidth.
				pixelWidth = getPixelWidth(_string.substring(start, start + stringLength), _paint);
			}else {
				pixelWidth = 0;
			}
		}
		
		return pixelWidth;
	}
	
	public int[] getPixelSize(int start, int end, int targetWidth, int wrapMode) {
		int[] ret = {0, 0};
		
		ret[0] = getPixelWidth(start, end, targetWidth, wrapMode);
		ret[1] = getPixelHeight(_paint);
		
		return ret;
	}
	
	public int getStringLength(int start, int end, int targetWidth, int wrapMode) {
		int stringLength;
		
		if(targetWidth == -1) { // string length of full string
			stringLength = _string.substring(start, end + 1).length();
		}else {
			stringLength = getStringLength(_string.substring(start, end + 1), _paint, targetWidth, wrapMode);
		}
		
		return stringLength;
	}
	
	/**
	 * The returned index is relative to start, not to the whole string; -1 means not found.
	 */
	public int indexOf(int start, int end, char c, int fromIndex) {
		return _string.substring(start, end + 1).indexOf(c, fromIndex);
	}
	
	// [0]  : number of leading whitespace characters
	// [1]  : number of trailing whitespace characters
	public int[] trim(int start, int end) {
		String str = _string.substring(start, end + 1);
		// String.trim removes every character up to U+0020, not only spaces.
		String trimmedString = str.trim();
		
		int leftWidth = 0, rightWidth = 0;
		if(trimmedString.length() > 0) {
			// The first match of the trimmed text lies right after the leading whitespace; an
			// all-whitespace range yields {0, 0}.
			leftWidth = str.indexOf(trimmedString);
			rightWidth = str.length() - trimmedString.length() - leftWidth;
		}
		
		return new int[] {leftWidth, rightWidth};
	}
}
