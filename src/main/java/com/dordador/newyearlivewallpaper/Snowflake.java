/*
 * Holds one animated particle that drifts from its start point by a random offset of up to 20
 * units on each axis. Over lifetime frames it grows to 1.5 times its size and fades in, then out.
 * Each advance() call moves it one frame, and isExpired() becomes true after the last frame.
 */
package com.dordador.newyearlivewallpaper;

public class Snowflake {
	int frame;
	int lifetime;
	float baseSize;
	float size;
	float sizeGrowth;
	int colorMode;
	float startX, x, swayX;
	float startY, y, swayY;
	int alpha;

	public Snowflake(float x, float y, float size, int colorMode, int lifetime) {
		this.x = startX = x;
		swayX = (float) (Math.random() * 40 - 20);
		this.y = startY = y;
		swayY = (float) (Math.random() * 40 - 20);
		baseSize = size;
		this.size = size;
		sizeGrowth = size * 0.5f;
		this.colorMode = colorMode;
		alpha = 0;
		this.lifetime = lifetime;
	}

	void advance() {
		frame++;
		float mix = (float) frame / lifetime;
		size = baseSize + sizeGrowth * mix;
		x = startX + swayX * mix;
		y = startY + swayY * mix;
		// Fade in during the first quarter of the lifetime, then fade out.
		if (mix <= 0.25f) {
			// Rises linearly, so mix 0.25 gives 255, which is full opacity.
			alpha = (int) (mix * 1020);
		} else {
			// Falls linearly from 255 at mix 0.25 to 0 at mix 1. For example, mix 0.625 gives 127.
			alpha = (int) ((mix - 1) * -255 / 0.75f);
		}
	}

	boolean isExpired() {
		// The test is strictly greater, so the frame where mix reaches 1 still counts as live.
		return frame > lifetime;
	}
}
