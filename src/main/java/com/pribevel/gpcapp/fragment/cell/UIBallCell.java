/*
 * Fills one draw row from a bean: the term number and time text, plus regular and special balls
 * parsed from comma-separated strings. Ball TextViews are inflated on demand and cached in two
 * lists, so a recycled cell reuses them. updateWithBean first hides every cached ball, then
 * reshows or adds as many as the new bean needs.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shanlin.library.sltableview.SLTableViewCell;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.bean.ui.UIBallBean;

import java.util.ArrayList;
import java.util.List;

public class UIBallCell extends SLTableViewCell {

    public final TextView tv_termnumber;
    public final TextView tv_time;
    public final ViewGroup ballContainer;
    public final ViewGroup specialballContainer;

    /**
     * These lists only grow, since views are added and never removed, so each size is the most
     * balls this cell has shown; list order matches container order.
     */
    List<TextView> ballViews = new ArrayList<>();
    List<TextView> specailballViews = new ArrayList<>();

    public UIBallCell(View v) {
        super(v);
        this.tv_termnumber = (TextView) v.findViewById(R.id.tv_termnumber);
        this.tv_time = (TextView) v.findViewById(R.id.tv_time);
        this.ballContainer = (ViewGroup) v.findViewById(R.id.ball_container);
        this.specialballContainer = (ViewGroup) v.findViewById(R.id.specialball_container);
    }


    /**
     * A null bean leaves the cell as it was. Example: after "1,2,3,4,5", binding "7,8" rewrites
     * and reshows the first two views and leaves the other three hidden.
     */
    public void updateWithBean(LayoutInflater layoutInflater, UIBallBean uiBallBean) {
        if (uiBallBean == null) {
            return;
        }
        tv_termnumber.setText(uiBallBean.getTermNumber());
        tv_time.setText(uiBallBean.getTermFullTime());
        hideAllballs();
        // Null or empty numbers leave every regular ball hidden, though the container itself stays
        // visible.
        if (!TextUtils.isEmpty(uiBallBean.getNumbers())) {
            String[] balls = uiBallBean.getNumbers().split(",");
            for (int i = 0; i < balls.length; i++) {
                if (ballViews.size() > i) {
                    ballViews.get(i).setText(balls[i]);
                    ballViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    TextView ballView = (TextView) layoutInflater.inflate(R.layout.component_ball, ballContainer, false);
                    ballView.setText(balls[i]);
                    ballContainer.addView(ballView);
                    ballViews.add(ballView);
                }
            }
        }
        // Unlike the regular row, empty or null special numbers hide the whole container.
        if (!TextUtils.isEmpty(uiBallBean.getSpecialnumbers())) {
            specialballContainer.setVisibility(View.VISIBLE);
            String[] balls = uiBallBean.getSpecialnumbers().split(",");
            for (int i = 0; i < balls.length; i++) {
                if (specailballViews.size() > i) {
                    specailballViews.get(i).setText(balls[i]);
                    specailballViews.get(i).setVisibility(View.VISIBLE);
                } else {
                    TextView ballView = (TextView) layoutInflater.inflate(R.layout.component_specialball, specialballContainer, false);
                    ballView.setText(balls[i]);
                    specialballContainer.addView(ballView);
                    specailballViews.add(ballView);
                }
            }
        } else {
            specialballContainer.setVisibility(View.GONE);
        }
    }

    private void hideAllballs() {
        for (TextView ballView :
                ballViews) {
            ballView.setVisibility(View.GONE);
        }
        for (TextView ballView :
                specailballViews) {
            ballView.setVisibility(View.GONE);
        }
    }
}
