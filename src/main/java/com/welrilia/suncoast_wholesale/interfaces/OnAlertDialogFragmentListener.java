package com.welrilia.suncoast_wholesale.interfaces;

/**
 * Button callbacks of the Utilities alert dialogs; each gets the request code the dialog was shown
 * with.
 */
public interface OnAlertDialogFragmentListener {

    void onPositiveButtonClick(int requestCode);

    void onNegativeButtonClick(int requestCode);

    void onNeutralizeButtonClick(int requestCode);

    void onBackPress(int requestCode);

    void interfaceAttachError(int requestCode, String message);
}
