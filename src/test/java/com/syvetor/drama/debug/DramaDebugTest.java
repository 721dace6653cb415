package com.syvetor.drama.debug;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.main.MainApplication;
import com.talratra.guang.debugtools.model.DebugModel;

/** The drama debug page: its upload button shows the loading box on the page it is tapped from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaDebugTest {

    @Test
    public void uploadShowsTheLoadingBoxOnTheDebugPageOpenedAgain() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
        DebugModel model = DramaDebug.createDebugModel();
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Activity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the upload itself stops past the tap (its device info asks a system service by a hidden name)
        model.getItems().get(2).onClick(first.get());
        DramaDebug.getLoadingDialog().dismiss();
        first.pause().stop().destroy();

        model.getItems().get(2).onClick(second);

        LoadingV2Dialog dialog = DramaDebug.getLoadingDialog();
        assertTrue(dialog.isShowing());
        assertSame(second, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }
}
