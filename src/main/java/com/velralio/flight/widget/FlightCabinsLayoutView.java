/*
 * Lists the cabin price rows of one cabin product as a vertical stack of inflated row views.
 * setData stores the type and listeners, adds an optional title header, then inflates one row per
 * CabinPrice, fills it through ViewHelper and bindDataToView, and appends it. Book and rule taps
 * go to the listeners given to setData. For types 2 and 3 whose two price lists differ in size,
 * handleItemChange rebuilds the rows from the other list with a transition and reports a scroll
 * offset to the OnItemStateChangeListner. setData must run before handleItemChange or
 * setServiceLabelLabelData.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velralio.android.flight.R;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.CabinProduct;
import com.velralio.flight.entity.response.CabinPrice;
import com.velralio.flight.entity.response.DirectSaleIcon;
import com.velralio.flight.entity.response.FlightServiceLabelResp;
import com.velralio.flight.entity.response.PromptLabel;
import com.velralio.flight.manager.FlightConfigManager;
import com.velralio.flight.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Iterator;
import java.util.List;

/**
 * Child order matters: index 0 is the title header when productTitle is non-empty, and every later
 * child is one cabin row. handleExpandTipClick removes and rebuilds rows starting after that
 * header count.
 */
public class FlightCabinsLayoutView extends LinearLayout {

    /**
     * Codes read from FlightConfigManager.isBaby: "1" shows the child price, "2" the infant price,
     * and "3" both. Any other value, or an empty one, shows neither.
     */
    private static final String CHILD = "1";
    private static final String BABY = "2";
    private static final String BABY_CHILD = "3";

    private CabinBookListener mListener;
    private PolicyRulesListener pListener;
    private OnItemStateChangeListner iListner;
    /**
     * Set by setData. Types 2 and 3 start from cabinPrices and may expand. Any other type shows
     * allCabinPrices, and types 0 and 1 also change the first row's split line and the itinerary
     * text.
     */
    private int type;
    /**
     * Stays null unless setData finds both price lists with different sizes; only then does
     * handleItemChange forward to handleExpandTipClick.
     */
    private HandleItem handleItem;

    /**
     * Filled by setServiceLabelLabelData and read by the row click listeners only when a rule link
     * is tapped. It may therefore be set after the rows are built; until then null is passed on.
     */
    private FlightServiceLabelResp.FlightCabinServiceLabel cabinServiceLabel;

    public FlightCabinsLayoutView(Context context) {
        super(context);
    }

    public FlightCabinsLayoutView(Context c, @Nullable AttributeSet attrs) {
        super(c, attrs);
    }

    public FlightCabinsLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param type safe trip->2,vip ticket->3
     */
    public void setData(int type, CabinProduct cp, @NonNull CabinBookListener listener,
                        @NonNull PolicyRulesListener pListener) {
        // cp must be non-null, since its fields are read at once. Nothing already in the view is
        // removed, so a second call appends another header and another set of rows.
        this.type = type;
        this.mListener = listener;
        this.pListener = pListener;
        if (!TextUtils.isEmpty(cp.productTitle)) {
            // Inflating with this view as root attaches the header as the first child, ahead of
            // the rows added below.
            LayoutInflater.from(getContext()).inflate(R.layout.flights_info_list_cabin_header_view, this);
            TextView productTitle = (TextView) findViewById(R.id.tv_cabin_product_title);
            productTitle.setText(cp.productTitle);
        }

        Iterator iterator = null;
        // For example, type 2 with three cabinPrices and five allCabinPrices shows three rows
        // here, while type 0 with the same product shows five.
        if (type == 2 || type == 3) {
            if (cp.cabinPrices != null) {
                iterator = cp.cabinPrices.iterator();
            }
        } else {
            if (cp.allCabinPrices != null) {
                iterator = cp.allCabinPrices.iterator();
            }
        }
        if (iterator != null) {
            int index = 0;
            while (iterator.hasNext()) {
                CabinPrice cabinPrice = (CabinPrice) iterator.next();
                // attachToRoot false gives layout params for this parent without attaching the
                // row, so the row is filled first and added with addView after binding.
                View child_info_cabin_view = LayoutInflater.from(getContext()).inflate(R.layout.flights_info_cabin_view, this, false);
                ViewHelper viewHelper = new ViewHelper(child_info_cabin_view);
                bindDataToView(cabinPrice, cp, viewHelper, index);
                this.addView(child_info_cabin_view);
                index++;
            }
        }
        if (type == 2 || type == 3) {
            //插入按钮监听事件
            if (cp.cabinPrices != null && cp.allCabinPrices != null && cp.cabinPrices.size() != cp.allCabinPrices.size()) {
                // The toggle exists only when both lists are non-null and their sizes differ. With
                // equal sizes, such as four and four, handleItemChange does nothing. The listener
                // keeps cp so the rows can be rebuilt later.
                handleItem = new HandleItem() {
                    @Override
                    public void handleItem(int type) {
                        handleExpandTipClick(type, cp);
                    }
                };
            }
        }
    }


