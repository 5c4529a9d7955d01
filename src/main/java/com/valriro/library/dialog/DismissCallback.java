/*
 * A one-method hook a dialog calls so its opener can react to it closing.
 */
package com.valriro.library.dialog;

/**
 * Called after a dialog has been dismissed.
 */
public interface DismissCallback {
    void onDialogDismiss();
}
