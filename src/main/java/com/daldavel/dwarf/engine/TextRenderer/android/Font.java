/*
 * Resolves a font name and size to one shared white, anti-aliased Paint for drawing text. The
 * static initializer registers four built-in typefaces under fixed names, then loads each listed
 * asset whose flag is false and whose name ends in .ttf, keyed by its file name without folder or
 * suffix. getPaint checks the built-in names first, then the asset fonts, and otherwise falls back
 * to the default typeface and logs the name. Each call reconfigures and returns the same Paint, so
 * a later call changes the size and typeface seen by every earlier caller.
 */
package com.daldavel.dwarf.engine.TextRenderer.android;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.daldavel.dwarf.adapter.WrapperAdapter;
import com.daldavel.dwarf.core.android.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Font {

	private static String TTF_SUFFIX = ".ttf";

	private static HashMap<String, SoftReference<Typeface>> m_systemFontMap = new HashMap<String, SoftReference<Typeface>>();
	private static HashMap<String, Typeface> m_assetFontMap = new HashMap<String, Typeface>();
	/**
	 * getPaint mutates this single instance in place, so a Paint kept by a caller follows whatever
	 * font was requested last.
	 */
	private static Paint _paint = new Paint();

	static {
		_paint.setARGB(255, 255, 255, 255);
		_paint.setAntiAlias(true);

		// put system fonts to m_systemFontMap
		m_systemFontMap.put("default", new SoftReference<Typeface>(Typeface.DEFAULT));
		m_systemFontMap.put("sans", new SoftReference<Typeface>(Typeface.SANS_SERIF));
		m_systemFontMap.put("serif", new SoftReference<Typeface>(Typeface.SERIF));
		m_systemFontMap.put("monospace", new SoftReference<Typeface>(Typeface.MONOSPACE));

		// put fonts in assets folder to m_assetFontMap
		AssetManager assetManager = WrapperAdapter.getActivity().getAssets();
		HashMap<String, Boolean> assets = WrapperAdapter.getAssetList();
		Iterator<Map.Entry<String, Boolean>> iter = assets.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry<String, Boolean> entry = iter.next();
			// Entries flagged true are skipped, so only entries flagged false are considered as
			// font files.
			if(entry.getValue() == true) {
				continue;
			}
			String key = entry.getKey();
			// Lowercasing lets ".TTF" match as well, and the strip below still removes exactly
			// four characters.
			if(! key.toLowerCase().endsWith(TTF_SUFFIX)) {
				continue;
			}

			// For example "fonts/Title.ttf" becomes "fonts/Title" and then "Title"; files sharing
			// a base name in different folders overwrite each other, and whichever the map
			// iterates later wins.
			String fontName = key.substring(0, key.length() - TTF_SUFFIX.length());
			int lastIndex = fontName.lastIndexOf('/');
			if(lastIndex != -1) {
				fontName = fontName.substring(lastIndex+1);
			}

			Typeface typeface = Typeface.createFromAsset(assetManager, WrapperAdapter.getAssetFullPathName(key));
			m_assetFontMap.put(fontName, typeface);
		}
	}

	public static Paint getPaint(String fontName, int fontSize) {
		_paint.setTextSize(fontSize);
		
		// Built-in names are checked first, so an asset named like "serif.ttf" can never be
		// returned here.
		SoftReference<Typeface> srTypeface = m_systemFontMap.get(fontName);
		if(srTypeface != null) {
			_paint.setTypeface(srTypeface.get());
		}else {
			Typeface typeface =  m_assetFontMap.get(fontName);
			if(typeface != null) {
				_paint.setTypeface(typeface);
			}else {
				_paint.setTypeface(Typeface.DEFAULT);
				Logger.DWFLOG("error : Font.getPaint(...) : " + fontName + " is not found.");
			}
		}
		return _paint;
	}

	public static boolean isFontNameValid(String fontName) {
		// True exactly when getPaint would find the name without falling back to the default
		// typeface.
		return m_systemFontMap.containsKey(fontName) || m_assetFontMap.containsKey(fontName);
	}
}
