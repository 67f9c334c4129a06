/*
 * Lists notifications through NotificationListPresentorImpl, which reports back through
 * showNotifications, showNoNotifications or showMessage. Two buttons switch between the full list
 * and the linked list, each making a fresh presenter call. The full list is also loaded when the
 * view is built. Each row shows a title, a message and an unread dot. Tapping a row asks the
 * presenter to mark it read, and the bin asks it to delete the notification.
 */
package com.welrilia.suncoast_wholesale.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrilia.suncoast_wholesale.PresentorImpl.NotificationListPresentorImpl;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.adapters.RowAdapter;
import com.welrilia.suncoast_wholesale.base.BaseFragment;
import com.welrilia.suncoast_wholesale.model.NotifyResponse;
import com.welrilia.suncoast_wholesale.utils.Utilities;
import com.welrilia.suncoast_wholesale.view.NotificationView;

import java.util.List;

/**
 * The customer's notifications (side menu), or only the linked ones: tapping one marks it read,
 * the bin deletes it.
 */
public class NotificationFragment extends BaseFragment implements NotificationView {

    private RecyclerView mRecyclerView;
    private TextView mNoData;
    private NotificationListPresentorImpl mPresentor;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        mRecyclerView = view.findViewById(R.id.rvNotifyList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.noNotifyList);
        mPresentor = new NotificationListPresentorImpl(getActivity(), this);
        view.findViewById(R.id.notiBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the full list with the same arguments as the first load.
                mPresentor.getNotificationList(0, 20);
            }
        });
        view.findViewById(R.id.linkBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads only the linked notifications into the same list.
                mPresentor.getLinkNotificationList();
            }
        });
        mPresentor.getNotificationList(0, 20);
        return view;
    }

    @Override
    public void showNotifications(List<NotifyResponse.Notification> notifications) {
        // The list and the message row swap visibility, so each result undoes what the other one
        // hid.
        mNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Every result builds a new adapter, which replaces whatever list was shown before.
        mRecyclerView.setAdapter(new RowAdapter<>(R.layout.frag_notify_adapter, notifications, new RowAdapter.Binder<NotifyResponse.Notification>() {
            @Override
            public void bind(View row, final NotifyResponse.Notification notification) {
                ((TextView) row.findViewById(R.id.txtTitle)).setText(notification.getTitle());
                ((TextView) row.findViewById(R.id.txtMessage)).setText(notification.getMessage());
                // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line
                // up.
                row.findViewById(R.id.dotUnread).setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the presenter is told; the row itself is not changed here and is
                        // redrawn only when a new list is shown.
                        mPresentor.readNotification(notification.getNotificationID());
                    }
                });
                row.findViewById(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is likewise left to the presenter, identified by the
                        // notification's id.
                        mPresentor.deleteNotification(notification.getNotificationID());
                    }
                });
            }
        }));
    }

    @Override
    public void showNoNotifications(String message) {
        mRecyclerView.setVisibility(View.GONE);
        mNoData.setText(message);
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // Messages appear as a short toast through Utilities.
        Utilities.getInstance(getActivity()).showToast(message, Toast.LENGTH_SHORT);
    }
}
