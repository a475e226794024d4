/*
 * Shows one full-screen image, given as a drawable id, with an optional done button that tells the
 * hosting activity through OnFragmentInteractionListener. newInstance packs both values into the
 * argument Bundle, onCreate reads them back, and onCreateView builds the view once and then reuses
 * it. The host context must implement the listener, or onAttach throws.
 */
package com.pribevel.gpcapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class AppIntroFragment extends Fragment {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";

  /**
   * mParam1 is the drawable id for the background; mParam2 decides whether the done button shows.
   */
  private int mParam1;
  private boolean mParam2 = false;
  private OnFragmentInteractionListener mListener;

  private View rootView;
  private ImageView iv_background;
  private Button btn_done;

  public AppIntroFragment() {
    // Required empty public constructor
  }

  public static AppIntroFragment newInstance(int param1) {
    // The one-argument form always hides the done button.
    return newInstance(param1, false);
  }

  public static AppIntroFragment newInstance(int param1, boolean param2) {
    AppIntroFragment fragment = new AppIntroFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_PARAM1, param1);
    args.putBoolean(ARG_PARAM2, param2);
    // Kept in the arguments so the framework can rebuild the fragment through the empty
    // constructor and still find both values.
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getInt(ARG_PARAM1);
      mParam2 = getArguments().getBoolean(ARG_PARAM2);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Later calls return the cached view without reading the arguments or resources again.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.view_fragment_app_intro, container, false);
      iv_background = (ImageView) rootView.findViewById(R.id.iv_background);
      btn_done = (Button) rootView.findViewById(R.id.btn_done);
      iv_background.setBackgroundDrawable(getActivity().getResources().getDrawable(mParam1));
      if (mParam2) {
        btn_done.setVisibility(View.VISIBLE);
        btn_done.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            AppIntroFragment.this.onButtonPressed();
          }
        });
      } else {
        btn_done.setVisibility(View.GONE);
      }
    }
    return rootView;
  }

  private void onButtonPressed() {
    // The listener is null between onDetach and the next onAttach, so a click then does nothing.
    if (mListener != null) {
      mListener.onFragmentDone();
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if(context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString()+ " must implement OnFragmentInteractionListener");
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  public interface OnFragmentInteractionListener {
    void onFragmentDone();
  }
}
