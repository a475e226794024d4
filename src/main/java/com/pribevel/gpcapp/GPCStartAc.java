/*
 * Entry router: on the first launch, as recorded in private preferences, it clears the flag and
 * opens the intro; otherwise it opens the launcher. Either way it finishes itself.
 */
package com.pribevel.gpcapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pribevel.gpcapp.utils.NavigateUtil;

public class GPCStartAc extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gpc_ac_start);
    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    // A missing key defaults to true, so a fresh install counts as a first launch; the flag is
    // cleared before navigating, so the intro shows once.
    if (sharedPreferences.getBoolean(getPackageName() + "#" + "first_launcher", true)) {
      sharedPreferences.edit().putBoolean(getPackageName() + "#" + "first_launcher", false).apply();
      NavigateUtil.goMyAppInto(this);
    } else {
      NavigateUtil.goLauncherActivity(this);
    }
    finish();
  }

}
