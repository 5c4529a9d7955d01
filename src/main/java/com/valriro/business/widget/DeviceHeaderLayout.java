/*
 * Vertical header showing one device's image, name, device number and plate number. The data comes
 * either from a Device passed to setDeviceInfo or from a fetch by id in requestDeviceInfo, whose
 * success callback feeds setDeviceInfo. The header handles no clicks itself; getCarNumView exposes
 * the plate-number view to the host.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.business.model.Device;
import com.valriro.business.api2.ApiRequests;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.library.image.ImageLoader;
import com.valriro.library.model.BaseModel;

public class DeviceHeaderLayout extends LinearLayout{
    public ImageView mDeviceImage;
    public TextView  mDeviceTitle;
    public TextView  mDeviceDesc;
    public TextView  mDeviceNumber;

    public DeviceHeaderLayout(@NonNull Context context) {
        this(context, null);
    }

    public DeviceHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_flow_device_info, this);
        mDeviceImage = findViewById(R.id.device_image);
        mDeviceTitle = findViewById(R.id.device_title);
        mDeviceDesc = findViewById(R.id.device_desc);
        mDeviceNumber = findViewById(R.id.device_number);
    }

    public void setDeviceInfo(Device devices) {
        // A null device leaves every view as it was.
        if (devices==null)return;
        mDeviceTitle.setText(devices.getName());
        mDeviceDesc.setText(getContext().getString(R.string.device_number, devices.getDeviceNo()));
        // The placeholder shows both while the image loads and when loading fails.
        ImageLoader.with(getContext()).load(devices.image).placeholder(R.drawable.device_placeholder).error(R.drawable.device_placeholder).into(mDeviceImage);
        // An empty or null plate number goes through the same car_num format, with the not-set
        // text in place of the number.
        if (TextUtils.isEmpty(devices.getCarNum()))
            mDeviceNumber.setText(getContext().getResources().getString(R.string.car_num, getContext().getString(R.string.not_set_car_num)));
        else
            mDeviceNumber.setText(getContext().getResources().getString(R.string.car_num, devices.getCarNum()));
    }


    public void requestDeviceInfo(int deviceId) {
        // Only onSuccess is overridden, and its data goes straight to setDeviceInfo, so null data
        // is ignored.
        ApiRequests.getDevice(deviceId, new BaseCallback<BaseModel<Device>>() {
            @Override
            public void onSuccess(BaseModel<Device> response) {
                setDeviceInfo(response.data);
            }
        });
    }

    public TextView getCarNumView() {
        return mDeviceNumber;
    }
}
