/*
 * Checks the engine adapter on the packaged test assets: listings of one folder level, whether a
 * path exists and is valid as a folder or a file, where an asset's bytes lie inside the APK, the
 * storage folders, font lookup, drawing a label into the engine's direct buffer, and measuring and
 * wrapping text. Each test builds its own objects after the base class has started the app's start
 * activity, so paths resolve against common/data.
 */
package com.daldavel.dwarf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import com.daldavel.AppTestBase;
import com.daldavel.dwarf.adapter.WrapperAdapter;
import com.daldavel.dwarf.core.android.AndroidAssetDirectoryObject;
import com.daldavel.dwarf.core.android.AndroidAssetFileAccessor;
import com.daldavel.dwarf.core.android.AndroidAssetFileObject;
import com.daldavel.dwarf.core.android.Directory;
import com.daldavel.dwarf.engine.TextRenderer.android.Font;
import com.daldavel.dwarf.engine.TextRenderer.android.LabelRenderer;
import com.daldavel.dwarf.engine.TextRenderer.android.StringWithFont;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The engine adapter's jobs, on the test assets packaged under common/data: readme.txt,
 * fonts/Title.ttf and maps/level1/stage.bin.
 */
public class EngineAdapterTest extends AppTestBase {

	/**
	 * Compares listings as sets, so the checks don't depend on the order the names come back in.
	 */
	private static Set<String> set(String... names) {
		return new HashSet<>(Arrays.asList(names));
	}

	@Test
	public void catalogueListsOneLevelAtATime() {
		// A one-slot out-parameter: each create...List call writes the count of names it returned
		// into count[0], as the checks for 1 and 2 below show.
		int[] count = new int[1];
		// The empty path is the asset root itself; its listing holds only direct children, so
		// stage.bin under maps/level1 is not among the root's files.
		AndroidAssetDirectoryObject root = new AndroidAssetDirectoryObject("");
		assertEquals(set("readme.txt"), set(root.createFileList(count)));
		assertEquals(1, count[0]);
		assertEquals(set("fonts", "maps"), set(root.createDirectoryList(count)));
		assertEquals(2, count[0]);

		AndroidAssetDirectoryObject maps = new AndroidAssetDirectoryObject("maps");
		// A folder holding only a subfolder gives an empty array, not null, for its files.
		assertEquals(0, maps.createFileList(count).length);
		assertEquals(set("level1"), set(maps.createDirectoryList(count)));
		assertEquals(set("stage.bin"), set(new AndroidAssetDirectoryObject("maps/level1").createFileList(count)));
		assertEquals(set("Title.ttf"), set(new AndroidAssetDirectoryObject("fonts").createFileList(count)));
	}

	@Test
	public void existAndIsValidTellFoldersFilesAndUnknownPaths() {
		assertTrue(new AndroidAssetDirectoryObject("maps/level1").exist());
		assertTrue(new AndroidAssetDirectoryObject("maps/level1").isValid());
		// A path that names a file is neither an existing nor a valid folder.
		assertFalse(new AndroidAssetDirectoryObject("readme.txt").exist());
		assertFalse(new AndroidAssetDirectoryObject("readme.txt").isValid());
		assertFalse(new AndroidAssetDirectoryObject("nothing").exist());
		// An unknown path doesn't exist yet is still valid as a folder, and below also valid as a
		// file; only a path of the other kind is invalid.
		assertTrue(new AndroidAssetDirectoryObject("nothing").isValid());

		assertTrue(new AndroidAssetFileObject("readme.txt").isValid());
		assertFalse(new AndroidAssetFileObject("maps").isValid());
		assertTrue(new AndroidAssetFileObject("nothing").isValid());
	}

	@Test
	public void assetFileGivesItsBytesInsideThePackage() throws Exception {
		byte[] expected = "hello, engine\n".getBytes(StandardCharsets.UTF_8);
		// The size is the file's byte count: "hello, engine\n" is 14 bytes.
		assertEquals(expected.length, new AndroidAssetFileObject("readme.txt").getSize());

		int[] offset = new int[1];
		int[] size = new int[1];
		// getAssetFileInfomation takes the full asset path and fills offset and size with the
		// asset's byte range inside the APK; reading that range straight from the APK file gives
		// the file's own bytes, which holds only if the entry is stored uncompressed.
		assertTrue(AndroidAssetFileAccessor.getAssetFileInfomation(WrapperAdapter.getAssetFullPath("readme.txt"), offset, size));
		byte[] actual = new byte[size[0]];
		try (RandomAccessFile apk = new RandomAccessFile(AndroidAssetFileAccessor.createApkFullPathName(), "r")) {
			apk.seek(offset[0]);
			apk.readFully(actual);
		}
		assertArrayEquals(expected, actual);
	}

	@Test
	public void missingAssetFileHasNoSizeAndNoPlace() {
		assertEquals(0, new AndroidAssetFileObject("nothing").getSize());
		int[] offset = new int[1];
		int[] size = new int[1];
		// A missing asset gives false and leaves size at 0.
		assertFalse(AndroidAssetFileAccessor.getAssetFileInfomation(WrapperAdapter.getAssetFullPath("nothing"), offset, size));
		assertEquals(0, size[0]);
		// An offset array with no slot also gives false; the test fails if the call throws
		// instead.
		assertFalse(AndroidAssetFileAccessor.getAssetFileInfomation("x", new int[0], size));
	}

