/*
 * Vertical device card whose plate-number line is a tappable prompt: once a device is shown,
 * tapping it opens the add-plate-number screen through RouterHolder with that device.
 * setDeviceInfo stores the device and fills the views. requestDeviceInfo fetches by id and passes
 * success data to setDeviceInfo, and onClick reads the stored device.
 */
package com.valriro.business.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.business.model.Device;
import com.valriro.business.api2.ApiRequests;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.router.RouterHolder;
import com.valriro.library.image.ImageLoader;
import com.valriro.library.model.BaseModel;

public class DeviceInfoLayout extends LinearLayout implements View.OnClickListener {
    public ImageView mDeviceImage;
    public TextView  mDeviceTitle;
    public TextView  mDeviceDesc;
    public TextView  mDeviceNumber;
    private Context context;
    /**
     * Last non-null device shown; null until setDeviceInfo first receives data.
     */
    private Device device;

    public DeviceInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public DeviceInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_device_info, this);
        mDeviceImage = findViewById(R.id.device_image);
        mDeviceTitle = findViewById(R.id.device_title);
        mDeviceDesc = findViewById(R.id.device_desc);
        mDeviceNumber = findViewById(R.id.device_number);
    }

    public void setDeviceInfo(Device devices) {
        // A null device leaves the view and the stored device as they were.
        if (devices == null) return;
        this.device = devices;
        mDeviceTitle.setText(devices.getName());
        mDeviceDesc.setText(getContext().getString(R.string.device_number, devices.getDeviceNo()));
        ImageLoader.with(getContext()).load(devices.image).placeholder(R.drawable.device_placeholder).error(R.drawable.device_placeholder).into(mDeviceImage);
        mDeviceNumber.setText(devices.getCarNum());
        Drawable drawable = getResources().getDrawable(R.drawable.edit_blue);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here; with empty bounds the edit icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mDeviceNumber.setCompoundDrawables(null, null, drawable, null);
        // A null or empty plate number shows the fixed set-plate-number prompt instead, so the
        // line always has text to tap.
        if (devices.getCarNum() != null && !devices.getCarNum().isEmpty())
            mDeviceNumber.setText(devices.getCarNum());
        else
            mDeviceNumber.setText("设置车牌号");
        // The listener is attached only here, after a device is stored, so taps on the plate
        // number reach onClick only once a device exists.
        mDeviceNumber.setOnClickListener(this);

    }


    /**
     * Only a success response updates the view. Null data leaves it and the stored device
     * unchanged.
     */
    public void requestDeviceInfo(int deviceId) {
        ApiRequests.getDevice(deviceId, new BaseCallback<BaseModel<Device>>() {
            @Override
            public void onSuccess(BaseModel<Device> response) {
                setDeviceInfo(response.data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Passes the stored device; a later setDeviceInfo changes which device opens.
        RouterHolder.get().openAddCarNum(device);
    }
}
