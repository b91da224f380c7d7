package com.welvozo.activity.order;

import android.os.Bundle;

import com.welvozo.R;
import com.welvozo.base.activity.ToolbarActivity;

import unnamed.StatusBarHelper;

/**
 * Full-screen host for a single CartFragment created with newInstance(true). It has no toolbar and
 * no swipe-back.
 */
public class CartHomeActivity extends ToolbarActivity
{
  @Override protected void restoreState(Bundle savedInstanceState)
  {
    super.restoreState(savedInstanceState);
  }

  /**
   * 添加Fragment到视图
   */
  @Override
  protected void initView(Bundle savedInstanceState)
  {
    getSupportFragmentManager().a()
      .b(R.id.root_layout, CartFragment.newInstance(true), CartFragment.class.getSimpleName())
      .d();
  }

  /**
   * 配置状态栏属性
   */
  @Override
  protected void configureStatusBar()
  {
    StatusBarHelper.setTransparent(this, null);
    StatusBarHelper.setLightMode(this);
  }

  @Override
  protected boolean hasToolbar()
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
