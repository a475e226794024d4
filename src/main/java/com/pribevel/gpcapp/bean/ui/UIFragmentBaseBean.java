/*
 * Bundles a page title, the BaseFragment that shows it, a toolbar-visibility flag and a drawable
 * resource id for a left icon. Unlike the cell beans, it does not extend UIBaseBean and has no
 * CellType. Each constructor adds one more field than the one before, and any field not passed
 * keeps its Java default of null, false or 0.
 */
package com.pribevel.gpcapp.bean.ui;

import android.support.annotation.DrawableRes;

import com.pribevel.gpcapp.base.BaseFragment;

import java.io.Serializable;

public class UIFragmentBaseBean implements Serializable {
    private String title;
    /**
     * Holds a live fragment reference. Because the class is Serializable, serializing the bean
     * also tries to serialize this object.
     */
    private BaseFragment fragment;
    private boolean showToolbar;
    @DrawableRes
    private int leftIcon;

    public UIFragmentBaseBean() {

    }

    public UIFragmentBaseBean(String title, BaseFragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public UIFragmentBaseBean(String title, BaseFragment fragment, boolean showToolbar) {
        this.title = title;
        this.fragment = fragment;
        this.showToolbar = showToolbar;
    }

    public UIFragmentBaseBean(String title, BaseFragment fragment, boolean showToolbar, @DrawableRes int leftIcon) {
        this.title = title;
        this.fragment = fragment;
        this.showToolbar = showToolbar;
        this.leftIcon = leftIcon;
    }

    public String getTitle() {
        return title;
    }

    public UIFragmentBaseBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public UIFragmentBaseBean setFragment(BaseFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public UIFragmentBaseBean setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
        return this;
    }

    @DrawableRes
    public int getLeftIcon() {
        return leftIcon;
    }

    public UIFragmentBaseBean setLeftIcon(@DrawableRes int leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }
}
