/*
 * Rasterizes part of a string into a caller-supplied byte buffer as 8-bit alpha pixels.
 * createContext must run first to store the buffer and build an alpha-only bitmap with a
 * vertically flipped canvas. Each makeStringImageBuffer call draws, copies, clears and rewinds,
 * returning the text width. destroyContext releases the bitmap.
 */
package com.daldavel.dwarf.engine.TextRenderer.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class LabelRenderer {
 
	private ByteBuffer	m_pvSrcData = null;
	private int			m_imageBufferWidth	= 0;
	private int			m_imageBufferHeight	= 0;
	private Bitmap		 m_Bitmap = null;
	private Canvas		m_Canvas = null;
 
	public void createContext(int ibWidth, int ibHeight, ByteBuffer pvSrcData)
	{
		m_pvSrcData = pvSrcData;
		m_imageBufferWidth	= ibWidth;
		m_imageBufferHeight	= ibHeight;
 
		m_Bitmap = Bitmap.createBitmap(m_imageBufferWidth, m_imageBufferHeight, Bitmap.Config.ALPHA_8);
		m_Canvas = new Canvas(m_Bitmap);
 
		m_Canvas.setDensity(DisplayMetrics.DENSITY_DEFAULT);
		// Flip vertically
		m_Canvas.scale(1, -1, m_imageBufferWidth/2, m_imageBufferHeight/2);
	}
 
	public void destroyContext()
	{
		m_Bitmap.recycle();
		m_Bitmap = null;
	}
 
	public int makeStringImageBuffer(String string, String fontName, int fontSize, int start, int length)
	{
		String substring = string.substring(start, start+length);
		Paint textPaint = Font.getPaint(fontName, fontSize);
		// Putting the baseline at minus the ascent makes the tallest glyphs start at the top edge
		// instead of being clipped.
		m_Canvas.drawText(substring, 0, -textPaint.ascent(), textPaint);
 
		// The buffer must hold at least width times height bytes; the copy advances its position,
		// which the rewind below resets.
		m_Bitmap.copyPixelsToBuffer(m_pvSrcData);
 
		// Clearing after the copy leaves a blank bitmap for the next string.
		m_Canvas.drawColor(0, PorterDuff.Mode.CLEAR);
 
		//reset buffer
		((Buffer) m_pvSrcData).rewind();
	 
		// Truncation after adding one rounds the width up, e.g. 10.3 pixels gives 11.
		int width = (int)(textPaint.measureText(substring) + 1);
		return width;
	}
}
