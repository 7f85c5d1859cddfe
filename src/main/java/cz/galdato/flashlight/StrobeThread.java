/*
 * Flashes the torch by toggling it on each run and reposting itself on a Handler, stopping once
 * the torch is off. A positive strobe value keeps the flash on for 20 ms and off for that many ms.
 * A negative value cycles through 18 SOS phases, waiting 600 ms after phases 7, 9, 11 and 0 and
 * 200 ms otherwise.
 */
package cz.galdato.flashlight;

import android.os.Handler;

import java.util.Arrays;
import java.util.List;

class StrobeThread implements Runnable {
    private final Handler handler;
    private int sos;
    private boolean on;
    private List<Integer> longer;
    private StrobeSupport strobeSupport;

    StrobeThread(final StrobeSupport support) {
        handler = new Handler();
        on = true;
        longer = Arrays.asList(7, 9, 11, 0);
        strobeSupport = support;
    }

    void resetSos() {
        // The phase is set to -1 while the flash is lit, so the next run's increment lands on
        // phase 0.
        sos = on ? -1 : 0;
    }

    @Override
    public void run() {
        handler.removeCallbacks(this);
        if (!strobeSupport.isTorchOn()) return;
        if (strobeSupport.getStrobe() > 0) {
            //normal strobe
            if (on) strobeSupport.turnFlashOff();
            else strobeSupport.turnFlashOn();
            on = !on;
            handler.postDelayed(this, on ? 20 : strobeSupport.getStrobe());
        } else if (strobeSupport.getStrobe() < 0) {
            //SOS
            if (on) strobeSupport.turnFlashOff();
            else strobeSupport.turnFlashOn();
            sos++;
            if (sos >= 18) sos = 0;
            on = !on;
            handler.postDelayed(this, longer.contains(sos) ? 600 : 200);
        }
    }
}
