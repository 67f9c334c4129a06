/*
 * Shows a list of choices in a title-less dialog around a caller's RecyclerView adapter. Both
 * public methods hand off to showListDialog, which adds a touch listener that only watches for
 * single taps and never consumes a touch. Scrolling and each row's own click therefore still work.
 * The tapped position is captured at the tap and reported only after that click has run.
 */
package com.welrilia.suncoast_wholesale.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.adapters.ShowFavouriteListAdapter;
import com.welrilia.suncoast_wholesale.adapters.ShowFilterAdapter;
import com.welrilia.suncoast_wholesale.view.AddFavItemCallBack;

/**
 * List dialogs of the main screen. The adapter handles the choice itself; after a row is tapped
 * the dialog calls callBack.addItemCart(null, position, null, dialog) and closes.
 */
public class CommonUtils {

    /**
     * Only the adapter type differs between the two entry points; the dialog behaves the same.
     */
    public static void showFilterListDialog(Activity activity, ShowFilterAdapter adapter, AddFavItemCallBack callBack) {
        showListDialog(activity, adapter, callBack);
    }

    public static void showFavListDialog(Activity activity, ShowFavouriteListAdapter adapter, AddFavItemCallBack callBack) {
        showListDialog(activity, adapter, callBack);
    }

    /**
     * callBack may be null; a tap then just closes the dialog.
     */
    private static void showListDialog(Activity activity, RecyclerView.Adapter<?> adapter, final AddFavItemCallBack callBack) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        list.setAdapter(adapter);

        // GestureDetector.onTouchEvent returns true only when a listener method returns true, and
        // here only onSingleTapUp does, so a drag, fling or long press never counts as a choice.
        final GestureDetector tapDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        list.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Null when the touch lands on no row, e.g. blank space below the last item; such
                // taps are ignored.
                View row = rv.findChildViewUnder(e.getX(), e.getY());
                if (tapDetector.onTouchEvent(e) && row != null) {
                    // Read now, while the row is under the finger; it can be
                    // RecyclerView.NO_POSITION (-1) for a row without an adapter position, and it
                    // is passed on as is.
                    final int position = rv.getChildAdapterPosition(row);
                    // Posted twice so the row's own click, queued on this touch, runs first:
                    // closing the dialog earlier would cancel that click.
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            list.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callBack != null) {
                                        callBack.addItemCart(null, position, null, dialog);
                                    }
                                    // The callback also receives the dialog and may have closed it
                                    // already; this check avoids a second dismiss.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    });
                }
                // Never intercepting leaves the touch stream with RecyclerView and the row views.
                return false;
            }
        });

        dialog.setContentView(list);
        // An outside tap closes the dialog without calling the callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // getWindow can return null; the layout makes the dialog full width and as tall as the
        // list.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
