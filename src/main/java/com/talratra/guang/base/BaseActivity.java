package com.talratra.guang.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The SDK's own pages: AppCompat activities that set their content themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
