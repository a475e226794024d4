/*
 * Table row cell holding five header text views and ten ball text views, each found once in the
 * constructor and kept in a final field. Unlike UIHomeDsqCell, it builds no array of balls and has
 * no bind method, so code that fills it must address tv_ball1 through tv_ball10 one by one.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.view.View;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;

public class UIPlanTopDsqCell extends SLTableViewCell {

    public final TextView tv_current_term;
    public final TextView tv_from_to_term;
    public final TextView tv_yuce_cars;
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

    public UIPlanTopDsqCell(View v) {
        super(v);
        tv_current_term = (TextView) v.findViewById(R.id.tv_current_term);
        tv_from_to_term = (TextView) v.findViewById(R.id.tv_from_to_term);
        tv_yuce_cars = (TextView) v.findViewById(R.id.tv_yuce_cars);
        tv_next_term = (TextView) v.findViewById(R.id.tv_next_term);
        tv_time = (TextView) v.findViewById(R.id.tv_time);

        // The layout must supply all ten ids tv_ball1 to tv_ball10; findViewById returns null for
        // a missing id, leaving that field null.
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
    }
}
