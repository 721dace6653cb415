package com.syvetor.drama.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchFlowLayoutTest {

    @Before
    public void setUp() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    // Ten saved records are set, and a search adds its key before the record views are built (their building is posted):
    // the key goes first and the oldest record is dropped.
    @Test
    public void searchKeyAddedBeforeTheRecordViewsAreBuiltReplacesTheOldestRecord() {
        SearchFlowLayout layout = new SearchFlowLayout(RuntimeEnvironment.getApplication());
        List<String> records = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            records.add("record" + i);
        }
        layout.setTags(records);

        assertTrue(layout.addTag("key"));
        assertEquals(10, layout.getTags().size());
        assertEquals("key", layout.getTags().get(0));
        assertEquals("record8", layout.getTags().get(9));
    }
}
