// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks Android for runtime permissions through a headless fragment added to the activity, which
 * receives onRequestPermissionsResult. Create it in onCreate (the fragment is committed at once).
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final PermissionsFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        FragmentManager fm = activity.getSupportFragmentManager();
        PermissionsFragment found = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new PermissionsFragment();
            fm.beginTransaction().add(found, TAG).commitNow();
        }
        fragment = found;
    }

    /**
     * Emits true once, then completes, when every permission is granted: at once if all are
     * granted already, otherwise after the user answers the system request; false otherwise.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        fragment.request(permissions, emitter);
                        return;
                    }
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;
        private ObservableEmitter<Boolean> pending;

        public PermissionsFragment() {
            // Kept across configuration changes so a pending request still gets its answer.
            setRetainInstance(true);
        }

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // A second request made before the first is answered replaces this emitter, so the
            // first never emits. The library keeps one subject per permission and answers every
            // subscriber.
            pending = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length == permissions.length && permissions.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> emitter = pending;
            pending = null;
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }
}
