/*
 * Tests how PageLayout.Builder.bind wraps content. The PageLayout takes over the content's slot
 * and layout params in its parent, leaves out a state view set to null, and for a Fragment wraps
 * only the fragment's own view while the container's other children stay. PlainFragment returns a
 * bare View, so its view is known and easy to check.
 */
package com.valriro.business.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageLayoutTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    public static class PlainFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }
    }

    @Test
    public void theContentFillsTheSlotItHadOnce() {
        LinearLayout parent = new LinearLayout(activity);
        parent.setOrientation(LinearLayout.VERTICAL);
        View content = new View(activity);
        // Width MATCH_PARENT, height 0, weight 1 and a 10 px left margin. In a 100x200 vertical
        // parent these give a width of 100 - 10 = 90 and the full 200 height to the only weighted
        // child.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        params.leftMargin = 10;
        parent.addView(content, params);
        // Casting to Object picks the bind overload that takes an Object.
        new PageLayout.Builder(activity).bind((Object) content).build();
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 200);
        // 90x200 shows the margin and weight still size the content's slot after wrapping.
        assertEquals(90, content.getWidth());
        assertEquals(200, content.getHeight());
    }

    @Test
    public void aNullStateViewIsLeftOut() {
        FrameLayout parent = new FrameLayout(activity);
        View content = new View(activity);
        parent.addView(content);
        PageLayout layout = new PageLayout.Builder(activity).setEmptyView(null).bind((Object) content).build();
        // Four children are expected: a null empty view must be left out, not added.
        assertEquals(4, layout.getChildCount());
    }

    @Test
    public void aFragmentsOwnViewIsWrappedAndItsSiblingsStay() {
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        View sibling = new View(activity);
        container.addView(sibling);
        activity.setContentView(container);
        Fragment fragment = new PlainFragment();
        // commitNow creates the fragment's view at once, so bind finds it.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        PageLayout layout = new PageLayout.Builder(activity).bind(fragment).build();
        // The sibling must stay in the container; only the fragment's view moves into the
        // PageLayout.
        assertSame(container, sibling.getParent());
        assertSame(layout, fragment.getView().getParent());
    }
}
