/*
 * Shows a header of current term, next term and time, plus up to forty ball labels, from a bean
 * whose car values arrive as comma-separated strings. The constructor gathers the forty ball views
 * in order into ballViews. updateWithBean writes values into that array by index, hides unused
 * slots, and toggles three row containers by how many values arrived.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.bean.ui.UIHomeTopDsqBean;

public class UIHomeDsqCell extends SLTableViewCell {

    public final TextView tv_current_term;
    public final TextView tv_next_term;
    public final TextView tv_time;

    public final TextView tv_ball1;
    public final TextView tv_ball2;
    public final TextView tv_ball3;
    public final TextView tv_ball4;
    public final TextView tv_ball5;
    public final TextView tv_ball6;
    public final TextView tv_ball7;
    public final TextView tv_ball8;
    public final TextView tv_ball9;
    public final TextView tv_ball10;

    public final TextView tv_ball11;
    public final TextView tv_ball12;
    public final TextView tv_ball13;
    public final TextView tv_ball14;
    public final TextView tv_ball15;
    public final TextView tv_ball16;
    public final TextView tv_ball17;
    public final TextView tv_ball18;
    public final TextView tv_ball19;
    public final TextView tv_ball20;

    public final TextView tv_ball21;
    public final TextView tv_ball22;
    public final TextView tv_ball23;
    public final TextView tv_ball24;
    public final TextView tv_ball25;
    public final TextView tv_ball26;
    public final TextView tv_ball27;
    public final TextView tv_ball28;
    public final TextView tv_ball29;
    public final TextView tv_ball30;

    public final TextView tv_ball31;
    public final TextView tv_ball32;
    public final TextView tv_ball33;
    public final TextView tv_ball34;
    public final TextView tv_ball35;
    public final TextView tv_ball36;
    public final TextView tv_ball37;
    public final TextView tv_ball38;
    public final TextView tv_ball39;
    public final TextView tv_ball40;

    /**
     * Index i holds tv_ball(i+1); updateWithBean relies on this order and on the length of 40.
     */
    public final TextView[] ballViews;

    /**
     * These row containers are shown or hidden by value count; the ball views themselves are
     * looked up from the cell view, not through these groups.
     */
    ViewGroup ll_balls1;
    ViewGroup ll_balls2;
    ViewGroup ll_ballsSpecial;

    public UIHomeDsqCell(View v) {
        super(v);
        tv_current_term = (TextView) v.findViewById(R.id.tv_current_term);
        tv_next_term = (TextView) v.findViewById(R.id.tv_next_term);
        tv_time = (TextView) v.findViewById(R.id.tv_time);

        tv_ball1 = (TextView) v.findViewById(R.id.tv_ball1);
        tv_ball2 = (TextView) v.findViewById(R.id.tv_ball2);
        tv_ball3 = (TextView) v.findViewById(R.id.tv_ball3);
        tv_ball4 = (TextView) v.findViewById(R.id.tv_ball4);
        tv_ball5 = (TextView) v.findViewById(R.id.tv_ball5);
        tv_ball6 = (TextView) v.findViewById(R.id.tv_ball6);
        tv_ball7 = (TextView) v.findViewById(R.id.tv_ball7);
        tv_ball8 = (TextView) v.findViewById(R.id.tv_ball8);
        tv_ball9 = (TextView) v.findViewById(R.id.tv_ball9);
        tv_ball10 = (TextView) v.findViewById(R.id.tv_ball10);

        tv_ball11 = (TextView) v.findViewById(R.id.tv_ball11);
        tv_ball12 = (TextView) v.findViewById(R.id.tv_ball12);
        tv_ball13 = (TextView) v.findViewById(R.id.tv_ball13);
        tv_ball14 = (TextView) v.findViewById(R.id.tv_ball14);
        tv_ball15 = (TextView) v.findViewById(R.id.tv_ball15);
        tv_ball16 = (TextView) v.findViewById(R.id.tv_ball16);
        tv_ball17 = (TextView) v.findViewById(R.id.tv_ball17);
        tv_ball18 = (TextView) v.findViewById(R.id.tv_ball18);
        tv_ball19 = (TextView) v.findViewById(R.id.tv_ball19);
        tv_ball20 = (TextView) v.findViewById(R.id.tv_ball20);

        tv_ball21 = (TextView) v.findViewById(R.id.tv_ball21);
        tv_ball22 = (TextView) v.findViewById(R.id.tv_ball22);
        tv_ball23 = (TextView) v.findViewById(R.id.tv_ball23);
        tv_ball24 = (TextView) v.findViewById(R.id.tv_ball24);
        tv_ball25 = (TextView) v.findViewById(R.id.tv_ball25);
        tv_ball26 = (TextView) v.findViewById(R.id.tv_ball26);
        tv_ball27 = (TextView) v.findViewById(R.id.tv_ball27);
        tv_ball28 = (TextView) v.findViewById(R.id.tv_ball28);
        tv_ball29 = (TextView) v.findViewById(R.id.tv_ball29);
        tv_ball30 = (TextView) v.findViewById(R.id.tv_ball30);

        tv_ball31 = (TextView) v.findViewById(R.id.tv_ball31);
        tv_ball32 = (TextView) v.findViewById(R.id.tv_ball32);
        tv_ball33 = (TextView) v.findViewById(R.id.tv_ball33);
        tv_ball34 = (TextView) v.findViewById(R.id.tv_ball34);
        tv_ball35 = (TextView) v.findViewById(R.id.tv_ball35);
        tv_ball36 = (TextView) v.findViewById(R.id.tv_ball36);
        tv_ball37 = (TextView) v.findViewById(R.id.tv_ball37);
        tv_ball38 = (TextView) v.findViewById(R.id.tv_ball38);
        tv_ball39 = (TextView) v.findViewById(R.id.tv_ball39);
        tv_ball40 = (TextView) v.findViewById(R.id.tv_ball40);

        ll_balls1 = (ViewGroup) v.findViewById(R.id.ll_balls1);
        ll_balls2 = (ViewGroup) v.findViewById(R.id.ll_balls2);
        ll_ballsSpecial = (ViewGroup) v.findViewById(R.id.ll_ballsSpecial);

        // The order here is the slot order used for display, so reordering this list moves values
        // onto different balls.
        ballViews = new TextView[]{tv_ball1, tv_ball2, tv_ball3, tv_ball4, tv_ball5, tv_ball6, tv_ball7, tv_ball8, tv_ball9, tv_ball10,
                tv_ball11, tv_ball12, tv_ball13, tv_ball14, tv_ball15, tv_ball16, tv_ball17, tv_ball18, tv_ball19, tv_ball20,
                tv_ball21, tv_ball22, tv_ball23, tv_ball24, tv_ball25, tv_ball26, tv_ball27, tv_ball28, tv_ball29, tv_ball30,
                tv_ball31, tv_ball32, tv_ball33, tv_ball34, tv_ball35, tv_ball36, tv_ball37, tv_ball38, tv_ball39, tv_ball40};
    }

    /**
     * A null bean or null cars returns before anything is written, so a recycled cell keeps the
     * previous bean's header and balls.
     */
    public void updateWithBean(UIHomeTopDsqBean uiHomeTopDsqBean) {
        if (uiHomeTopDsqBean == null) {
            return;
        }
        if (uiHomeTopDsqBean.getCars() == null) {
            return;
        }
        // Empty or null header values show "--" instead of blank text.
        tv_current_term.setText(TextUtils.isEmpty(uiHomeTopDsqBean.getCurrentTerm()) ? "--" : uiHomeTopDsqBean.getCurrentTerm());
        tv_next_term.setText(TextUtils.isEmpty(uiHomeTopDsqBean.getNextTerm()) ? "--" : uiHomeTopDsqBean.getNextTerm());
        tv_time.setText(TextUtils.isEmpty(uiHomeTopDsqBean.getTime()) ? "--" : uiHomeTopDsqBean.getTime());

        // The min drops any values past forty. An empty cars string still yields one empty entry,
        // so ball 1 shows blank text.
        String[] cars = uiHomeTopDsqBean.getCars().split(",");
        int carsLength = Math.min(cars.length, ballViews.length);
        for (int i = 0; i < carsLength; i++) {
            ballViews[i].setText(cars[i]);
            ballViews[i].setVisibility(View.VISIBLE);
        }
        // INVISIBLE, unlike GONE, keeps unused slots occupying their space in the layout.
        for (int i = carsLength; i < ballViews.length; i++) {
            ballViews[i].setVisibility(View.INVISIBLE);
        }
        // Example: 12 values fill slots 0 to 11 and hide 12 to 39; ll_balls1 is shown since 12 >
        // 10, and ll_balls2 is hidden since 12 <= 20.
        if (carsLength <= 10) {
            ll_balls1.setVisibility(View.GONE);
        } else {
            ll_balls1.setVisibility(View.VISIBLE);
        }
        if (carsLength <= 20) {
            ll_balls2.setVisibility(View.GONE);
        } else {
            ll_balls2.setVisibility(View.VISIBLE);
        }
        // Null or empty special values hide the special row, and slots 30 to 39 keep whatever the
        // regular loop set.
        if (TextUtils.isEmpty(uiHomeTopDsqBean.getSpecialCars())) {
            ll_ballsSpecial.setVisibility(View.GONE);
        } else {
            String[] specailCars = uiHomeTopDsqBean.getSpecialCars().split(",");
            // split drops trailing empty strings, so a value made only of commas, such as ",",
            // gives length 0 and also hides the row.
            if (specailCars.length == 0) {
                ll_ballsSpecial.setVisibility(View.GONE);
            } else {
                ll_ballsSpecial.setVisibility(View.VISIBLE);
                // special balls occupy the last row of ball views (indices 30..39)
                int specialLength = Math.min(specailCars.length, ballViews.length - 30);
                for (int i = 0; i < specialLength; i++) {
                    ballViews[i + 30].setText(specailCars[i]);
                    ballViews[i + 30].setVisibility(View.VISIBLE);
                }
                // Hides the rest of the ten special slots; the bound 10 equals ballViews.length -
                // 30. Example: three special values fill 30 to 32 and hide 33 to 39.
                for (int i = specialLength; i < 10; i++) {
                    ballViews[i + 30].setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
