/*
 * Builds the list of sort options for a flight result screen and sorts JourneyInfo lists in place
 * by direct-first, price, duration, departure time or arrival time. Callers use
 * buildSortTypeEntities to get the option list, read back the chosen option, then call the
 * matching sortBy method with that option. Each sortBy method creates a fresh comparator, stores
 * the option in it, and passes it to Collections.sort. Every comparator looks only at the outbound
 * leg from GlobalIFlightUtils.getGoLeg. The price-based comparators also read the child-passenger
 * flag from the GlobalFlightConfigManager singleton on each comparison.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velralio.cloud.download.utils.ValueUtils;
import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.SortTypeEntity;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.utils.GlobalIFlightUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GlobalSortTypeManager extends BaseManager {

    /**
     * One process-wide instance, created lazily under double-checked locking on the volatile
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile GlobalSortTypeManager INSTANCE = null;

    /**
     * Context from the first getInstance call; the price comparators receive it so they can reach
     * GlobalFlightConfigManager.
     */
    public Context mContext;

    private GlobalSortTypeManager(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only the context passed on the very first call is kept; later calls return the same instance
     * and ignore their argument.
     */
    public static GlobalSortTypeManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (GlobalSortTypeManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GlobalSortTypeManager(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * 初始化排序条件的弹出列表
     */
    public ArrayList<SortTypeEntity> buildSortTypeEntities(int type) {
        // Seven options in a fixed order; the type argument is an index into this order, not the
        // first constructor value, since departure and arrival each use the same first value for
        // both directions.
        ArrayList<SortTypeEntity> sortTypeEntities = new ArrayList<>();
        sortTypeEntities.add(new SortTypeEntity(0, 0, "直飞优先", false));
        sortTypeEntities.add(new SortTypeEntity(1, 0, "价格 低→高", false));
        sortTypeEntities.add(new SortTypeEntity(2, 0, "耗时 短→长", false));

        sortTypeEntities.add(new SortTypeEntity(3, 0, "起飞 早→晚", false));
        sortTypeEntities.add(new SortTypeEntity(3, 1, "起飞 晚→早", false));

        sortTypeEntities.add(new SortTypeEntity(4, 0, "到达 早→晚", false));
        sortTypeEntities.add(new SortTypeEntity(4, 1, "到达 晚→早", false));

        int count = sortTypeEntities.size();
        for (int i = 0; i < count; i++) {
            SortTypeEntity entity = sortTypeEntities.get(i);
            // Exactly one entry is selected when type is 0 to 6; for example, type 4 selects "到达
            // 早→晚". Any other value, such as -1, leaves every entry unselected.
            entity.isSelected = i == type;
        }

        return sortTypeEntities;
    }

    /**
     * Returns the first selected entry, skipping null elements, or null when the list is null,
     * empty or has no selection.
     */
    public SortTypeEntity getSelectedEntity(ArrayList<SortTypeEntity> sortTypeEntities) {

        if (sortTypeEntities == null || sortTypeEntities.isEmpty())
            return null;

        for (SortTypeEntity entity : sortTypeEntities) {
            if (entity != null && entity.isSelected)
                return entity;
        }

        return null;
    }

    /**
     * Returns 0 both for a null or empty list and when nothing is selected, so callers cannot tell
     * those cases apart from the first entry being selected.
     */
    public int getSelectedEntityPosition(ArrayList<SortTypeEntity> sortTypeEntities) {
        if (sortTypeEntities == null || sortTypeEntities.isEmpty())
            return 0;

        int count = sortTypeEntities.size();
        for (int i = 0; i < count; i++) {
            SortTypeEntity entity = sortTypeEntities.get(i);
            if (entity.isSelected) {
                return i;
            }
        }

        return 0;
    }

    /**
     * curPriceMode 0 compares per-trip prices and 1 compares total prices; nextSortType in the
     * option picks the direction.
     */
    public void sortByPrice(List<JourneyInfo> showJourneyInfoList, SortTypeEntity sortTypeEntity, int curPriceMode) {
        PriceSortComparator priceSortComparator = new PriceSortComparator(mContext);
        priceSortComparator.setSortTypeEntity(sortTypeEntity);
        priceSortComparator.curPriceMode = curPriceMode;
        sort(showJourneyInfoList, priceSortComparator);
    }

    public void sortByTimeDep(List<JourneyInfo> showJourneyInfoList, SortTypeEntity sortTypeEntity) {
        TimeSortDepComparator timeSortComparator = new TimeSortDepComparator();
        timeSortComparator.setSortTypeEntity(sortTypeEntity);
        sort(showJourneyInfoList, timeSortComparator);
    }

    public void sortByTimeArr(List<JourneyInfo> showJourneyInfoList, SortTypeEntity sortTypeEntity) {
        TimeSortArrComparator timeSortComparator = new TimeSortArrComparator();
        timeSortComparator.setSortTypeEntity(sortTypeEntity);
        sort(showJourneyInfoList, timeSortComparator);
    }

    public void sortByDuration(List<JourneyInfo> showJourneyInfoList, SortTypeEntity sortTypeEntity) {
        DurationSortComparator durationSortComparator = new DurationSortComparator();
        durationSortComparator.setSortTypeEntity(sortTypeEntity);
        sort(showJourneyInfoList, durationSortComparator);
    }

    /**
     * Ignores the option's direction: direct flights always come first, then lower price;
     * curPriceMode works as in sortByPrice.
     */
    public void sortByDefault(List<JourneyInfo> showJourneyInfoList, SortTypeEntity sortTypeEntity, int curPriceMode) {
        DefaultSortComparater defaultSortComparater = new DefaultSortComparater(mContext);
        defaultSortComparater.setSortTypeEntity(sortTypeEntity);
        defaultSortComparater.mCurPriceMode = curPriceMode;
        sort(showJourneyInfoList, defaultSortComparater);
    }

    /**
     * Sorts the caller's list in place; Collections.sort is stable, so journeys that compare equal
     * keep their previous relative order.
     */
    private void sort(List<JourneyInfo> showJourneyInfoList, Comparator<JourneyInfo> comparator) {
        if (comparator != null)
            Collections.sort(showJourneyInfoList, comparator);
    }

    /**
     * Shared holder for the chosen option; the option must be set before sorting, because the
     * subclasses read its nextSortType during compare.
     */
    private static abstract class SortComparator implements Comparator<JourneyInfo> {
        SortTypeEntity sortTypeEntity;

        void setSortTypeEntity(SortTypeEntity sortTypeEntity) {
            this.sortTypeEntity = sortTypeEntity;
        }

        @Override
        public abstract int compare(JourneyInfo lhs, JourneyInfo rhs);
    }

    private static class DefaultSortComparater extends SortComparator {

        int mCurPriceMode;

        private Context context;

        public DefaultSortComparater(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int compare(JourneyInfo lhs, JourneyInfo rhs) {
            int lprice = 0, rprice = 0;
            if (mCurPriceMode == 0) {
                // In mode 0, with children selected, the tax-free per-person price is used;
                // otherwise the plain price is used. Values that ValueUtils cannot turn into an
                // int count as 0.
                if (GlobalFlightConfigManager.getInstance(context).mIsSelectChild) {
                    lprice = ValueUtils.intValueOf(GlobalIFlightUtils.getPerPriceTaxFree(lhs), 0);
                    rprice = ValueUtils.intValueOf(GlobalIFlightUtils.getPerPriceTaxFree(rhs), 0);
                } else {
                    lprice = ValueUtils.intValueOf(GlobalIFlightUtils.getPrice(lhs), 0);
                    rprice = ValueUtils.intValueOf(GlobalIFlightUtils.getPrice(rhs), 0);
                }
            } else if (mCurPriceMode == 1) {
                if (GlobalFlightConfigManager.getInstance(context).mIsSelectChild) {
                    lprice = GlobalIFlightUtils.getPerTotalPrice(lhs);
                    rprice = GlobalIFlightUtils.getPerTotalPrice(rhs);
                } else {
                    lprice = GlobalIFlightUtils.getTotalPrice(lhs);
                    rprice = GlobalIFlightUtils.getTotalPrice(rhs);
                }
            }
            // 左非直飞、右直飞时保持 1，直飞在前
            int result = 1;
            if (GlobalIFlightUtils.isDirect(GlobalIFlightUtils.getGoLeg(lhs)) && GlobalIFlightUtils.isDirect(GlobalIFlightUtils.getGoLeg(rhs))) {// 两个都是直飞，直接用最低价比较
                result = lprice - rprice;
            } else if (GlobalIFlightUtils.isDirect(GlobalIFlightUtils.getGoLeg(lhs)) && !GlobalIFlightUtils.isDirect(GlobalIFlightUtils.getGoLeg(rhs))) {// 一个直飞，一个非直飞，直飞在前
                result = -1;
            } else if (!GlobalIFlightUtils.isDirect(GlobalIFlightUtils.getGoLeg(lhs)) && !GlobalIFlightUtils.isDirect(GlobalIFlightUtils.getGoLeg(rhs))) {// 两个都是非直飞
                result = lprice - rprice;
            }
            return result;
        }
    }

    private static class DurationSortComparator extends SortComparator {
        @Override
        public int compare(JourneyInfo lhs, JourneyInfo rhs) {

            long durationLhs = GlobalIFlightUtils.getGoLeg(lhs).TotalDuration;
            long durationRhs = GlobalIFlightUtils.getGoLeg(rhs).TotalDuration;

            int result = 0;
            // nextSortType 0 sorts shortest first and 1 longest first. Any other value returns 0
            // for every pair, so the stable sort leaves the list unchanged. The same rule holds in
            // the time and price comparators.
            switch (sortTypeEntity.nextSortType) {
                case 0:
                    // Example: durations 120 and 90 give 30, so the 90 journey comes first.
                    result = (int) (durationLhs - durationRhs);
                    break;
                case 1:
                    result = (int) (durationRhs - durationLhs);
                    break;
            }

            return result;
        }
    }

    private static class TimeSortArrComparator extends SortComparator {
        @Override
        public int compare(JourneyInfo lhs, JourneyInfo rhs) {
            long time1 = GlobalIFlightUtils.getArrTimeStamp(GlobalIFlightUtils.getGoLeg(lhs));
            long time2 = GlobalIFlightUtils.getArrTimeStamp(GlobalIFlightUtils.getGoLeg(rhs));

            int result = 0;
            switch (sortTypeEntity.nextSortType) {

                case 0:
                    // Long.compare gives the earliest arrival first for 0 and the latest first for
                    // 1.
                    result = Long.compare(time1, time2);
                    break;
                case 1:
                    result = Long.compare(time2, time1);
                    break;
            }

            return result;
        }
    }

    private static class TimeSortDepComparator extends SortComparator {

        @Override
        public int compare(JourneyInfo lhs, JourneyInfo rhs) {
            long time1 = GlobalIFlightUtils.getDepTimeStamp(GlobalIFlightUtils.getGoLeg(lhs));
            long time2 = GlobalIFlightUtils.getDepTimeStamp(GlobalIFlightUtils.getGoLeg(rhs));

            int result = 0;
            switch (sortTypeEntity.nextSortType) {
                case 0:
                    // Departure ordering works the same way as the arrival comparator, but uses
                    // the departure timestamp of the outbound leg.
                    result = Long.compare(time1, time2);
                    break;
                case 1:
                    result = Long.compare(time2, time1);
                    break;
            }

            return result;
        }
    }

    private static class PriceSortComparator extends SortComparator {

        int curPriceMode;

        private Context context;

        public PriceSortComparator(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int compare(JourneyInfo lhs, JourneyInfo rhs) {
            int result = 0;
            switch (sortTypeEntity.nextSortType) {
                case 0:
                    result = calculatePriceDiff(lhs, rhs);
                    break;
                case 1:
                    // Descending order is the ascending difference negated. For example, prices
                    // 500 and 800 give -300, which becomes 300, so 800 comes first.
                    result = -calculatePriceDiff(lhs, rhs);
                    break;
            }
            return result;
        }

        private int calculatePriceDiff(JourneyInfo lhs, JourneyInfo rhs) {
            int lprice = 0, rprice = 0;
            // Chooses the price in the same way as the default comparator: mode 0 uses the
            // per-trip or tax-free per-person price, mode 1 uses the total or per-person total.
            // Any other mode leaves both at 0, so all journeys compare equal.
            if (curPriceMode == 0) {
                if (GlobalFlightConfigManager.getInstance(context).mIsSelectChild) {
                    lprice = ValueUtils.intValueOf(GlobalIFlightUtils.getPerPriceTaxFree(lhs), 0);
                    rprice = ValueUtils.intValueOf(GlobalIFlightUtils.getPerPriceTaxFree(rhs), 0);
                } else {
                    lprice = ValueUtils.intValueOf(GlobalIFlightUtils.getPrice(lhs), 0);
                    rprice = ValueUtils.intValueOf(GlobalIFlightUtils.getPrice(rhs), 0);
                }

            } else if (curPriceMode == 1) {
                if (GlobalFlightConfigManager.getInstance(context).mIsSelectChild) {
                    lprice = GlobalIFlightUtils.getPerTotalPrice(lhs);
                    rprice = GlobalIFlightUtils.getPerTotalPrice(rhs);
                } else {
                    lprice = GlobalIFlightUtils.getTotalPrice(lhs);
                    rprice = GlobalIFlightUtils.getTotalPrice(rhs);
                }
            }
            return (lprice - rprice);
        }
    }

}
