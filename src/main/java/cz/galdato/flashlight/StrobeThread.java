package cz.galdato.flashlight;

import android.os.Handler;

import java.util.Arrays;
import java.util.List;

class StrobeThread implements Runnable {
    private final Handler handler;
    private int sos;
    private boolean on;
    private List<Integer> longer;
    private StrobeSupport mainActivity;

    StrobeThread(final StrobeSupport activity) {
        handler = new Handler();
        on = true;
        longer = Arrays.asList(7, 9, 11, 0);
        mainActivity = activity;
    }

    void resetSos() {
        sos = on ? -1 : 0;
    }

    @Override
    public void run() {
        handler.removeCallbacks(this);
        if (!mainActivity.isTorchOn()) return;
        if (mainActivity.getStrobe() > 0) {
            //normal strobe
            if (on) mainActivity.turnFlashOff();
            else mainActivity.turnFlashOn();
            on = !on;
            handler.postDelayed(this, on ? 20 : mainActivity.getStrobe());
        } else if (mainActivity.getStrobe() < 0) {
            //SOS
            if (on) mainActivity.turnFlashOff();
            else mainActivity.turnFlashOn();
            sos++;
            if (sos >= 18) sos = 0;
            on = !on;
            handler.postDelayed(this, longer.contains(sos) ? 600 : 200);
        }
    }
}
