/*
 * Wraps a content view in a frame that also holds loading, empty, error and network views, and
 * shows one of them at a time. The Builder inflates default state layouts and lets callers replace
 * or configure them. bind() detaches the content from its parent and records where it sat. build()
 * then creates the PageLayout, which adds the state views and the content as children and puts
 * itself into the content's old slot. The show methods then swap visibility and may be called off
 * the main thread. bind() must run before build().
 */
package com.valriro.business.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriro.business.R;

public class PageLayout extends FrameLayout {

    /**
     * Names the child to show; HIDE_TYPE hides every child, because setViewVisibility hides all of
     * them first and its switch shows nothing for this state.
     */
    enum State {
        EMPTY_TYPE,
        LOADING_TYPE,
        ERROR_TYPE,
        CONTENT_TYPE,
        NETWORK_TYPE,
        HIDE_TYPE
    }

    /**
     * State views may be null and are then skipped everywhere; mContentView must be non-null for
     * the Builder-based constructor.
     */
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private View mContentView;
    private View mNetworkView;

    /**
     * This constructor and the two XML ones set no state views, so every show method on such an
     * instance changes nothing.
     */
    public PageLayout(@NonNull Context context) {
        super(context);
    }

    public PageLayout(@NonNull Context context, Builder builder) {
        super(context);
        mEmptyView = builder.emptyView;
        mErrorView = builder.errorView;
        mLoadingView = builder.loadingView;
        mContentView = builder.contentView;
        mNetworkView = builder.networkView;
        ViewGroup parent = builder.parentGroup;
        int index = builder.parentIndex;
        removeAllViews();
        // This layout takes the content's own LayoutParams, so it fills exactly the slot the
        // content had, and the five children fill this layout. Null state views are skipped.
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        // Adding a view that still has a parent throws, so every state view must be detached. The
        // add order sets drawing order: content goes last and draws on top, though only one child
        // is visible at a time.
        if (mEmptyView != null) addView(mEmptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mLoadingView != null) addView(mLoadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mNetworkView != null) addView(mNetworkView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mErrorView != null) addView(mErrorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inserting at the saved index puts this layout exactly where bind() removed the content,
        // so sibling order is kept; for an Activity the index is 0.
        parent.addView(this, index, layoutParams);
        // Starts with the content shown and every state view GONE.
        showContent();
    }

    public PageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        showView(State.LOADING_TYPE);
    }

    public void showError() {
        showView(State.ERROR_TYPE);
    }

    public void showEmpty() {
        showView(State.EMPTY_TYPE);
    }

    public void showContent() {
        showView(State.CONTENT_TYPE);
    }

    public void showNetwork() {
        showView(State.NETWORK_TYPE);
    }

    public void hide() {
        showView(State.HIDE_TYPE);
    }

