/*
 * Computes memory figures on BoostProgressView's executor: total and available memory in MB and
 * cleanable memory, from which it derives a used percentage and a 360-degree angle. It writes them
 * into the view's fields, copies the percentage into memPercent and posts a redraw.
 */
package com.tv.wellavex.ui.main.mine.view;

class MemoryStatsTask implements Runnable {

    final BoostProgressView boostView;

    MemoryStatsTask(BoostProgressView view) {
        boostView = view;
    }

    @Override
    public void run() {
        try {
            boostView.totalMemMb = boostView.getTotalMemory() / 1024L / 1024L;
            boostView.availableMemMb = boostView.getAvailableMemory() / 1024L / 1024L;
            // getCleanableMemory returns kB, so dividing by 1024 gives MB.
            boostView.cleanableMemKb = boostView.getCleanableMemory() / 1024L;
            // Example: total 2048, available 1280 and cleanable 300 give usedMb 768, so 360 * 768
            // / 2048 = 135 degrees and 37 percent.
            long usedMb = Math.max(boostView.cleanableMemKb, boostView.totalMemMb - boostView.availableMemMb);
            if (boostView.totalMemMb - boostView.availableMemMb < 0) {
                // Fallback values when the reported totals are inconsistent
                if (boostView.cleanableMemKb != 0) {
                    if (boostView.cleanableMemKb < 25) {
                        boostView.currentAngle = 112;
                        boostView.usedPercent = 31;
                    } else {
                        boostView.currentAngle = 120;
                        boostView.usedPercent = 33;
                    }
                } else {
                    // With nothing cleanable, the previous angle and the boost-start percentage
                    // are kept.
                    boostView.currentAngle = boostView.prevAngle;
                    boostView.usedPercent = boostView.peakPercent;
                }
            } else {
                boostView.currentAngle = (int) (360L * usedMb / boostView.totalMemMb);
                boostView.usedPercent = (int) (100L * usedMb / boostView.totalMemMb);
            }
            boostView.memPercent = boostView.usedPercent;
            boostView.postInvalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
