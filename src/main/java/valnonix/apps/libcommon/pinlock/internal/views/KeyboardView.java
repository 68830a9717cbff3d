/*
 * Inflates a twelve-button PIN keypad into itself and listens to every button, turning each click
 * into a numeric key code for the attached listener's onKeyPressed. The listener is set after
 * construction through setKeyboardButtonClickedListener, and clicks are dropped until then.
 */
package valnonix.apps.libcommon.pinlock.internal.views;

import keyboard.KeyboardButtonListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import valnonix.apps.vd.R;

import pinlock2.PinLockActivity;

public class KeyboardView extends LinearLayout implements View.OnClickListener {
    /**
     * Public and replaceable at any time; onClick reads it on each click, so a new listener
     * receives only the later presses.
     */
    public KeyboardButtonListener keyboardButtonListener;
    public final View forgotButton;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.pin_lock_keyboard_view, this);

        setupButton(R.id.pin_code_button_0);
        setupButton(R.id.pin_code_button_1);
        setupButton(R.id.pin_code_button_2);
        setupButton(R.id.pin_code_button_3);
        setupButton(R.id.pin_code_button_4);
        setupButton(R.id.pin_code_button_5);
        setupButton(R.id.pin_code_button_6);
        setupButton(R.id.pin_code_button_7);
        setupButton(R.id.pin_code_button_8);
        setupButton(R.id.pin_code_button_9);
        setupButton(R.id.pin_code_button_clear);
        setupButton(R.id.pin_code_button_forgot);
        // Looked up after its click listener is wired, so this field is the same view that reports
        // clicks as code 12.
        forgotButton = findViewById(R.id.pin_code_button_forgot);
    }

    /**
     * Each id must exist in the layout inflated just before, since the result of findViewById is
     * used without a null check.
     */
    private void setupButton(int id) {
        findViewById(id).setOnClickListener(this);
    }

    /**
     * Each key code is one higher than the button's digit, so button 0 sends 1 and button 9 sends
     * 10; clear sends 11 and forgot sends 12. Every branch casts the listener to PinLockActivity,
     * so any listener must be of that type. Views with other ids send nothing.
     */
    @Override public final void onClick(View view) {
        // Clicks before a listener is attached, or after it is set to null, do nothing.
        if (keyboardButtonListener == null) return;
        if (view.getId() == R.id.pin_code_button_0) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(1);
        } else if (view.getId() == R.id.pin_code_button_1) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(2);
        } else if (view.getId() == R.id.pin_code_button_2) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(3);
        } else if (view.getId() == R.id.pin_code_button_3) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(4);
        } else if (view.getId() == R.id.pin_code_button_4) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(5);
        } else if (view.getId() == R.id.pin_code_button_5) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(6);
        } else if (view.getId() == R.id.pin_code_button_6) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(7);
        } else if (view.getId() == R.id.pin_code_button_7) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(8);
        } else if (view.getId() == R.id.pin_code_button_8) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(9);
        } else if (view.getId() == R.id.pin_code_button_9) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(10);
        } else if (view.getId() == R.id.pin_code_button_clear) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(11);
        } else if (view.getId() == R.id.pin_code_button_forgot) {
            ((PinLockActivity) keyboardButtonListener).onKeyPressed(12);
        }
    }

    public void setKeyboardButtonClickedListener(KeyboardButtonListener listener) {
        this.keyboardButtonListener = listener;
    }
}
