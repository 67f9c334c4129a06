package com.welrilia.suncoast_wholesale.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.interfaces.OnAlertDialogFragmentListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Toasts, logs, alert dialogs and an object store. getInstance returns a helper bound to the given
 * context, so dialogs always open on the caller's activity.
 */
public class Utilities {

    public enum Type {ERROR}

    private final Context mContext;

    private Utilities(Context context) {
        mContext = context;
    }

    public static Utilities getInstance(Context context) {
        return new Utilities(context);
    }

    /**
     * Stores a Serializable object, Java-serialized and Base64-encoded, in the preferences file
     * prefsName.
     */
    public void writeObjectOnSharedPreference(String prefsName, Object object, String key) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject((Serializable) object);
            out.close();
            mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            showLog(Type.ERROR, "Utilities", "Cannot store " + key + ": " + e);
        }
    }

    /**
     * Returns the object stored under key, or null when there is none or it cannot be read back.
     */
    public Object readObjectFromSharedPreference(String prefsName, String key) {
        String encoded = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
        if (encoded == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            showLog(Type.ERROR, "Utilities", "Cannot read " + key + ": " + e);
            return null;
        }
    }

    public void showToast(String message, int duration) {
        Toast.makeText(mContext, message, duration).show();
    }

    public void showLog(Type type, String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * Two buttons, plus a neutral one when neutralText is a string resource id other than 0. A null
     * title shows no title; cancelling with back calls onBackPress.
     */
    public void showDoubleOption_AlertDialog(String title, String message, String positiveText, String negativeText, int neutralText,
                                             OnAlertDialogFragmentListener listener, int requestCode) {
        show(title, message, positiveText, negativeText, neutralText, listener, requestCode);
    }

    /**
     * Yes / No dialog.
     */
    public void showDoubleOptionCustomAlertDialog(String title, String message, OnAlertDialogFragmentListener listener, int requestCode) {
        show(title, message, mContext.getString(R.string.yes), mContext.getString(R.string.no), 0, listener, requestCode);
    }

    /**
     * One button, plus a neutral one when neutralText is a string resource id other than 0.
     */
    public void showSingleOption_AlertDialog(String title, String message, String positiveText, int neutralText,
                                             OnAlertDialogFragmentListener listener, int requestCode) {
        show(title, message, positiveText, null, neutralText, listener, requestCode);
    }

    private void show(String title, String message, String positiveText, String negativeText, int neutralText,
                      final OnAlertDialogFragmentListener listener, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage(message).setCancelable(true);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onPositiveButtonClick(requestCode);
            }
        });
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onNegativeButtonClick(requestCode);
                }
            });
        }
        if (neutralText != 0) {
            builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onNeutralizeButtonClick(requestCode);
                }
            });
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) listener.onBackPress(requestCode);
            }
        });
        builder.show();
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * "1234.5" gives "1,234.50". Text that is not a number is returned unchanged.
     */
    public static String getFormatedNumber(String number) {
        try {
            return String.format(Locale.US, "%,.2f", Double.parseDouble(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * Rounds half up to two decimals: 43.0315 gives 43.03, 43.035 gives 43.04.
     */
    public static Float roundTwoFloat(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * A typed price: 0 when the text is empty or not a number, which the server answers as not a
     * valid price.
     */
    public static double parsePrice(String text) {
        return text.matches("\\d+\\.?\\d*|\\.\\d+") ? Double.valueOf(text) : 0;
    }
}
