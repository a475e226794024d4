/*
 * Hosts ChooseLotteryFragment with a back button and a confirm menu action. Confirming asks the
 * fragment to save its selection. When that yields a Lottery, it is broadcast as a
 * LotteryChangedData event on the default EventBus, and the activity closes in every case.
 */
package com.pribevel.gpcapp.activity.lottery;

import android.view.Menu;
import android.view.MenuItem;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.base.PublicBaseActivity;
import com.pribevel.gpcapp.fragment.lottery.ChooseLotteryFragment;
import com.pribevel.gpcapp.http.response.Lottery;

import org.greenrobot.eventbus.EventBus;

public class GPCChooseLotteryAc extends PublicBaseActivity{
    /**
     * Set only in getStartFragment, and the confirm handler relies on that having run.
     */
    ChooseLotteryFragment chooseLotteryFragment;

    @Override
    public BaseFragment getStartFragment() {
        if(chooseLotteryFragment==null){
            chooseLotteryFragment = new ChooseLotteryFragment();
        }
        return chooseLotteryFragment;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(R.string.string_choose_lottery);
        showBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1024 is matched in onOptionsItemSelected; the action always stays in the
        // toolbar.
        menu.add(Menu.NONE,1024, Menu.NONE, "确定").setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(1024==item.getItemId()){
            Lottery saveSelected = chooseLotteryFragment.saveSelectedLottery();
            // A null result posts no event, but the activity still finishes.
            if(saveSelected != null){
                EventBus.getDefault().post(new LotteryChangedData(saveSelected));
            }

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static event that carries the newly saved lottery to subscribers.
     */
    public static class LotteryChangedData{
        private Lottery lottery;

        public LotteryChangedData(Lottery lottery) {
            this.lottery = lottery;
        }

        public Lottery getLottery() {
            return lottery;
        }

        public LotteryChangedData setLottery(Lottery lottery) {
            this.lottery = lottery;
            return this;
        }

    }
}
