/*
 * A compound RelativeLayout that fills the insurance block of a flight order form with a
 * bad-weather notice, an accident row and a delay row (name, description, price), and a header
 * line. Child views are looked up once in onFinishInflate, so the render methods only work on an
 * inflated instance. Callers store the two FlightInsuranceInfo objects through the setters before
 * calling renderInsuranceTopTitle, which combines their specialChecked flags with a WeatherInsResp
 * to pick the header text and styling. Name and description clicks log an event and open
 * HtmlShowActivity with the product's title and detail, while row clicks are forwarded to an
 * OnInsuranceWrapperClick listener with a flag naming the row.
 */
package com.velralio.flight.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.flight.R;
import com.velralio.flight.activity.HtmlShowActivity;
import com.velralio.flight.countly.EventReportTools;
import com.velralio.flight.entity.FlightInsuranceInfo;
import com.velralio.flight.entity.response.WeatherInsResp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FillinInsuranceLayout extends RelativeLayout {

    public FillinInsuranceLayout(Context context) {
        this(context, null);
    }

    public FillinInsuranceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. No child views are looked up at construction, because
     * the children do not exist until inflation finishes.
     */
    public FillinInsuranceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private View insuranceAccidentWrapper;
    private View insuranceDelayWrapper;
    private TextView insuranceTopTitle;
    private TextView insuranceAccidentDesc;
    private TextView insuranceDelayDesc;
    private ImageView weatherIcon;
    private TextView weatherCity;
    private TextView weatherDate;
    private View weatherHolder;
    private TextView insuranceAccidentName;
    private TextView insuranceDelayName;
    private TextView insurancePrice;
    private TextView insuranceDelayPrice;

    /**
     * Optional listener for row clicks. It may stay null, and both row handlers check it before
     * calling.
     */
    private OnInsuranceWrapperClick wrapperClick;

    private View facastTitle;
    private View insuranceDivider;
    /**
     * These two fields are read only by renderInsuranceTopTitle. The other render methods take
     * their info as arguments and never read or update these fields.
     */
    private FlightInsuranceInfo mFlightInsuranceAccidentInfo;
    private FlightInsuranceInfo mFlightInsuranceDelayInfo;
    /**
     * Shared options for weather icon loads: no placeholder image while loading or for an empty
     * URI, and results are cached in memory and on disk.
     */
    private DisplayImageOptions m_options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(null).showImageOnLoading(null)
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * findViewById returns null for an id missing from the inflated layout, and the later render
     * calls would then throw NullPointerException. A view whose type differs from the cast throws
     * ClassCastException here.
     */
    private void init() {
        facastTitle = findViewById(R.id.facast_title);
        insuranceDivider = findViewById(R.id.insurance_divider);
        insuranceTopTitle = (TextView) findViewById(R.id.insurance_top_title);
        insuranceAccidentDesc = (TextView) findViewById(R.id.insurance_accident_desc);
        insuranceDelayDesc = (TextView) findViewById(R.id.insurance_delay_desc);
        insuranceAccidentWrapper = findViewById(R.id.insurance_accident_wrapper);
        insuranceDelayWrapper = findViewById(R.id.insurance_delay_wrapper);
        insuranceDelayName = (TextView) findViewById(R.id.insurance_delay_name);
        insuranceAccidentName = (TextView) findViewById(R.id.insurance_accident_name);
        weatherDate = (TextView) findViewById(R.id.weather_date);
        weatherCity = (TextView) findViewById(R.id.weather_city);
        weatherIcon = (ImageView) findViewById(R.id.weather_icon);
        weatherHolder = findViewById(R.id.weather_holder);
        insuranceDelayPrice = (TextView) findViewById(R.id.insurance_delay_price);
        insurancePrice = (TextView) findViewById(R.id.insurance_price);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super so the inflated children are already attached when they are looked up.
        init();
    }


    /**
     * The whole weather holder is hidden when there is no response or the weather is not bad.
     * Otherwise city and mainInfo are shown on two lines above the day.
     */
    public void renderWeatherInfo(WeatherInsResp data) {
        if (data == null || !data.badWeather) {
            weatherHolder.setVisibility(View.GONE);
            return;
        }
        weatherHolder.setVisibility(View.VISIBLE);
        weatherCity.setText(data.city + "\n" + data.mainInfo);
        weatherDate.setText(data.day);
        ImageLoader.getInstance().displayImage(data.icon, weatherIcon,
                m_options);
        // The load is started even for an empty icon URI. The view is then hidden in that case, so
        // no blank image slot is left.
        weatherIcon.setVisibility(!TextUtils.isEmpty(data.icon) ? View.VISIBLE : View.GONE);
    }


    public void setInsuranceWrapperClick(OnInsuranceWrapperClick wrapperClick) {
        this.wrapperClick = wrapperClick;
    }

    /**
     * The parameter shadows the field of the same name. The listeners capture the argument, and
     * the field keeps whatever setFlightInsuranceAccidentInfo stored. A null argument throws at
     * setText.
     */
    public void renderInsuranceAccidentName(
            final FlightInsuranceInfo mFlightInsuranceAccidentInfo) {
        insuranceAccidentName.setText(mFlightInsuranceAccidentInfo.productName);
        // A tap on the name logs the accident event before opening the detail page with this
        // product's title and content.
        insuranceAccidentName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage",
                        "XOrderAAIState");
                Intent intent = new Intent(getContext(),
                        HtmlShowActivity.class);
                intent.putExtra("title",
                        mFlightInsuranceAccidentInfo.insuranceTitle);
                intent.putExtra("content",
                        mFlightInsuranceAccidentInfo.insureProductDetail);
                getContext().startActivity(intent);
            }
        });
        // A tap on the row itself reports true, meaning the accident row.
        insuranceAccidentWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrapperClick != null) {
                    wrapperClick.onInsuranceClick(true);
                }
            }
        });
    }

    /**
     * Mirrors the accident version for the delay row. It uses the delay event key, and its row
     * click reports false.
     */
    public void renderInsuranceDelayName(
            final FlightInsuranceInfo mFlightInsuranceDelayInfo) {
        insuranceDelayName.setText(mFlightInsuranceDelayInfo.productName);
        insuranceDelayName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage",
                        "XOrderADIState");
                Intent intent = new Intent(getContext(),
                        HtmlShowActivity.class);
                intent.putExtra("title",
                        mFlightInsuranceDelayInfo.insuranceTitle);
                intent.putExtra("content",
                        mFlightInsuranceDelayInfo.insureProductDetail);
                getContext().startActivity(intent);
            }
        });
        insuranceDelayWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wrapperClick != null) {
                    wrapperClick.onInsuranceClick(false);
                }
            }
        });
    }


    /**
     * The divider is hidden together with the delay row. hideInsuranceAccidentWrapper touches no
     * divider.
     */
    public void hideInsuranceDelay() {
        insuranceDivider.setVisibility(View.GONE);
        insuranceDelayWrapper.setVisibility(View.GONE);
    }

    public void showInsuranceDelay() {
        insuranceDivider.setVisibility(View.VISIBLE);
        insuranceDelayWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both return false.
     */
    public boolean isShowInsuranceDelay() {
        return insuranceDelayWrapper.getVisibility() == View.VISIBLE;
    }

    public void hideInsuranceAccidentWrapper() {
        insuranceAccidentWrapper.setVisibility(View.GONE);
    }

    public boolean isShowInsuranceAccident() {
        return insuranceAccidentWrapper.getVisibility() == View.VISIBLE;
    }

    public void setFlightInsuranceAccidentInfo(FlightInsuranceInfo flightInsuranceInfo) {
        this.mFlightInsuranceAccidentInfo = flightInsuranceInfo;
    }

    public void setFlightInsuranceDelayInfo(FlightInsuranceInfo flightInsuranceInfo) {
        this.mFlightInsuranceDelayInfo = flightInsuranceInfo;
    }

    /**
     * Four header states are tried in order. First, delay is checked and accident unchecked.
     * Second, the reverse. Third, either one is checked, which catches both checked or one checked
     * with the other info null. Last, everything else. Example: delay checked, accident unchecked,
     * data present with IsError false and badWeather true gives badDelayOnly. When data is null or
     * IsError is set, each branch keeps its built-in literal text.
     */
    public void renderInsuranceTopTitle(WeatherInsResp data) {
        if (mFlightInsuranceDelayInfo != null && mFlightInsuranceDelayInfo.specialChecked
                && mFlightInsuranceAccidentInfo != null && !mFlightInsuranceAccidentInfo.specialChecked) {
            String desc = "推荐增加意外险，双重保障更放心";
            if (data != null) {
                if (data.IsError) {
                    desc = "推荐增加意外险，双重保障更放心";
                } else {
                    desc = data.normalDelayOnly;
                    if (data.badWeather) {
                        desc = data.badDelayOnly;
                    }
                }
            }
            insuranceTopTitle.setText(desc);
            // The first three branches use the same text color, selected drawable and background.
            // Only the last branch switches to another color and the unselected resources.
            insuranceTopTitle.setTextColor(0xff58cc97);
            insuranceTopTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.insurance_selected, 0, 0, 0);
            facastTitle.setBackgroundResource(R.drawable.insurance_icon);
        } else if (mFlightInsuranceDelayInfo != null && !mFlightInsuranceDelayInfo.specialChecked
                && mFlightInsuranceAccidentInfo != null && mFlightInsuranceAccidentInfo.specialChecked) {
            String desc = "推荐增加延误险，双重保障更放心";
            if (data != null) {
                if (data.IsError) {
                    desc = "推荐增加延误险，双重保障更放心";
                } else {
                    desc = data.normalAccidentOnly;
                    if (data.badWeather) {
                        // This is the only branch that falls back to a literal when the
                        // bad-weather text is empty. Other branches show the response field as it
                        // is.
                        desc = TextUtils.isEmpty(data.badAccidentOnly) ? "天气不佳，有延误风险" : data.badAccidentOnly;
                    }
                }
            }
            insuranceTopTitle.setText(desc);
            insuranceTopTitle.setTextColor(0xff58cc97);
            insuranceTopTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.insurance_selected, 0, 0, 0);
            facastTitle.setBackgroundResource(R.drawable.insurance_icon);
        } else if ((mFlightInsuranceAccidentInfo != null
                && mFlightInsuranceAccidentInfo.specialChecked)
                || (mFlightInsuranceDelayInfo != null
                && mFlightInsuranceDelayInfo.specialChecked)) {
            String desc = "您已尊享全程出行保障";
            if (data != null) {
                if (data.IsError) {
                    desc = "您已尊享全程出行保障";
                } else {
                    desc = data.normalCheckedString;
                    if (data.badWeather) {
                        desc = data.badCheckedString;
                    }
                }
            }
            insuranceTopTitle.setText(desc);
            insuranceTopTitle.setTextColor(0xff58cc97);
            insuranceTopTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.insurance_selected, 0, 0, 0);
            facastTitle.setBackgroundResource(R.drawable.insurance_icon);
        } else {
            String desc = "保险有价，安心无价";
            if (data != null) {
                if (data.IsError) {
                    desc = "保险有价，安心无价";
                } else {
                    desc = data.normalUncheckedString;
                    if (data.badWeather) {
                        desc = data.badUncheckedString;
                    }
                }
            }
            insuranceTopTitle.setText(desc);
            insuranceTopTitle.setTextColor(0xfffe9c37);
            insuranceTopTitle.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.insurance_unselected, 0, 0, 0);
            facastTitle.setBackgroundResource(R.drawable.insurance_un_bg);
        }
    }

    /**
     * hasspecial picks the checked or unchecked tip. Unlike the delay counterpart, there is no
     * null guard, so a null info throws NullPointerException.
     */
    public void renderInsuranceAccidentDesc(boolean hasspecial, final FlightInsuranceInfo flightInsuranceAccidentInfo) {
        String accidentDesc = hasspecial ? flightInsuranceAccidentInfo.specialTipOnChecked : flightInsuranceAccidentInfo.specialTipOnUnChecked;
        insuranceAccidentDesc.setText(accidentDesc);
        insuranceAccidentDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReportTools.sendPageSpotEvent("FlightOrderFillPage",
                        "XOrderAAIState");
                Intent intent = new Intent(getContext(),
                        HtmlShowActivity.class);
                intent.putExtra("title",
                        flightInsuranceAccidentInfo.insuranceTitle);
                intent.putExtra("content",
                        flightInsuranceAccidentInfo.insureProductDetail);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * A null info leaves the existing text and click listener untouched rather than clearing them.
     */
    public void renderInsuranceDelayDesc(final FlightInsuranceInfo flightInsuranceDelayInfo, boolean hasspecial) {
        if (flightInsuranceDelayInfo != null) {
            String accidentDesc = hasspecial ? flightInsuranceDelayInfo.specialTipOnChecked : flightInsuranceDelayInfo.specialTipOnUnChecked;
            insuranceDelayDesc.setText(accidentDesc);
            insuranceDelayDesc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReportTools.sendPageSpotEvent("FlightOrderFillPage",
                            "XOrderADIState");
                    Intent intent = new Intent(getContext(),
                            HtmlShowActivity.class);
                    intent.putExtra("title",
                            flightInsuranceDelayInfo.insuranceTitle);
                    intent.putExtra("content",
                            flightInsuranceDelayInfo.insureProductDetail);
                    getContext().startActivity(intent);
                }
            });
        }
    }


    /**
     * The delay info comes first and the accident info second. Each price gets the per-unit suffix
     * appended, and a null info leaves that price view's previous text in place.
     */
    public void renderPrice(FlightInsuranceInfo flightInsuranceDelayInfo, FlightInsuranceInfo flightInsuranceAccidentInfo) {
        if (flightInsuranceAccidentInfo != null) {
            insurancePrice.setText(flightInsuranceAccidentInfo.price + "/份");
        }
        if (flightInsuranceDelayInfo != null) {
            insuranceDelayPrice.setText(flightInsuranceDelayInfo.price + "/份");
        }
    }


    /**
     * The host implements this and registers it through setInsuranceWrapperClick. Only row taps
     * reach it; name and description taps open the detail page instead.
     */
    public interface OnInsuranceWrapperClick {
        // true when the accident wrapper was clicked, false for the delay wrapper
        public void onInsuranceClick(boolean isAccident);
    }

}
