package com.syvetor.basis.base.activity;

/**
 * An Activity of the app that hosts a page which loads its content itself (e.g. a fragment).
 */
public abstract class BaseLoadingActivity extends BaseActivity {
}
