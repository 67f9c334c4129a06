package com.welrilia.suncoast_wholesale.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.base.BaseFragment;

/**
 * Asks for the camera permission the barcode scanner needs.
 */
public class BarcodeScanAllowPermissionFragment extends BaseFragment {

    private static final int REQUEST_CAMERA = 101;

    public BarcodeScanAllowPermissionFragment() {
        // Required empty public constructor
    }

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_barcode_permission, container, false);
        Button scanButton = view.findViewById(R.id.btnScanBarcode);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        });
        return view;
    }
}
