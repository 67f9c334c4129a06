package com.welrilia.suncoast_wholesale.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.model.GetProductListParam;
import com.welrilia.suncoast_wholesale.model.GetProductListResponse;

import java.util.List;

import scanner.BarcodeScanner;

/**
 * Asks for the camera permission the barcode scanner needs; once it is granted the scanner reads a
 * code, the product with that barcode is looked up (getProducts with isBarcodeScan) and its detail
 * opened.
 */
public class BarcodeScanAllowPermissionFragment extends BaseProductListFragment {

    private static final int REQUEST_CAMERA = 101;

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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadProducts();
        } else {
            showMessage(getString(R.string.permission_camera_message));
        }
    }

    /**
     * Scans a code and looks up its product.
     */
    @Override
    protected void loadProducts() {
        String code = BarcodeScanner.scan();
        if (code == null) {
            showMessage(getString(R.string.barcode_error));
            return;
        }
        GetProductListParam param = new GetProductListParam();
        param.setSearchText(code);
        param.setBarcodeSearch(true);
        mPresenter.getProducts(param, true);
    }

    @Override
    public void showProducts(List<GetProductListResponse.Product> products, boolean isBarcodeScan) {
        if (getView() != null) {
            onSelect(products.get(0), 0);
        }
    }

    /**
     * No product has the scanned code: the server's message.
     */
    @Override
    public void noProduct(String message) {
        showMessage(message);
    }
}
