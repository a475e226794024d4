/*
 * Fragment that shows one background image from a drawable id passed as an argument. newInstance
 * stores the id, onCreate reads it back, onCreateView inflates the view once and keeps it, and
 * onResume re-applies the image each time the fragment becomes visible again.
 */
package com.pribevel.gpcapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SlideFragment extends Fragment {
  private static final String ARG_LAYOUT_RES_ID = "layoutResId";

  private int layoutResId;

  private View root;
  private ImageView img_bg;

  public static SlideFragment newInstance(int layoutResId) {
    SlideFragment slide = new SlideFragment();

    Bundle args = new Bundle();
    args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
    slide.setArguments(args);

    return slide;
  }

  public SlideFragment() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without the key, layoutResId stays 0, which both onCreateView and onResume treat as no
    // image.
    if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
      layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Later calls return the cached root without inflating again.
    if(root==null) {
      root = inflater.inflate(R.layout.view_fragment_slide, container, false);
      img_bg = (ImageView) root.findViewById(R.id.img_bg);
      if (layoutResId != 0) {
        img_bg.setBackgroundDrawable(getContext().getResources().getDrawable(layoutResId));
      }
    }
    return root;
  }

  @Override public void onResume() {
    super.onResume();
    // The null check skips the reload until onCreateView has found the image view.
    if (layoutResId != 0 && img_bg != null) {
      img_bg.setBackgroundDrawable(getContext().getResources().getDrawable(layoutResId));
    }
  }
}