    /**
     * View changes must happen on the main thread. From any other thread the change is posted to
     * this view's message queue and applied later, so a call from a worker thread returns before
     * the view updates.
     */
    private void showView(final State state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setViewVisibility(state);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    setViewVisibility(state);
                }
            });
        }
    }

    /**
     * Hides all five views first, then shows the one for the state, so afterwards exactly one is
     * visible, or none for HIDE_TYPE or when that view is null.
     */
    private void setViewVisibility(State state) {
        setViewVisibility(mEmptyView, GONE);
        setViewVisibility(mErrorView, GONE);
        setViewVisibility(mNetworkView, GONE);
        setViewVisibility(mLoadingView, GONE);
        setViewVisibility(mContentView, GONE);
        switch (state) {
            case LOADING_TYPE:
                setViewVisibility(mLoadingView, VISIBLE);
                break;
            case EMPTY_TYPE:
                setViewVisibility(mEmptyView, VISIBLE);
                break;
            case ERROR_TYPE:
                setViewVisibility(mErrorView, VISIBLE);
                break;
            case NETWORK_TYPE:
                setViewVisibility(mNetworkView, VISIBLE);
                break;
            case CONTENT_TYPE:
                setViewVisibility(mContentView, VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Null-tolerant helper, so views the Builder left null are skipped.
     */
    private void setViewVisibility(View view, int visible) {
        if (view != null)
            view.setVisibility(visible);
    }

    /**
     * Collects the content location and the four state views for PageLayout. Calls go in this
     * order: construct, optionally replace or configure state views, bind the content, then build.
     * The constructor inflates a default layout for every state and keeps their inner image,
     * title, description and refresh views for the part setters.
     */
    public static class Builder {

        private Context       context;
        private LayoutInflater  inflater;
        private View            emptyView;
        private View            loadingView;
        private View            networkView;
        private View            contentView;
        private View            errorView;
        /**
         * Set only by bind(); parentGroup stays null if bind found no parent.
         */
        private ViewGroup       parentGroup;
        private int             parentIndex;
        /**
         * Found once in the default empty, error and network layouts. A later setEmptyLayout,
         * setErrorView or similar call replaces the state view but not these references, so part
         * setters called after that edit the replaced default view.
         */
        private ImageView       emptyImageView;
        private TextView        emptyTextView;
        private TextView        emptyDescView;
        private TextView        emptyRefreshView;
        private ImageView       errorImageView;
        private TextView        errorTextView;
        private TextView        errorDescView;
        private TextView        errorRefreshView;
        private ImageView       networkImageView;
        private TextView        networkTextView;
        private TextView        networkDescView;
        private TextView        networkRefreshView;

        public Builder(Context context) {
            this.context = context;
            // The inflater must exist before the layout setters below, which all use it.
            this.inflater = LayoutInflater.from(context);
            /* loading */
            setLoadingLayout(R.layout.layout_default_loading);
            /* empty */
            setEmptyLayout(R.layout.layout_default_empty);
            // Each group of lookups must follow its matching setEmptyLayout, setErrorLayout or
            // setNetworkLayout call, because it searches the view that call just inflated; a
            // layout without one of these ids leaves that field null.
            emptyImageView = emptyView.findViewById(R.id.empty_image_view);
            emptyTextView = emptyView.findViewById(R.id.empty_text_view);
            emptyDescView = emptyView.findViewById(R.id.empty_desc_view);
            emptyRefreshView = emptyView.findViewById(R.id.empty_refresh_view);
            /* error */
            setErrorLayout(R.layout.layout_default_error);
            errorImageView= errorView.findViewById(R.id.error_image_view);
            errorTextView = errorView.findViewById(R.id.error_text_view);
            errorDescView = errorView.findViewById(R.id.error_desc_view);
            errorRefreshView = errorView.findViewById(R.id.error_refresh_view);
            /* network */
            setNetworkLayout(R.layout.layout_default_network);
            networkImageView = networkView.findViewById(R.id.network_image_view);
            networkTextView = networkView.findViewById(R.id.network_text_view);
            networkDescView = networkView.findViewById(R.id.network_desc_view);
            networkRefreshView = networkView.findViewById(R.id.network_refresh_view);
        }

        /**
         * For an Activity, content is child 0 of android.R.id.content. For a Fragment, it is the
         * fragment's root view, and for a View the view itself, each at its own index in its
         * parent. If no parent is found, nothing is stored and build() cannot succeed. This
         * happens for a Fragment without a view yet, a View without a parent, or any other type.
         */
        public Builder bind(Object contentObj) {
            // Null is rejected with an exception rather than leaving the builder unbound.
            if (null == contentObj) {
                throw new NullPointerException("bind content obj is null");
            }
            ViewGroup parent = null;
            if (contentObj instanceof Activity) {
                parent = ((Activity) contentObj).findViewById(android.R.id.content);
            } else if (contentObj instanceof Fragment) {
                View contentView = ((Fragment) contentObj).getView();
                if (contentView != null) {
                    parent = (ViewGroup) contentView.getParent();
                    // Replacing contentObj with the fragment's root view lets the View branch
                    // below look up its index.
                    contentObj = contentView;
                }
            } else if (contentObj instanceof android.app.Fragment) {
                View contentView = ((android.app.Fragment) contentObj).getView();
                if (contentView != null) {
                    parent = (ViewGroup) contentView.getParent();
                    contentObj = contentView;
                }
            } else if (contentObj instanceof View) {
                parent = (ViewGroup) ((View) contentObj).getParent();
            }
            if (parent != null) {
                int index = 0;
                if (contentObj instanceof View) {
                    index = parent.indexOfChild((View) contentObj);
                }
                // Example: a view that is child 2 of a LinearLayout gives index 2; that child is
                // removed here, and build() later inserts the PageLayout at index 2 with the same
                // LayoutParams.
                View child = parent.getChildAt(index);
                // The content leaves its parent here, not in build(), so it is off screen until
                // build() runs; the removal is also what lets PageLayout add it as a child.
                parent.removeView(child);
                this.parentIndex = index;
                this.parentGroup = parent;
                this.contentView = child;
            }
            return this;
        }

        /**
         * Layouts are inflated with no root, so the root's layout_ attributes are dropped;
         * PageLayout supplies MATCH_PARENT for each state view when it adds them.
         */
        public Builder setErrorLayout(int layoutId) {
            this.errorView = inflater.inflate(layoutId, null);
            return this;
        }

        /**
         * A view passed here must have no parent when build() runs, or adding it to the PageLayout
         * throws; null is allowed and leaves that state out.
         */
        public Builder setErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public Builder setEmptyLayout(int layoutId) {
            this.emptyView = inflater.inflate(layoutId, null);
            return this;
        }

        public Builder setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder setLoadingLayout(int layoutId) {
            this.loadingView = inflater.inflate(layoutId, null);
            return this;
        }

        public Builder setLoadingView(View loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public Builder setNetworkLayout(int layoutId) {
            this.networkView = inflater.inflate(layoutId, null);
            return this;
        }

        public Builder setNetworkView(View networkView) {
            this.networkView = networkView;
            return this;
        }

        /*********************************** error *************************************************/

        public Builder setErrorImage(int resId) {
            // Each part setter also sets its view VISIBLE, so a part the layout hides appears once
            // it is configured; all of them edit the views found in the constructor.
            errorImageView.setImageResource(resId);
            errorImageView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setErrorText(String text) {
            errorTextView.setText(text);
            errorTextView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setErrorText(int resId) {
            errorTextView.setText(resId);
            errorTextView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setErrorDesc(String text) {
            errorDescView.setText(text);
            errorDescView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setErrorDesc(int resId) {
            errorDescView.setText(resId);
            errorDescView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setErrorRefreshText(String text) {
            errorRefreshView.setText(text);
            errorRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setErrorRefreshText(int resId) {
            errorRefreshView.setText(resId);
            errorRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Setting only a listener also reveals the refresh view, even with no text set.
         */
        public Builder setErrorRefreshListener(OnClickListener listener) {
            errorRefreshView.setOnClickListener(listener);
            errorRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        /*********************************** empty *************************************************/

        public Builder setEmptyImage(int resId) {
            // Same pattern as the error setters, applied to the views found in the default empty
            // layout.
            emptyImageView.setImageResource(resId);
            emptyImageView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setEmptyText(String text) {
            emptyTextView.setText(text);
            emptyTextView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setEmptyText(int resId) {
            emptyTextView.setText(resId);
            emptyTextView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setEmptyDesc(String text) {
            emptyDescView.setText(text);
            emptyDescView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setEmptyDesc(int resId) {
            emptyDescView.setText(resId);
            emptyDescView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setEmptyRefreshText(String text) {
            emptyRefreshView.setText(text);
            emptyRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setEmptyRefreshText(int resId) {
            emptyRefreshView.setText(resId);
            emptyRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setEmptyRefreshListener(OnClickListener listener) {
            emptyRefreshView.setOnClickListener(listener);
            emptyRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        /*********************************** network ***********************************************/

        public Builder setNetworkImage(int resId) {
            // Same pattern again, for the default network layout.
            networkImageView.setImageResource(resId);
            networkImageView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setNetworkText(String text) {
            networkTextView.setText(text);
            networkTextView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setNetworkText(int resId) {
            networkTextView.setText(resId);
            networkTextView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setNetworkDesc(String text) {
            networkDescView.setText(text);
            networkDescView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setNetworkDesc(int resId) {
            networkDescView.setText(resId);
            networkDescView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setNetworkRefreshText(String text) {
            networkRefreshView.setText(text);
            networkRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setNetworkRefreshText(int resId) {
            networkRefreshView.setText(resId);
            networkRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setNetworkRefreshListener(OnClickListener listener) {
            networkRefreshView.setOnClickListener(listener);
            networkRefreshView.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Construction also inserts the PageLayout into the content's old parent, so the returned
         * view is already in the tree and showing the content.
         */
        public PageLayout build() {
            return new PageLayout(context, this);
        }

    }

}
