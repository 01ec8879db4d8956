package com.dordador.newyearlivewallpaper;

/**
 * One tick advances the renderer by the time since the last tick, only while its toggle is on. It
 * then updates the flakes and draws.
 */
class DrawFrameRunnable implements Runnable {
    final WallpaperEngine engine;

    DrawFrameRunnable(WallpaperEngine wallpaperEngine) {
        this.engine = wallpaperEngine;
    }

    @Override
    public void run() {
        this.engine.service.updateScreenSize();
        if (this.engine.service.snowEnabled) {
            this.engine.service.frameTime = System.currentTimeMillis();
            // elapsedTime is the real gap between ticks. A long pause is capped so the animation does
            // not jump.
            this.engine.service.elapsedTime = this.engine.service.frameTime - this.engine.service.previousFrameTime;
            this.engine.service.previousFrameTime = this.engine.service.frameTime;
            // Clamp the frame delta to 0..200 ms.
            if (this.engine.service.elapsedTime < 0) {
                this.engine.service.elapsedTime = 0;
            } else if (this.engine.service.elapsedTime > 200) {
                this.engine.service.elapsedTime = 200;
            }
            this.engine.service.flakeRenderer.update(this.engine.service.elapsedTime);
        }
        this.engine.service.updateFlakes();
        this.engine.drawFrame();
    }
}
