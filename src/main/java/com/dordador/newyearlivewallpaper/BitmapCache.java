/*
 * Keeps one process-wide instance that decodes each drawable resource once and returns the same
 * Bitmap on later requests. It also hands out a shared white Paint with bitmap filtering and a
 * shared Random. getBitmap checks the map first and falls back to loadBitmap, which decodes the
 * resource and stores the result.
 */
package com.dordador.newyearlivewallpaper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Random;

public class BitmapCache
{
	private static BitmapCache instance = null;
	private HashMap<Integer, Bitmap> bitmapCache = null;
	private Paint paint = null;
	private Random random = new Random();

	protected BitmapCache()
	{
		bitmapCache = new HashMap<>();
		paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setColor(Color.WHITE);
	}

	public static BitmapCache getInstance()
	{
		if (instance == null)
			instance = new BitmapCache();
		return instance;
	}

	public Bitmap getBitmap(Resources res, int resID)
	{
		Bitmap bm = null;
		if (bitmapCache.containsKey(resID))
			bm = bitmapCache.get(resID);
		// A key stored with a null bitmap, from a failed decode, is decoded again here instead of
		// being returned.
		if (bm == null)
			bm = loadBitmap(res, resID);
		return bm;
	}

	public Bitmap loadBitmap(Resources res, int resID)
	{
		Bitmap bmp = BitmapFactory.decodeResource(res, resID);
		// Replaces any earlier entry for the same ID, so calling this directly forces a fresh
		// decode.
		bitmapCache.put(resID, bmp);
		return bmp;
	}

	public Paint getPaint()
	{
		return paint;
	}

	public Random getRandom()
	{
		return random;
	}
}