	@Test
	public void storageFolders() {
		// The packaged resource path is "common/" plus the asset folder name from CWrapperData.
		assertEquals("common/data", Directory.createPackagedResourceFullPath());
		for (String path : new String[] { Directory.createDocumentsFullPath(), Directory.createDocumentsExternalFullPath(),
				Directory.createCachesFullPath(), Directory.createCachesExternalFullPath() }) {
			// Each of the four folders is already a directory by the time the activity is set up.
			assertTrue(path, new File(path).isDirectory());
		}
	}

	@Test
	public void fontsBySystemNameAndPackagedBaseName() {
		for (String name : new String[] { "sans", "serif", "monospace", "default", "Title" }) {
			// System family names and the base name of fonts/Title.ttf are valid; the name with
			// its extension is not.
			assertTrue(name, Font.isFontNameValid(name));
		}
		assertFalse(Font.isFontNameValid("Title.ttf"));
		assertNotEquals(Typeface.DEFAULT, Font.getPaint("Title", 20).getTypeface());
		assertEquals(Typeface.MONOSPACE, Font.getPaint("monospace", 20).getTypeface());
		// An unknown name falls back to Typeface.DEFAULT, while the packaged one gives its own
		// typeface.
		assertEquals(Typeface.DEFAULT, Font.getPaint("nothing", 20).getTypeface());
	}

	/**
	 * Sums unsigned byte values; the & 0xff keeps a byte such as 0x80 from counting as -128, so
	 * any inked pixel raises the total. Absolute get(i) leaves the buffer's position alone.
	 */
	private static int ink(ByteBuffer buffer) {
		int ink = 0;
		for (int i = 0; i < buffer.capacity(); i++) {
			ink += buffer.get(i) & 0xff;
		}
		return ink;
	}

	@Test
	public void labelRendersIntoTheEngineBuffer() {
		// One byte per pixel: 128 * 32 = 4096 bytes for a 128 by 32 label.
		ByteBuffer buffer = ByteBuffer.allocateDirect(128 * 32);
		LabelRenderer renderer = new LabelRenderer();
		renderer.createContext(128, 32, buffer);

		int shortWidth = renderer.makeStringImageBuffer("Hi there", "sans", 20, 0, 2);
		assertTrue(ink(buffer) > 0);
		// Drawing writes into the buffer without moving its position.
		assertEquals(0, buffer.position());
		int longWidth = renderer.makeStringImageBuffer("Hi there", "Title", 20, 0, 8);
		// The call returns the width it drew, so the longer range in the Title font must come out
		// wider.
		assertTrue(longWidth > shortWidth);
		renderer.makeStringImageBuffer(" ", "sans", 20, 0, 1);
		// Drawing a single space leaves no ink at all, so each call overwrites the whole buffer
		// rather than adding to what was drawn before.
		assertEquals(0, ink(buffer));
		renderer.destroyContext();
	}

	@Test
	public void textMeasuresAndWraps() {
		StringWithFont text = new StringWithFont("hello world", "sans", 20);
		// getPixelSize returns width then height; 0 to 10 covers all 11 characters of "hello
		// world", since getStringLength over the same range with -1 returns 11, that is, -1 sets
		// no width limit.
		int[] full = text.getPixelSize(0, 10, -1, StringWithFont.OPTION_WRAPMODE_CHAR);
		int[] hello = new StringWithFont("hello", "sans", 20).getPixelSize(0, 4, -1, StringWithFont.OPTION_WRAPMODE_CHAR);
		assertTrue(full[0] > hello[0] && hello[0] > 0);
		assertTrue(full[1] > 0);
		assertEquals(11, text.getStringLength(0, 10, -1, StringWithFont.OPTION_WRAPMODE_WORD));

		// The width of "hello wo", the first 8 characters, used as the limit below.
		int width = new StringWithFont("hello wo", "sans", 20).getPixelSize(0, 7, -1, 0)[0];
		text = new StringWithFont("hello world", "sans", 20);
		assertEquals(8, text.getStringLength(0, 10, width, StringWithFont.OPTION_WRAPMODE_CHAR));
		// At that width, character wrapping fits 8 characters, word wrapping stops after "hello "
		// (6, the word with its space), and OPTION_WRAPMODE_MAX gives 0.
		assertEquals(6, text.getStringLength(0, 10, width, StringWithFont.OPTION_WRAPMODE_WORD));
		assertEquals(0, text.getStringLength(0, 10, width, StringWithFont.OPTION_WRAPMODE_MAX));
		// Nothing fits: character wrapping still advances by one.
		assertEquals(1, text.getStringLength(0, 10, 1, StringWithFont.OPTION_WRAPMODE_CHAR));
		// Nothing fits: word wrapping takes the first word with its space.
		assertEquals(6, new StringWithFont("Level up now", "Title", 20).getStringLength(0, 11, 2, StringWithFont.OPTION_WRAPMODE_WORD));
		// A leading space alone counts as the first word, giving 1.
		assertEquals(1, new StringWithFont(" go on", "Title", 20).getStringLength(0, 5, 2, StringWithFont.OPTION_WRAPMODE_WORD));
		// A single word wider than the limit is taken whole: all 4 characters of "Boss".
		assertEquals(4, new StringWithFont("Boss", "Title", 20).getStringLength(0, 3, 2, StringWithFont.OPTION_WRAPMODE_WORD));
		// The first value is 2, the index of 'a' after the two leading spaces.
		assertArrayEquals(new int[] { 2, 1 }, new StringWithFont("  ab ", "sans", 20).trim(0, 4));
	}
}
