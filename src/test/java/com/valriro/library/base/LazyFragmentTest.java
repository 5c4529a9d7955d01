/*
 * Checks that LazyFragment does not run lazyLoad when it is made user-visible while its view is
 * gone, and that it runs it once the view exists again. Probe records, for each lazyLoad call,
 * whether getView() was non-null.
 */
package com.valriro.library.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {

    public static class Probe extends LazyFragment {
        final List<Boolean> loadsWithView = new ArrayList<>();

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void lazyLoad() {
            loadsWithView.add(getView() != null);
        }
    }

    @Test
    public void aVisibleHintWhileTheViewIsGoneWaitsForTheNewView() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        Probe probe = new Probe();
        fragments.beginTransaction().add(android.R.id.content, probe).commitNow();
        // Detach destroys the fragment's view while the fragment stays added.
        fragments.beginTransaction().detach(probe).commitNow();

        probe.setUserVisibleHint(true);
        // No load may happen while there is no view.
        assertEquals(List.of(), probe.loadsWithView);

        fragments.beginTransaction().attach(probe).commitNow();
        // Attaching recreates the view, and the pending load must then run exactly once with the
        // view present.
        assertEquals(List.of(true), probe.loadsWithView);
    }
}
