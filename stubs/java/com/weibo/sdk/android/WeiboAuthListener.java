/*
 * Stand-in for Sina Weibo's Android SDK (not served by any registry): only the members this
 * project calls. Nothing leaves the machine.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onCancel();

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);
}
