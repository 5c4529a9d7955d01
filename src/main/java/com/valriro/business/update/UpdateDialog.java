/*
 * Asks the user to update the app, showing the version name, package size and release notes of a
 * Version, and reports the choice through UpdateListener. setVersion must be called before the
 * dialog is first shown, because onCreate reads the version only once. With no version, the texts
 * stay as the layout sets them and the confirm button gets no handler. A forced version hides the
 * close control, and the confirm button either starts an update or, when the APK is already on
 * disk, asks to install it.
 */
package com.valriro.business.update;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.library.dialog.ScreenWidthDialog;

public class UpdateDialog extends ScreenWidthDialog {

    private TextView versionView;
    private TextView sizeView;
    private TextView contentView;
    private Button confirmButton;
    private ViewGroup cancelLayout;
    private ImageView cancelView;

    private UpdateListener listener;

    private Version version;

    /**
     * The default constructor picks the full-screen dialog theme.
     */
    public UpdateDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
        // Back presses and outside taps never close the dialog, whatever cancelable value a
        // constructor received; closing is left to the cancel view or the update button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        versionView = findViewById(R.id.update_version);
        sizeView = findViewById(R.id.update_size);
        contentView = findViewById(R.id.update_content);
        confirmButton = findViewById(R.id.update_confirm);
        cancelLayout = findViewById(R.id.cancel_layout);
        cancelView = findViewById(R.id.update_cancel);
        // Lets long release notes scroll inside the text view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (version != null) {
            versionView.setText(getContext().getString(R.string.update_version_info, version.version_name));
            sizeView.setText(getContext().getString(R.string.update_version_size, version.packagesize));
            if (!TextUtils.isEmpty(version.content)) {
                // Example: notes that arrive with a backslash followed by n, as in Fixes\nFaster,
                // are shown on two lines.
                contentView.setText(version.content.replace("\\n", "\n"));// 将文本中的\\n替换为换行
            }
            if (version.isForce()) {
                // INVISIBLE keeps the space of the cancel area, so the layout does not shift for
                // forced updates.
                cancelLayout.setVisibility(View.INVISIBLE);
            } else {
                cancelLayout.setVisibility(View.VISIBLE);
            }
            // When the APK is on disk, the button installs without dismissing, so the dialog stays
            // up behind the installer; otherwise it dismisses first and then asks for the
            // download.
            if (ApkFileUtils.isApkDownloaded(getContext(), version)) {
                confirmButton.setText(R.string.now_install);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onInstall();
                        }
                    }
                });
            } else {
                confirmButton.setText(R.string.now_update);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onUpdate();
                        }
                    }
                });
            }
        }

    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Without a listener, the buttons do nothing beyond the dismiss done by the update button.
     */
    public void setOnUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * onUpdate means the APK still has to be fetched; onInstall means a downloaded file already
     * exists.
     */
    public interface UpdateListener {
        void onUpdate();

        void onInstall();
    }
}
