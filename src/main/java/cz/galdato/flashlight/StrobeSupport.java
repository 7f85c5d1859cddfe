/*
 * Two calls switch the light; getStrobe and isTorchOn report state back.
 */
package cz.galdato.flashlight;

/**
 * What StrobeThread drives: the light it switches and the delay it reads.
 */
public interface StrobeSupport {

    void turnFlashOn();

    void turnFlashOff();

    int getStrobe();

    boolean isTorchOn();
}
