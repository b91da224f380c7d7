/*
 * Hosts one CartFragment, created with newInstance(true), inside the shared fragment-container
 * layout, with a translucent light-mode status bar and no title bar or swipe-back.
 */
package com.welvozo.activity.order;

import android.os.Bundle;

import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.StatusBarHelper;

/**
 * Full-screen host for a single CartFragment created with newInstance(true). It has no title bar and
 * no swipe-back.
 */
public class CartHomeActivity extends ToolbarActivity
{
  /**
   * Only delegates to the base class; nothing cart-specific is read here.
   */
  @Override protected void initData(Bundle savedInstanceState)
  {
    super.initData(savedInstanceState);
  }

  /**
   * 添加Fragment到视图
   */
  @Override
  protected void initView(Bundle savedInstanceState)
  {
    // Replacing by the class-name tag means a repeated call swaps the existing cart fragment
    // rather than stacking a second one; allowing state loss lets the commit go through even after
    // the state has been saved.
    getSupportFragmentManager().beginTransaction()
      .replace(R.id.root_layout, CartFragment.newInstance(true), CartFragment.class.getSimpleName())
      .commitAllowingStateLoss();
  }

  /**
   * 配置状态栏属性
   */
  @Override
  protected void initStatusBar()
  {
    StatusBarHelper.setTranslucentForView(this, null);
    StatusBarHelper.setLightMode(this);
  }

  @Override
  protected boolean hasTitleBar()
  {
    return false;
  }

  @Override
  protected boolean isSwipeBackEnabled()
  {
    return false;
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_common_fragment;
  }
}
