/*
 * Caches the child views of one payment-option row in a RecyclerView list: an icon, a title, a
 * description, a radio button and an overlay view. Each is looked up once in the constructor and
 * held in a final public field.
 */
package com.pribevel.gpcapp.fragment.cell;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pribevel.gpcapp.R;

public class PayTypeHolder extends RecyclerView.ViewHolder {
    public final ImageView ivPayTypeIcon;
    public final TextView tvPayTypeTitle;
    public final TextView tvPayTypeDes;
    public final RadioButton rbPayType;
    public final View vPayTypeMask;

    public PayTypeHolder(View itemView) {
        super(itemView);
        ivPayTypeIcon = (ImageView) itemView.findViewById(R.id.ivPayTypeIcon);
        tvPayTypeTitle = (TextView) itemView.findViewById(R.id.tvPayTypeTitle);
        tvPayTypeDes = (TextView) itemView.findViewById(R.id.tvPayTypeDes);
        rbPayType = (RadioButton) itemView.findViewById(R.id.rbPayType);
        // No cast is needed here, because the field is typed as a plain View and accepts any view
        // class the layout uses.
        vPayTypeMask = itemView.findViewById(R.id.vPayTypeMask);
    }
}
