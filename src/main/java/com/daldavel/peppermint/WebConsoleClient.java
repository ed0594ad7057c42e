/*
 * Sends each web page console message, with its line number, to PeppermintLog.
 */
package com.daldavel.peppermint;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.daldavel.peppermint.util.PeppermintLog;

class WebConsoleClient extends WebChromeClient {
	
	WebConsoleClient(PeppermintDialog dialog) {
		this.dialog = dialog;
	}
	
	public boolean onConsoleMessage(ConsoleMessage cm) {
		super.onConsoleMessage(cm);
		PeppermintLog.i("initSubViews concoleMessage message="+cm.message()+"line="+cm.lineNumber());
		// Returning true marks the message as handled by this client.
		return true; 
	}
	
	final PeppermintDialog dialog;
}
