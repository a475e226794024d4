/*
 * Intro slider with four image slides, where only the last one carries its own done button. Both
 * the library's done callback and that button open the login screen and finish this activity. The
 * skip button is hidden, the done text is blank, and the remaining controls are white or
 * transparent.
 */
package com.pribevel.gpcapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.view.WindowManager;

import com.github.paolorotolo.appintro.AppIntro;
import com.pribevel.gpcapp.utils.NavigateUtil;

public class GPCMyAppIntro extends AppIntro implements AppIntroFragment.OnFragmentInteractionListener {
  @Override
  @SuppressLint("ResourceAsColor")
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Must come before super.onCreate sets up the content, or requesting the feature throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    addSlide(AppIntroFragment.newInstance(R.drawable.s1));
    addSlide(AppIntroFragment.newInstance(R.drawable.s2));
    addSlide(AppIntroFragment.newInstance(R.drawable.s3));
    // The true flag makes this the only slide with a visible done button.
    addSlide(AppIntroFragment.newInstance(R.drawable.s4, true));

    showSkipButton(false);
    setDoneText("");
    setColorDoneText(getResources().getColor(R.color.color_white));
    setNextArrowColor(getResources().getColor(R.color.color_white));
    setColorSkipButton(getResources().getColor(R.color.color_transparent));
    setSeparatorColor(getResources().getColor(R.color.color_transparent));

  }

  @Override
  public void onDonePressed(Fragment currentFragment) {
    super.onDonePressed(currentFragment);
    // Same exit as onFragmentDone, so either way of finishing the intro lands on login.
    NavigateUtil.goLoginActivity(this);
    finish();
  }

  @Override public void onFragmentDone() {
    NavigateUtil.goLoginActivity(this);
    finish();
  }
}
