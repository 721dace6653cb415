/*
 * Gives every activity a fixed creation order: window setup before any content, then content from
 * a layout id, then view binding. Subclasses override the hooks, and setupContentView is where a
 * subclass can wrap the layout instead of setting it directly.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's own Activity: window setup, then the layout of {@link #layoutResID()}, then {@link #initView()}.
 * A subclass without a layout id (0) sets its content itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContentView();
        int layoutId = layoutResID();
        // With id 0, neither setupContentView nor initView runs, so a subclass that sets its own
        // content must also bind its views itself.
        if (layoutId != 0) {
            setupContentView(layoutId);
            initView();
        }
    }

    /** Sets the layout as the content of the window. */
    protected void setupContentView(int layoutId) {
        setContentView(layoutId);
    }

    /** Window setup that has to happen before the layout is set. */
    public void initBeforeContentView() {
    }

    /** The layout of the page, 0 for none. */
    public int layoutResID() {
        return 0;
    }

    /** Binds the views of the layout. */
    public void initView() {
    }
}
