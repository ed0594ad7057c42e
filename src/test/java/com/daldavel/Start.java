package com.daldavel;

import com.daldavel.dwarf.core.android.AndroidAssetDirectoryObject;
import com.daldavel.dwarf.engine.TextRenderer.android.LabelRenderer;
import com.daldavel.peppermint.HubBridge;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

/**
 * The README's start: the start activity under Robolectric, then, as the engine would, one
 * listing of the packaged assets, one label rendered and one request through HubBridge to a
 * Peppermint server on this machine. Not part of the test run: `mvn -q test -Dtest=Start`.
 */
public class Start extends AppTestBase {

	@Test
	public void run() throws Exception {
		// Each listing call writes its entry count here.
		int[] count = new int[1];
		AndroidAssetDirectoryObject root = new AndroidAssetDirectoryObject("");
		System.out.println("assets: folders " + Arrays.toString(root.createDirectoryList(count))
				+ ", files " + Arrays.toString(root.createFileList(count)));

		// One byte per pixel: 200 × 32 = 6400 bytes, the figure printed below.
		ByteBuffer buffer = ByteBuffer.allocateDirect(200 * 32);
		LabelRenderer renderer = new LabelRenderer();
		renderer.createContext(200, 32, buffer);
		int width = renderer.makeStringImageBuffer("Hello, engine", "Title", 20, 0, 13);
		int inked = 0;
		for (int i = 0; i < buffer.capacity(); i++) {
			// A pixel counts as inked when its byte is non-zero.
			inked += buffer.get(i) != 0 ? 1 : 0;
		}
		renderer.destroyContext();
		System.out.println("label: \"Hello, engine\" in Title, " + width + " px wide, " + inked + " of 6400 pixels inked");

		serve();
		// Queued before the request so the first exchange gets this reply rather than "{}".
		replies.add("{\"greeting\":\"hello, engine\"}");
		HubBridge.request("hello", "{\"from\":\"engine\"}", 1, 0);
		System.out.println("request: the engine received " + awaitEngine(1).get(0));
	}
}
