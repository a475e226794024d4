/*
 * Backs an SLTableView with a list of sections held in dataLists, where each section is a list of
 * UI beans, and serves as the table's data source, delegate and cell click listener. Section and
 * row counts come straight from the list sizes. For each position, typeOfIndexPath reads the
 * bean's CellType code, cellForType inflates the matching layout and cell class for that code, and
 * onBindCell casts the bean and cell by the same type and fills the views. The code here only
 * reads dataLists and never fills it, and the click and error callbacks are empty, so content and
 * tap handling must come from elsewhere.
 */
package com.pribevel.gpcapp.base;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.shanlin.library.sltableview.SLIndexPath;
import com.shanlin.library.sltableview.SLTableView;
import com.shanlin.library.sltableview.SLTableViewCell;
import com.shanlin.library.sltableview.SLTableViewDataSource;
import com.shanlin.library.sltableview.SLTableViewDelegate;
import com.shanlin.library.sltableview.SLTableViewLayoutManagerExpand;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.bean.ui.CellType;
import com.pribevel.gpcapp.bean.ui.UIBallBean;
import com.pribevel.gpcapp.bean.ui.UIBaseBean;
import com.pribevel.gpcapp.bean.ui.UIButtonBean;
import com.pribevel.gpcapp.bean.ui.UICarTypeSelectBean;
import com.pribevel.gpcapp.bean.ui.UIChooseLotteryBean;
import com.pribevel.gpcapp.bean.ui.UIHomeCglBean;
import com.pribevel.gpcapp.bean.ui.UIHomeTopDsqBean;
import com.pribevel.gpcapp.bean.ui.UIImageButtonBean;
import com.pribevel.gpcapp.bean.ui.UIImageTitleBean;
import com.pribevel.gpcapp.bean.ui.UIPayBean;
import com.pribevel.gpcapp.bean.ui.UIPlanCglBean;
import com.pribevel.gpcapp.bean.ui.UIPlanContentBean;
import com.pribevel.gpcapp.bean.ui.UIPlanContentYCBean;
import com.pribevel.gpcapp.bean.ui.UIPlanTopDsqBean;
import com.pribevel.gpcapp.bean.ui.UITextBean;
import com.pribevel.gpcapp.bean.ui.UIVipListBean;
import com.pribevel.gpcapp.bean.ui.UIZixunBean;
import com.pribevel.gpcapp.fragment.cell.UIBallCell;
import com.pribevel.gpcapp.fragment.cell.UIButtonCell;
import com.pribevel.gpcapp.fragment.cell.UICarTypeCell;
import com.pribevel.gpcapp.fragment.cell.UIChooseLotteryCell;
import com.pribevel.gpcapp.fragment.cell.UIHomeButtonListCell;
import com.pribevel.gpcapp.fragment.cell.UIHomeCglCell;
import com.pribevel.gpcapp.fragment.cell.UIHomeDsqCell;
import com.pribevel.gpcapp.fragment.cell.UIImageButtonCell;
import com.pribevel.gpcapp.fragment.cell.UIImageTitleCell;
import com.pribevel.gpcapp.fragment.cell.UIPayCell;
import com.pribevel.gpcapp.fragment.cell.UIPlanCglCell;
import com.pribevel.gpcapp.fragment.cell.UIPlanContentCell;
import com.pribevel.gpcapp.fragment.cell.UIPlanContentYCCell;
import com.pribevel.gpcapp.fragment.cell.UIPlanTopDsqCell;
import com.pribevel.gpcapp.fragment.cell.UITextCell;
import com.pribevel.gpcapp.fragment.cell.UIVipListCell;
import com.pribevel.gpcapp.fragment.cell.UIZixunCell;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseFragment extends AbstractBaseFragment implements SLTableViewDataSource, SLTableViewDelegate,SLTableViewLayoutManagerExpand,SLTableViewCell.SLCellViewClickListener {

	protected SLTableView tableView;
	/**
	 * Outer index is the section and inner index is the row. Because of the wildcard, one section
	 * may mix bean types; each bean's own type picks its cell, so no per-section type rule exists.
	 */
	protected ArrayList<List<? extends UIBaseBean>> dataLists = new ArrayList<List<? extends UIBaseBean>>();

	@Override
	public int numberOfSections(SLTableView tableView) {
		// An empty outer list yields zero sections, and then no rows are asked for.
		return dataLists.size();
	}

	@Override
	public int numberOfRowsInSection(SLTableView tableView, int section) {
		// No bounds check here, unlike typeOfIndexPath. The call relies on the table asking only
		// for sections below numberOfSections, otherwise get throws IndexOutOfBoundsException.
		return dataLists.get(section).size();
	}

	@Override
	public int gridSpanSizeOfIndexPath(SLIndexPath indexPath) {
		// Every item takes one span, so in a grid layout each cell fills a single column.
		return 1;
	}

	@Override
	public boolean hiddenHeaderInSection(SLTableView tableView, int section) {
		// Headers are hidden for every section, so the null titles and views returned below never
		// have to supply header content.
		return true;
	}

	@Override
	public boolean hiddenFooterInSection(SLTableView tableView, int section) {
		// Footers are hidden the same way for every section.
		return true;
	}

	@Override
	public String titleForHeaderInSection(SLTableView tableView, int section) {
		return null;
	}

	@Override
	public String titleForFooterInSection(SLTableView tableView, int section) {
		return null;
	}

	@Override
	public View viewForFooterInSection(SLTableView tableView, int section) {
		return null;
	}

	@Override
	public View viewForHeaderInSection(SLTableView tableView, int section) {
		return null;
	}

	@Override
	public int typeOfIndexPath(SLTableView tableView, SLIndexPath indexPath) {
		int section = indexPath.getSection();
		int row = indexPath.getRow();
		// -99999 marks an index path outside the data
		if(section > dataLists.size() - 1) return -99999;
		// For example, with two sections of sizes 3 and 1, index path (1, 1) passes the section
		// check since 1 is not above 1, but row 1 is above 0, so -99999 is returned.
		if(row > dataLists.get(section).size() - 1) return -99999;
		// The bean's CellType enum yields the integer code that the table later hands to
		// cellForType, which turns it back into the enum with byCellType.
		return dataLists.get(section).get(row).getType().getCellType();
	}

	@Override
	public void getItemOffsets(Rect rect, SLIndexPath indexPath) {

	}

	@Override
	public SLTableViewCell cellForType(SLTableView tableView, ViewGroup parent,
			int cellType) {
		// This decoding must stay the inverse of getCellType, or the wrong layout is built for a
		// bean.
		CellType type = CellType.byCellType(cellType);
		SLTableViewCell cell = null;
		View layout = null;
		switch (type) {
			case TYPE_BALL:
				// Inflating with the parent but attachToRoot false gives the view the parent's
				// layout params while leaving attachment to the table.
				layout = inflater.inflate(R.layout.view_cell_ball, parent, false);
				cell = new UIBallCell(layout);
				break;
			case TYPE_BUTTON:
				layout = inflater.inflate(R.layout.view_cell_button, parent, false);
				cell = new UIButtonCell(layout);
				break;
			case TYPE_HOME_BUTTON_LIST:
				layout = inflater.inflate(R.layout.view_cell_home_button_list, parent, false);
				cell = new UIHomeButtonListCell(layout);
				break;
			case TYPE_IMAGE_TITLE:
				layout = inflater.inflate(R.layout.view_cell_image_title, parent, false);
				cell = new UIImageTitleCell(layout);
				break;
			case TYPE_IMAGE_BUTTON:
				layout = inflater.inflate(R.layout.cell_image_button, parent, false);
				cell = new UIImageButtonCell(layout);
				break;
			case TYPE_VIP_LIST:
				layout = inflater.inflate(R.layout.view_cell_vip_list, parent, false);
				cell = new UIVipListCell(layout);
				break;
			case TYPE_HOME_TOP_DSQ:
				layout = inflater.inflate(R.layout.view_cell_home_top_dsq, parent, false);
				cell = new UIHomeDsqCell(layout);
				break;
			case TYPE_TEXT:
				layout = inflater.inflate(R.layout.view_cell_text, parent, false);
				cell = new UITextCell(layout);
				break;
			case TYPE_CARTYPE_SELECT:
				layout = inflater.inflate(R.layout.view_cell_car_type_select, parent, false);
				cell = new UICarTypeCell(layout);
				break;
			case TYPE_PLAN_TOP_DSQ:
				layout = inflater.inflate(R.layout.view_cell_plan_top_dsq, parent, false);
				cell = new UIPlanTopDsqCell(layout);
				break;
			case TYPE_PLAN_CGL:
				layout = inflater.inflate(R.layout.view_cell_plan_cgl, parent, false);
				cell = new UIPlanCglCell(layout);
				break;
			case TYPE_PLAN_CONTENT:
				layout = inflater.inflate(R.layout.view_cell_plan_content, parent, false);
				cell = new UIPlanContentCell(layout);
				break;
			case TYPE_PLAN_CONTENT_YC:
				layout = inflater.inflate(R.layout.view_cell_plan_content_yc, parent, false);
				cell = new UIPlanContentYCCell(layout);
				break;
			case TYPE_HOME_CGL:
				layout = inflater.inflate(R.layout.view_cell_home_cgl, parent, false);
				cell = new UIHomeCglCell(layout);
				break;
			case TYPE_PAY:
				layout = inflater.inflate(R.layout.view_cell_pay, parent, false);
				cell = new UIPayCell(layout);
				break;
			case TYPE_ZIXUN:
				layout = inflater.inflate(R.layout.view_cell_zixun, parent, false);
				cell = new UIZixunCell(layout);
				break;
			case TYPE_CHOOSE_LOTTERY:
				layout = inflater.inflate(R.layout.view_cell_choose_lottery, parent, false);
				cell = new UIChooseLotteryCell(layout);
				break;
		}
		// Any enum constant without a case here leaves cell null, so a new CellType needs both a
		// branch here and one in onBindCell.
		return cell;
	}

	@Override
	public void onBindCell(SLTableView tableView, SLTableViewCell cell,
			SLIndexPath indexPath, int cellType) {
		int section = indexPath.getSection();
		int row = indexPath.getRow();
		// Positions outside dataLists are skipped silently, matching the -99999 guard in
		// typeOfIndexPath.
		if(section > dataLists.size() - 1) return;
		if(row > dataLists.get(section).size() - 1) return;
		UIBaseBean bean = dataLists.get(section).get(row);
		// The switch uses the bean's type, not the cellType argument, and each branch casts the
		// cell. This holds only if cellForType built the cell from that same type, otherwise the
		// cast throws ClassCastException.
		switch (bean.getType()) {
			case TYPE_BALL:
				UIBallBean ballBean = (UIBallBean) bean;
				((UIBallCell) cell).updateWithBean(getLayoutInflater(),ballBean);
				break;
			case TYPE_BUTTON:
				UIButtonBean buttonBean = (UIButtonBean) bean;
				UIButtonCell buttonCell = (UIButtonCell) cell;
				buttonCell.button_layout.setBackgroundDrawable(buttonBean.getDrawable());
				buttonCell.title_text.setText(buttonBean.getTitle());
				// Taps on the whole button area are reported to this fragment's onCellViewClick.
				buttonCell.bindCellViewClick(buttonCell.button_layout,this);
				break;
			case TYPE_HOME_BUTTON_LIST:
				UIHomeButtonListCell homeButtonListCell = (UIHomeButtonListCell) cell;
				homeButtonListCell.bindCellViewClick(homeButtonListCell.tv_buyvip,this,1);//1==购买会员
				homeButtonListCell.bindCellViewClick(homeButtonListCell.tv_editplan,this,2);//2==修改方案
				homeButtonListCell.bindCellViewClick(homeButtonListCell.tv_planinfo,this,3);//修改方案说明
				homeButtonListCell.bindCellViewClick(homeButtonListCell.tv_changplan,this,4);//更换方案
				break;
			case TYPE_IMAGE_TITLE:
				UIImageTitleBean imageTitleBean = (UIImageTitleBean) bean;
				UIImageTitleCell imageTitleCell = (UIImageTitleCell) cell;
				imageTitleCell.icon_image.setBackgroundDrawable(imageTitleBean.getDrawable());
				imageTitleCell.title_text.setText(imageTitleBean.getTitle());
				imageTitleCell.tv_desc.setText(imageTitleBean.getDesc());
				// When hiddenNext is true the indicator is set to GONE, which also frees its
				// space, and otherwise it is shown.
				imageTitleCell.iv_indicator.setVisibility(imageTitleBean.isHiddenNext() ? View.GONE : View.VISIBLE);
				imageTitleCell.bindCellViewClick(imageTitleCell.root_layout,this);
				break;
			case TYPE_IMAGE_BUTTON:
				UIImageButtonBean imageButtonBean = (UIImageButtonBean) bean;
				UIImageButtonCell imageButtonCell = (UIImageButtonCell) cell;
				imageButtonCell.iv_image.setBackgroundDrawable(imageButtonBean.getDrawable());
				imageButtonCell.tv_title.setText(imageButtonBean.getTitle());
				imageButtonCell.tv_desc.setText(imageButtonBean.getDesc());
				imageButtonCell.bindCellViewClick(imageButtonCell.ll_root,this);
				break;
			case TYPE_VIP_LIST:
				final UIVipListBean vipListBean = (UIVipListBean) bean;
				UIVipListCell vipListCell = (UIVipListCell) cell;
				// Appending an empty string turns any value into a String, with null becoming
				// "null". If a getter returned an int, passing it directly would pick the
				// setText(int) overload that looks up a string resource id.
				vipListCell.tv_name.setText(vipListBean.getViptypename() + "");
				vipListCell.tv_price.setText(vipListBean.getViptypeprice() + "");
				vipListCell.tv_currentprice.setText(vipListBean.getViptypecurrentprice() + "");
				vipListCell.tv_desc.setText(vipListBean.getDesc());

				//中划线，用来表示原价
				vipListCell.tv_price.getPaint().setAntiAlias(true);
				// OR-ing keeps the paint's existing flags and adds strike-through. The flag is
				// never cleared, which suits a cell type that always shows a struck-out price.
				vipListCell.tv_price.getPaint().setFlags(vipListCell.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

				//设置背景颜色
				vipListCell.ll_root.setBackgroundResource(vipListBean.getBgcolor());
				// Both branches set visibility because a cell created once may be bound again to
				// another bean, and without the else a stale selection mark could stay visible.
				if (vipListBean.isSelect()){
					vipListCell.rl_select.setVisibility(View.VISIBLE);
				}else{
					vipListCell.rl_select.setVisibility(View.GONE);
				}

				vipListCell.bindCellViewClick(vipListCell.ll_root,this);

				break;

			case TYPE_HOME_TOP_DSQ:
				UIHomeTopDsqBean entrance = (UIHomeTopDsqBean) bean;
				UIHomeDsqCell dsqCell = (UIHomeDsqCell) cell;
				// All field binding for this type lives in the cell's own updateWithBean.
				dsqCell.updateWithBean(entrance);
				break;
			case TYPE_TEXT:
				UITextBean textbean = (UITextBean) bean;
				UITextCell textCell = (UITextCell) cell;
				textCell.tv_text.setText(textbean.getText());

				break;
			case TYPE_CARTYPE_SELECT:
				UICarTypeSelectBean carTypeSelectBean = (UICarTypeSelectBean) bean;
				UICarTypeCell carTypeCell = (UICarTypeCell) cell;

				carTypeCell.tv_text.setText(carTypeSelectBean.getTitle());
				carTypeCell.bindCellViewClick(carTypeCell.ll_car_root,this);
				break;

			case TYPE_PLAN_TOP_DSQ:
				UIPlanTopDsqBean uiPlanTopDsqBean = (UIPlanTopDsqBean) bean;
				UIPlanTopDsqCell uiPlanTopDsqCell = (UIPlanTopDsqCell) cell;
				//本期预测
				uiPlanTopDsqCell.tv_current_term.setText(uiPlanTopDsqBean.getCurrentTerm());
				uiPlanTopDsqCell.tv_from_to_term.setText(uiPlanTopDsqBean.getFromToTerm());
				uiPlanTopDsqCell.tv_next_term.setText(uiPlanTopDsqBean.getNextTerm());
				uiPlanTopDsqCell.tv_time.setText(uiPlanTopDsqBean.getTime());
				uiPlanTopDsqCell.tv_yuce_cars.setText(uiPlanTopDsqBean.getYuceCars());

				// The cars string is split on commas. Only exactly ten pieces fill the balls, so
				// "3,7,1,10,2,5,9,4,6,8" puts 3 in tv_ball1 through 8 in tv_ball10. A null string
				// or any other count leaves the ball texts as they were.
				String[] numbers = uiPlanTopDsqBean.getCars()==null?null:uiPlanTopDsqBean.getCars().split(",");
				if(numbers!=null && numbers.length == 10){
					uiPlanTopDsqCell.tv_ball1.setText(numbers[0]);
					uiPlanTopDsqCell.tv_ball2.setText(numbers[1]);
					uiPlanTopDsqCell.tv_ball3.setText(numbers[2]);
					uiPlanTopDsqCell.tv_ball4.setText(numbers[3]);
					uiPlanTopDsqCell.tv_ball5.setText(numbers[4]);
					uiPlanTopDsqCell.tv_ball6.setText(numbers[5]);
					uiPlanTopDsqCell.tv_ball7.setText(numbers[6]);
					uiPlanTopDsqCell.tv_ball8.setText(numbers[7]);
					uiPlanTopDsqCell.tv_ball9.setText(numbers[8]);
					uiPlanTopDsqCell.tv_ball10.setText(numbers[9]);
				}
				break;
			case TYPE_PLAN_CGL:
				UIPlanCglBean uiPlanCglBean = (UIPlanCglBean) bean;
				UIPlanCglCell uiPlanCglCell = (UIPlanCglCell) cell;
				uiPlanCglCell.tv_right.setText(uiPlanCglBean.getRightRateDesc());
				uiPlanCglCell.tv_term_right_count.setText(uiPlanCglBean.getTermRightDescn());

				break;
			case TYPE_PLAN_CONTENT:
				UIPlanContentBean uiPlanContentBean = (UIPlanContentBean) bean;
				UIPlanContentCell uiPlanContentCell = (UIPlanContentCell) cell;
				uiPlanContentCell.tv_from_to_term.setText(uiPlanContentBean.getFromToTerm());
				uiPlanContentCell.tv_yuce_cars.setText(uiPlanContentBean.getYuceCars());
				uiPlanContentCell.tv_right_number.setText(uiPlanContentBean.getRightNumber());
				uiPlanContentCell.tv_right_cars.setText(uiPlanContentBean.getRightCars());
				uiPlanContentCell.tv_right_term.setText(uiPlanContentBean.getRightTerm());
				// isRight picks one of two labels, each with its own text colour and oval
				// background, green for true and red for false. Both branches set all three so a
				// rebound cell never keeps the old state.
				if(uiPlanContentBean.isRight()){
					uiPlanContentCell.tv_right.setText("中");
					uiPlanContentCell.tv_right.setTextColor(context.getResources().getColor(R.color.color_green));
					uiPlanContentCell.tv_right.setBackground(context.getResources().getDrawable(R.drawable.bg_oval_green));
				}else{
					uiPlanContentCell.tv_right.setText("挂");
					uiPlanContentCell.tv_right.setTextColor(context.getResources().getColor(R.color.color_red));
					uiPlanContentCell.tv_right.setBackground(context.getResources().getDrawable(R.drawable.bg_oval_red));
				}
				break;
			case TYPE_PLAN_CONTENT_YC:
				UIPlanContentYCBean uiPlanContentYCBean = (UIPlanContentYCBean) bean;
				UIPlanContentYCCell uiPlanContentYCCell = (UIPlanContentYCCell) cell;
				uiPlanContentYCCell.tv_from_to_term.setText(uiPlanContentYCBean.getFromToTerm());
				uiPlanContentYCCell.tv_yuce_cars.setText(uiPlanContentYCBean.getYuceCars());
				break;
			case TYPE_HOME_CGL:
				UIHomeCglBean uiHomeCgl = (UIHomeCglBean) bean;
				UIHomeCglCell uiHomeCglCell = (UIHomeCglCell) cell;

				// getName must not be null because split is called on it directly. "A-B" puts A in
				// tv_name and B in tv_weizhi_name, parts after the second are ignored, and a name
				// with no dash leaves both views unchanged.
				String[] strings = uiHomeCgl.getName().split("-");
				if (strings !=null ){
					if(strings.length >= 2){
						uiHomeCglCell.tv_name.setText(strings[0]);
						uiHomeCglCell.tv_weizhi_name.setText(strings[1]);
					}
				}
				uiHomeCglCell.tv_from_to_term.setText(uiHomeCgl.getFromToTerm());
				// The numeric rate drives the percent widget, while the separate success-rate
				// string fills the caption.
				uiHomeCglCell.tv_success_rate.setPercent(uiHomeCgl.getRate());
				uiHomeCglCell.tv_success_text.setText(uiHomeCgl.getSuccessRate());
				uiHomeCglCell.tv_yuce_cars.setText(uiHomeCgl.getYuceCars());

				uiHomeCglCell.bindCellViewClick(uiHomeCglCell.ll_root,this);
				break;
			case TYPE_PAY:
				UIPayCell uiPayCell = (UIPayCell) cell;
				UIPayBean uiPayBean = (UIPayBean) bean;
				uiPayCell.iv_logo.setBackgroundDrawable(uiPayBean.getLogo());
				uiPayCell.tv_name.setText(uiPayBean.getTitle());
				uiPayCell.tv_desc.setText(uiPayBean.getDesc());
				uiPayCell.bindCellViewClick(uiPayCell.ll_root, this);

				break;
			case TYPE_ZIXUN:
				UIZixunCell uiZixunCell = (UIZixunCell) cell;
				UIZixunBean uiZixunBean = (UIZixunBean) bean;
				// The asset path is zixun, then the bean's index, then the picture name, so index
				// 3 with picture a.png opens zixun/3/a.png. Try-with-resources closes the stream.
				// On IOException only the image keeps its old background, and the text fields
				// below are still bound.
				try (InputStream picture = context.getAssets().open("zixun" + File.separator + uiZixunBean.getIndex() + File.separator+uiZixunBean.getPic())) {
					uiZixunCell.iv_image.setBackgroundDrawable(Drawable.createFromStream(picture,null));
				} catch (IOException e) {
					e.printStackTrace();
				}
				uiZixunCell.tv_title.setText(uiZixunBean.getTitle());
				uiZixunCell.tv_type.setText(uiZixunBean.getZixuntype());
				uiZixunCell.tv_desc.setText(uiZixunBean.getDesc());
				uiZixunCell.bindCellViewClick(uiZixunCell.ll_root,this);

				break;
			case TYPE_CHOOSE_LOTTERY:
				UIChooseLotteryCell uiChooseLotteryCell = (UIChooseLotteryCell)cell;
				UIChooseLotteryBean uiChooseLotteryBean = (UIChooseLotteryBean) bean;
				if (uiChooseLotteryBean.isSelected()) {
					// Selected and unselected states each set both background and text colour, so
					// a reused cell is fully reset.
					uiChooseLotteryCell.lotteryItem.setBackground(getResources().getDrawable(R.drawable.lottery_item_selected_bg));
					uiChooseLotteryCell.lotteryItem.setTextColor(getResources().getColor(R.color.color_white));
				} else {
					uiChooseLotteryCell.lotteryItem.setBackground(getResources().getDrawable(R.drawable.lottery_item_bg));
					uiChooseLotteryCell.lotteryItem.setTextColor(getResources().getColor(R.color.color_text_grey_dark));
				}
				// Unlike the other bindings, this one also passes the bean itself along with the
				// view.
				uiChooseLotteryCell.bindCellViewClick(uiChooseLotteryCell.lotteryItem,RecyclerBaseFragment.this,uiChooseLotteryBean);
				uiChooseLotteryCell.lotteryItem.setText(uiChooseLotteryBean.getLotteryName());
				break;
		}
	}

	/**
	 * Empty default, so value errors reported by the table are ignored unless this method is
	 * overridden.
	 */
	@Override
	public void onCellValueError(SLTableView tableView,
			SLIndexPath indexPath, Object value) {

	}

	/**
	 * Every binding above routes taps here, and this default does nothing, so reacting to a click
	 * needs an override.
	 */
	@Override
	public void onCellViewClick(View view, SLIndexPath indexPath, Object value) {

	}

	/**
	 * A no-op is enough while hiddenHeaderInSection returns true for every section.
	 */
	@Override
	public void onBindHeaderInSection(SLTableView tableView, View header,
			int section) {

	}

	/**
	 * Likewise, footers are hidden for every section.
	 */
	@Override
	public void onBindFooterInSection(SLTableView tableView, View footer,
			int section) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Runs at most once, when the garbage collector finalizes the fragment, and the list is
		// cleared only after super.finalize returns.
		dataLists.clear();
	}
}
