/*
 * Uses the whole screen as a coloured light: the background takes a stored colour, a seek bar sets
 * and saves window brightness, and palette and shuffle buttons change the colour. A long press on
 * shuffle opens a dialog that sets a colour-change interval handed to the shared StrobeThread
 * through getStrobe and isTorchOn. Here turnFlashOff paints a random colour and turnFlashOn does
 * nothing; strobOn is the flag tying these together, cleared by any colour pick, by leaving, or by
 * an interval of 0.
 */
package cz.galdato.flashlight;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chiralcode.colorpicker.ColorPickerDialog;

import cz.nowi.ledflashlight2.R;

public class ScreenLightActivity extends Activity implements StrobeSupport{


    /**
     * Milliseconds per step of the interval seek bar; 5 steps make 1000 ms.
     */
    public static final int MILS = 200;

    private boolean strobOn;
    private ImageButton flashButton;
    private SharedPreferences sharedPreferences;
    /**
     * Interval seek position from 0 to 25; 0 means off.
     */
    private int colorTimer;

    final StrobeThread strobeThread = new StrobeThread(this);
    private long shufBtnClicked;


    /**
     * Takes a fraction from 0 to 1; callers divide the stored 0 to 100 percent by 100.
     */
    private void setBrightness(float brightness) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = brightness;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public int getStrobe() {
        // Example: position 3 gives 600 ms and position 25 gives 5000 ms.
        return colorTimer * MILS;
    }

    @Override
    public boolean isTorchOn() {
        // Reports strobOn, so the light counts as on only while colour cycling is active.
        return strobOn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_light);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 100, full brightness; the bar is set to the same value so it matches the
        // window.
        int brightness = sharedPreferences.getInt(getString(R.string.brightness), 100);
        setBrightness(brightness / 100.0f);

        SeekBar brightnessBar = (SeekBar) findViewById(R.id.seekbar);
        brightnessBar.setProgress(brightness);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness follows the bar as it moves but is saved only when the touch ends.
                setBrightness(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sharedPreferences.edit().putInt(getString(R.string.brightness), seekBar.getProgress()).apply();
            }
        });


        flashButton = (ImageButton) findViewById(R.id.flash);
        flashButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears strobOn before finishing so isTorchOn reports off.
                strobOn = false;
                finish();
            }
        });



        int color = sharedPreferences.getInt(getString(R.string.screen_color), Color.WHITE);
        flashButton.getRootView().setBackgroundColor(color);

        final ColorPickerDialog.OnColorSelectedListener onColorSelectedListener = new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Clears strobOn, so isTorchOn reports off after any pick, shuffles included.
                strobOn = false;
                flashButton.getRootView().setBackgroundColor(color);
                sharedPreferences.edit().putInt(getString(R.string.screen_color), color).apply();
            }
        };

        // Built once with the starting colour; the shuffle handler keeps it in step through
        // setColor.
        final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, color, onColorSelectedListener);

        findViewById(R.id.palette).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorPickerDialog.show();
            }
        });


        final ImageButton shuffle = (ImageButton) findViewById(R.id.shuffle);
        shuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = ColorPickerDialog.getRandomColor();
                onColorSelectedListener.onColorSelected(color);
                colorPickerDialog.setColor(color);
            }
        });

        shuffle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                final Dialog dialog = new Dialog(ScreenLightActivity.this);
                dialog.setContentView(R.layout.seek_dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;

                    params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(params);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                dialog.show();

                final TextView textView = (TextView) dialog.findViewById(R.id.dialogSeekText);
                // Example: 3 shows 600 milliseconds, 10 gives 2000 ms and shows 2.0 seconds, while
                // 5 gives exactly 1000 and stays in milliseconds.
                textView.setText(colorTimer==0?getString(R.string.off):colorTimer * MILS > 1000 ? colorTimer / 5f + getString(R.string.seconds) : colorTimer * MILS + getString(R.string.milliseconds));

                SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.dialogSeek);
                // Caps the interval at 25 × 200 = 5000 ms.
                seekBar.setMax(25);
                seekBar.setProgress(colorTimer);

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        textView.setText(progress==0?getString(R.string.off):progress * MILS > 1000 ? progress / 5f + getString(R.string.seconds) : progress * MILS + getString(R.string.milliseconds));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // A positive interval starts StrobeThread only when not already cycling;
                        // otherwise only colorTimer changes, which getStrobe reports. Zero clears
                        // strobOn.
                        colorTimer = seekBar.getProgress();
                        if (colorTimer > 0 && !strobOn) {
                            strobOn = true;
                            strobeThread.run();
                        } else if (colorTimer == 0){
                            strobOn = false;
                        }


                        dialog.cancel();
                    }
                });
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears strobOn so isTorchOn reports off once the activity is destroyed.
        strobOn = false;
        super.onDestroy();
    }

    @Override
    public void turnFlashOff() {
        // The StrobeSupport off action paints a random background here instead of darkening the
        // screen.
        flashButton.getRootView().setBackgroundColor(ColorPickerDialog.getRandomColor());
    }

    @Override
    public void turnFlashOn() {

    }
}