    private void bindDataToView(final CabinPrice cabinPrice, final CabinProduct cp, ViewHelper viewHelper, int index) {
        // Any exception is printed and the partly bound row is hidden. Both callers still add the
        // row.
        try {
            // Only the first row of types 0 and 1 drops its top split line. handleExpandTipClick
            // passes 0 for every row, but that path is only reached for types 2 and 3, so this
            // check never fires there.
            if (index == 0 && (type == 0 || type == 1)) {
                viewHelper.cabin_split_line.setVisibility(View.GONE);
            }
            //nameTemplate 不要隐藏
            DirectSaleIcon nameTemplate = cabinPrice.nameTemplate;
            if (nameTemplate != null) {
                // displayImage still runs when the icon URL is empty; only the visibility depends
                // on it.
                viewHelper.iv_cabin_icon.setVisibility(TextUtils.isEmpty(nameTemplate.iconUrl) ? View.GONE : View.VISIBLE);
                ImageLoader.getInstance().displayImage(nameTemplate.iconUrl, viewHelper.iv_cabin_icon, Utils.imageLoaderOptions);
                if (type == 1) {
                    viewHelper.tv_cabin_class_name.setText("艺龙特惠");
                } else {
                    // Types other than 1 show discountDesc unless it is all digits, e.g. "85", in
                    // which case cabinClassName is shown. TextUtils.isDigitsOnly is also true for
                    // an empty string, so an empty discountDesc falls back the same way.
                    viewHelper.tv_cabin_class_name.setText(TextUtils.isDigitsOnly(nameTemplate.discountDesc) ? cabinPrice.cabinClassName : nameTemplate.discountDesc);
                }
            }
            if (!TextUtils.isEmpty(cabinPrice.tagURL)) {
                viewHelper.flight_info_top_label.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(cabinPrice.tagURL, viewHelper.flight_info_top_label);
            }
            String mainPriceStr = String.valueOf(cabinPrice.adultSalePrice);
            viewHelper.main_price.setText(mainPriceStr);
            // Only the value 1 turns on fake bold; each row is freshly inflated, so no reset is
            // needed otherwise.
            if (cabinPrice.boldPrice == 1) {
                viewHelper.main_price.getPaint().setFakeBoldText(true);
            }
            // A double order entrance shows the second book button with its caption and hides the
            // child and infant price lines, whatever the isBaby setting.
            if (cabinPrice.doubleOrderEntrance != null) {
                viewHelper.normal_book.setVisibility(View.VISIBLE);
                viewHelper.tv_insurance.setText(cabinPrice.doubleOrderEntrance.descUnderThePrice);
                //隐藏价格
                viewHelper.ll_child_price.setVisibility(View.GONE);
                viewHelper.ll_baby_price.setVisibility(View.GONE);

                if (cabinPrice.doubleOrderEntrance.showArrow) {
                    viewHelper.normal_book.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.normal_book_arrow, 0);
                    viewHelper.normal_book.setCompoundDrawablePadding(Utils.dip2px(getContext(), 2));
                }

            } else {
                viewHelper.normal_book.setVisibility(View.GONE);
                int childVisible = View.GONE;
                int babyVisible = View.GONE;
                FlightConfigManager configManager = FlightConfigManager.getInstance(getContext());
                String isBay = configManager.isBaby;
                if (!TextUtils.isEmpty(isBay)) {
                    switch (isBay) {
                        case BABY:
                            babyVisible = View.VISIBLE;
                            break;
                        case CHILD:
                            childVisible = View.VISIBLE;
                            break;
                        case BABY_CHILD:
                            babyVisible = View.VISIBLE;
                            childVisible = View.VISIBLE;
                            break;
                    }
                }
                // Both price texts are set even when their lines stay hidden.
                viewHelper.tv_baby_price.setText(String.format("¥%s", cabinPrice.infantSalePrice));
                viewHelper.tv_child_price.setText(String.format("¥%s", cabinPrice.childSalePrice));
                viewHelper.ll_baby_price.setVisibility(babyVisible);
                viewHelper.ll_child_price.setVisibility(childVisible);
                // The container shows when either price line shows. Equal visibilities pass
                // through, and a mixed pair, such as child VISIBLE and infant GONE, yields
                // VISIBLE.
                viewHelper.child_baby_price_view.setVisibility(babyVisible == childVisible
                        ? babyVisible : View.VISIBLE);
                //儿童和婴儿价格都显示时才显示分割线
                viewHelper.child_price_split_line.setVisibility(babyVisible == childVisible ? babyVisible : View.GONE);
            }
            // A ticketCount of 0 greys the button and shows the sold-out text. A count of 1 to 9
            // shows the remaining count in red; e.g. 5 gives "仅5张", since %1s only pads to width
            // one. A count of 10 or more, or any negative count, hides the count.
            if (cabinPrice.ticketCount == 0) {
                viewHelper.ll_cabin_item_book.setBackgroundResource(R.drawable.cabin_list_item_book_bg_grey);
                viewHelper.tv_tik_number_item.setVisibility(View.VISIBLE);
                viewHelper.tv_tik_number_item.setText("已售完");
                viewHelper.tv_tik_number_item.setTextColor(getResources().getColor(R.color.common_light_gray));
            } else if (cabinPrice.ticketCount > 0 && cabinPrice.ticketCount < 10) {
                viewHelper.tv_tik_number_item.setVisibility(View.VISIBLE);
                viewHelper.tv_tik_number_item.setText(String.format("仅%1s张", cabinPrice.ticketCount));
                viewHelper.ll_cabin_item_book.setBackgroundResource(R.drawable.cabin_list_item_book_bg);
                viewHelper.tv_tik_number_item.setTextColor(getResources().getColor(R.color.common_red));
            } else {
                viewHelper.tv_tik_number_item.setVisibility(View.GONE);
                viewHelper.ll_cabin_item_book.setBackgroundResource(R.drawable.cabin_list_item_book_bg);
            }
            if (cabinPrice.ticketCount == 0) {
                // Sold-out rows get no book listeners. In this case the itinerary and refund links
                // also get no listener and keep their layout visibility.
                viewHelper.ll_cabin_item_book.setOnClickListener(null);
                viewHelper.normal_book.setOnClickListener(null);
            } else {
                viewHelper.ll_cabin_item_book.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CabinPrice object itself is changed before it is handed to the
                        // listener. When a double order entrance exists, from is 3 and
                        // configAddition is 1; otherwise from is 1.
                        if (cabinPrice.doubleOrderEntrance != null) {
                            cabinPrice.doubleOrderEntrance.configAddition = 1;
                            cabinPrice.from = 3;
                        } else {
                            cabinPrice.from = 1;
                        }
                        mListener.book(cabinPrice);
                        EventReportTools.sendPageSpotEvent("FlightDetailPage", "XDetailInsureEnter");
                    }
                });
                viewHelper.normal_book.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // normal_book is only made visible when doubleOrderEntrance is non-null,
                        // and a GONE view takes no clicks, so this path runs with it set. It marks
                        // configAddition 2 and from 2.
                        cabinPrice.doubleOrderEntrance.configAddition = 2;
                        cabinPrice.from = 2;
                        mListener.book(cabinPrice);
                        EventReportTools.sendPageSpotEvent("FlightDetailPage", "XDetailGeneralEnter");
                    }
                });

                viewHelper.tv_itinerary.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cabinServiceLabel is read from the field at click time, not when the row
                        // is bound.
                        goPolicyRule(cabinPrice, cp.productTitle, cabinServiceLabel);
                    }
                });
                viewHelper.flights_site_change_list_item_cabin.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goPolicyRule(cabinPrice, cp.productTitle, cabinServiceLabel);
                    }

                });
                //改签规则
                if (TextUtils.isEmpty(cabinPrice.refundOrChangeDes)) {
                    viewHelper.flights_site_change_list_item_cabin.setVisibility(View.GONE);
                } else {
                    viewHelper.flights_site_change_list_item_cabin.setVisibility(View.VISIBLE);
                    viewHelper.flights_site_change_list_item_cabin.setText(cabinPrice.refundOrChangeDes);
                }

                // Type 0 always shows the itinerary link; other types hide it when provideBillDes
                // is empty. Types 0 and 1 prefer cabinClassName as its text, so type 0 with both
                // values empty shows an empty link.
                if (TextUtils.isEmpty(cabinPrice.provideBillDes) && type != 0) {
                    viewHelper.tv_itinerary.setVisibility(View.GONE);
                } else {
                    viewHelper.tv_itinerary.setVisibility(View.VISIBLE);
                    if ((type == 0 || type == 1) && !TextUtils.isEmpty(cabinPrice.cabinClassName)) {
                        viewHelper.tv_itinerary.setText(cabinPrice.cabinClassName);
                    } else {
                        viewHelper.tv_itinerary.setText(cabinPrice.provideBillDes);
                    }
                }

                // The split line shows only when both links are VISIBLE. The arrow shows when
                // either link is VISIBLE and hides only when both are GONE.
                viewHelper.policy_rule_split_line.setVisibility(viewHelper.tv_itinerary.getVisibility() == viewHelper.flights_site_change_list_item_cabin.getVisibility()
                        ? viewHelper.tv_itinerary.getVisibility() : View.GONE);
                viewHelper.iv_policyrule_arrow.setVisibility(viewHelper.tv_itinerary.getVisibility() == viewHelper.flights_site_change_list_item_cabin.getVisibility()
                        ? (viewHelper.flights_site_change_list_item_cabin.getVisibility() == View.GONE ? View.GONE : View.VISIBLE)
                        : View.VISIBLE
                );
            }
            /**
             * 生成标签
             */
            generateLabel(cabinPrice, viewHelper);
        } catch (Exception e) {
            // Catching here lets the caller's loop go on to the next price, so one bad entry costs
            // only its own row.
            e.printStackTrace();
            viewHelper.rootView.setVisibility(View.GONE);
        }
    }


    /**
     * Adds up to six label chips from promptLabels, styled grey with 11sp text and a 10dp corner
     * unless the label gives its own text or border color. With three or fewer chips and both
     * price lines GONE, it shows the blank top space and pads normal_book's top by that space's
     * height.
     */
    private void generateLabel(CabinPrice cabinPrice, ViewHelper viewHelper) {
        final List<PromptLabel> labels = cabinPrice.promptLabels;
        if (labels != null) {
            viewHelper.flight_info_label.setVisibility(View.VISIBLE);
            for (int i = 0; i < labels.size(); i++) {
                // Indexes 6 and up are skipped, so eight labels yield six chips.
                if (i >= 6) {
                    continue;
                }
                PromptLabel label = labels.get(i);
                GradientTextViewBuilder builder = new GradientTextViewBuilder(getContext())
                        .setText(label.title)
                        .setTextSize(11)
                        .setTextColor("#9B9B9B")
                        .setStrokeColor("#9B9B9B")
                        .setCornerRadius(Utils.dip2px(getContext(), 10))
                        .setBgAlpha(label.borderTransparency);

                if (!TextUtils.isEmpty(label.color)) {
                    builder.setTextColor(label.color);
                }
                if (!TextUtils.isEmpty(label.borderColor)) {
                    builder.setStrokeColor(label.borderColor);
                }
                TextView tv = builder.build();
                int hori = Utils.dip2px(getContext(), 6);
                int verti = Utils.dip2px(getContext(), 3);
                tv.setPadding(hori, verti, hori, verti);
                viewHelper.flight_info_label.addView(tv);
            }
        }
        // Counts the flow layout's children, so four or more chips skip the placeholder spacing.
        if (viewHelper.flight_info_label.getChildCount() > 3) {
            return;
        }
        //儿童和婴儿不显示,占位置
        if (viewHelper.ll_baby_price.getVisibility() == viewHelper.ll_child_price.getVisibility() && viewHelper.ll_baby_price.getVisibility() == View.GONE) {
            viewHelper.flowlayout_blank_top_space.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = viewHelper.flowlayout_blank_top_space.getLayoutParams();
            if (null != params) {
                viewHelper.normal_book.setPadding(0, params.height, 0, 0);
            }
        }
    }

    /**
     * Here type is the parameter, EXPAND or SHRINK, and it hides the field of the same name.
     * EXPAND fades and moves bounds; any other value gets a 175 ms fade.
     */
    private void handleExpandTipClick(int type, CabinProduct cp) {
        Transition transition;
        if (type == OnItemStateChangeListner.EXPAND) {
            transition = new TransitionSet()
                    .addTransition(new Fade())
                    .addTransition(new ChangeBounds());
        } else {
            transition = new Fade().setDuration(175);
        }
        // beginDelayedTransition must come before the children change, so that the removals and
        // additions below are animated.
        TransitionManager.beginDelayedTransition(this, transition);
        // Keeps the title header, if setData added one as child 0, and rebuilds every row after it.
        int headerCount = TextUtils.isEmpty(cp.productTitle) ? 0 : 1;
        // For example, with a header and three rows, getChildCount is 4 and removeViews(1, 3)
        // leaves only the header.
        removeViews(headerCount, getChildCount() - headerCount);
        Iterator iterator = null;
        // EXPAND rebuilds from allCabinPrices; any other value, SHRINK included, rebuilds from
        // cabinPrices.
        if (type == OnItemStateChangeListner.EXPAND) {
            if (cp.allCabinPrices != null) {
                iterator = cp.allCabinPrices.iterator();
            }
        } else {
            if (cp.cabinPrices != null) {
                iterator = cp.cabinPrices.iterator();
            }
        }
        if (iterator != null) {
            while (iterator.hasNext()) {
                CabinPrice cabinPrice = (CabinPrice) iterator.next();
                View child_info_cabin_view = LayoutInflater.from(getContext()).inflate(R.layout.flights_info_cabin_view, this, false);
                ViewHelper viewHelper = new ViewHelper(child_info_cabin_view);
                bindDataToView(cabinPrice, cp, viewHelper, 0);
                this.addView(child_info_cabin_view);
            }

        }

        // Posted so it runs after the new rows are laid out, when getLocationOnScreen reflects the
        // changed layout.
        post(new Runnable() {
            @Override
            public void run() {
                if (iListner != null) {
                    int[] location = new int[2];
                    FlightCabinsLayoutView.this.getLocationOnScreen(location);
                    int screenTopOffset = 0; //状态栏高度
                    // getIdentifier returns 0 when the resource is absent, which leaves the status
                    // bar offset at 0.
                    int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (id > 0) {
                        try {
                            screenTopOffset = getResources().getDimensionPixelSize(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    int offset;
                    // Worked case: with location y 800, 50 dp returned as 150 px, and a 72 px
                    // status bar, EXPAND gives 800 - 150 - 72 = 578 and SHRINK gives 800 - 450 -
                    // 72 = 278.
                    if (type == 1) {
                        offset = location[1] - Utils.dip2px(getContext(), 50) - screenTopOffset;
                    } else {
                        offset = (location[1] - Utils.dip2px(getContext(), 50) * 3) - screenTopOffset;
                    }
                    iListner.onItemChange(offset, type);
                }
            }
        });
    }

    /**
     * Reports the rule-page event, then passes the row's price, the product title, the current
     * type and the service label to the PolicyRulesListener.
     */
    private void goPolicyRule(CabinPrice cabinPrice, String productTitle,
                              FlightServiceLabelResp.FlightCabinServiceLabel cabinServiceLabel) {
        EventReportTools.sendPageSpotEvent("FlightDetailPage", "XDetailRefundPage");
        pListener.getPolicyRule(cabinPrice, productTitle, getType(), cabinServiceLabel);
    }

    class ViewHelper {
        @Bind(R.id.cabin_split_line)
        View cabin_split_line;
        @Bind(R.id.flight_info_top_label)
        ImageView flight_info_top_label;
        @Bind(R.id.iv_cabin_icon)
        ImageView iv_cabin_icon;
        @Bind(R.id.tv_cabin_class_name)
        TextView tv_cabin_class_name;
        @Bind(R.id.flights_site_change_list_item_cabin)
        TextView flights_site_change_list_item_cabin;
        @Bind(R.id.main_price)
        TextView main_price;
        @Bind(R.id.ll_cabin_item_book)
        LinearLayout ll_cabin_item_book;
        @Bind(R.id.tv_tik_number_item)
        TextView tv_tik_number_item;
        @Bind(R.id.tv_insurance)
        TextView tv_insurance;
        @Bind(R.id.normal_book)
        TextView normal_book;
        @Bind(R.id.child_baby_price_view)
        View child_baby_price_view;
        @Bind(R.id.tv_child_price)
        TextView tv_child_price;
        @Bind(R.id.tv_baby_price)
        TextView tv_baby_price;
        @Bind(R.id.ll_child_price)
        LinearLayout ll_child_price;
        @Bind(R.id.ll_baby_price)
        LinearLayout ll_baby_price;
        @Bind(R.id.child_price_split_line)
        View child_price_split_line;
        @Bind(R.id.tv_itinerary)
        TextView tv_itinerary;
        @Bind(R.id.policy_rule_split_line)
        View policy_rule_split_line;
        @Bind(R.id.iv_policyrule_arrow)
        ImageView iv_policyrule_arrow;
        @Bind(R.id.flowlayout_blank_top_space)
        View flowlayout_blank_top_space;
        @Bind(R.id.flight_info_label)
        FlightInfoFlowLayout flight_info_label;

        View rootView;

        ViewHelper(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Receives a row's rule data when its itinerary or refund link is tapped.
     */
    public interface PolicyRulesListener {
        void getPolicyRule(CabinPrice cabinRuleData, String prodTitle, int type,
                           @NonNull FlightServiceLabelResp.FlightCabinServiceLabel cabinServiceLabel);
    }

    /**
     * Receives the CabinPrice after the tapped button has set its from and configAddition fields.
     */
    public interface CabinBookListener {
        void book(CabinPrice cabinPrice);
    }

    public int getType() {
        return type;
    }

    /**
     * EXPAND and SHRINK are the values passed to handleItemChange and echoed back in onItemChange
     * along with the computed offset.
     */
    public interface OnItemStateChangeListner {
        int SHRINK = 2;
        int EXPAND = 1;

        void onItemChange(int offset, int type);
    }

    public void setOnItemStateChangeLisnter(OnItemStateChangeListner lisnter) {
        this.iListner = lisnter;
    }

    /**
     * True for types 2 and 3 even when no toggle was installed, since handleItem is not checked.
     */
    public boolean isCanExpandItem() {
        return type == 2 || type == 3;
    }

    /**
     * Type 2 takes safeTripServiceLabel and type 3 takes vipServiceLabel; other types leave the
     * field as it was. The views are looked up by id among this view's descendants, and each call
     * appends another set of service chips.
     */
    public void setServiceLabelLabelData(@Nullable FlightServiceLabelResp serviceLabelResp) {
        if (serviceLabelResp != null) {
            if (getType() == 2) {
                cabinServiceLabel = serviceLabelResp.safeTripServiceLabel;
            } else if (getType() == 3) {
                cabinServiceLabel = serviceLabelResp.vipServiceLabel;
            }
            if (cabinServiceLabel != null) {
                TextView label_desc = (TextView) findViewById(R.id.label_desc);
                View label_split_view = findViewById(R.id.label_split_view);
                LinearLayout label_layout = (LinearLayout) this.findViewById(R.id.label_layout);
                if (cabinServiceLabel.labelDesc != null) {
                    if (!TextUtils.isEmpty(cabinServiceLabel.labelDesc.serviceTitle) && label_desc != null) {
                        label_desc.setText(cabinServiceLabel.labelDesc.serviceTitle);
                        label_desc.setVisibility(View.VISIBLE);
                    }
                }

                if (cabinServiceLabel.labelList != null && cabinServiceLabel.labelList.size() > 0
                        && label_layout != null) {
                    label_layout.setVisibility(View.VISIBLE);
                    // Each service becomes a green 11sp text with a check icon and an 18dp left
                    // margin.
                    for (FlightServiceLabelResp.ProductService item : cabinServiceLabel.labelList) {
                        TextView tv = new TextView(getContext());
                        tv.setTextSize(11);
                        tv.setTextColor(Utils.parseColor("#13BE55", "#13BE55"));
                        Drawable drawable = getResources().
                                getDrawable(R.drawable.flight_info_check_circle);
                        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        tv.setText(item.serviceTitle);
                        tv.setCompoundDrawablePadding(Utils.dip2px(getContext(), 3));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.
                                LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(Utils.dip2px(getContext(), 18), 0, 0, 0);
                        tv.setLayoutParams(layoutParams);
                        label_layout.addView(tv);
                    }
                }

                // The split view shows only when both the title and the chip row are VISIBLE, and
                // only if all three views exist.
                if (label_desc != null && label_split_view != null && label_layout != null) {
                    label_split_view.setVisibility(label_desc.getVisibility() == label_layout.getVisibility() ?
                            label_desc.getVisibility() : View.GONE);

                }
            }
        }
    }

    private interface HandleItem {
        void handleItem(int type);
    }

    /**
     * Does nothing until setData installs the toggle; type should be EXPAND or SHRINK.
     */
    public void handleItemChange(int type){
        if(handleItem != null){
            handleItem.handleItem(type);
        }
    }
}
