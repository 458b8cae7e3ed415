/*
 * Builds and edits the filter panel model for a flight result list. buildHotelSearchDataInfos
 * reads the outbound leg of each journey (GlobalIFlightUtils.getGoLeg) and turns it into named
 * HotelSearchDataInfo groups, each holding selectable HotelSearchChildDataInfo options. The other
 * methods change the select flags of those same options in place, for example by setting the
 * "仅看直飞" option against the other options of the "中转城市" group. buildSelectSearchChildInfo copies
 * the selected options into a SelectSerchChildInfo, and updateSelectInfo later uses that to
 * re-mark the matching options in a newly built list. generateRouteInfo does separate work: it
 * fills banner route parameters from JSON or from an order object.
 */
package com.velralio.flight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.flight.base.manager.BaseManager;
import com.velralio.flight.entity.FlightGlobalOrderInfo;
import com.velralio.flight.entity.HotelSearchChildDataInfo;
import com.velralio.flight.entity.HotelSearchDataInfo;
import com.velralio.flight.entity.SelectSerchChildInfo;
import com.velralio.flight.entity.global.response.ArrPort;
import com.velralio.flight.entity.global.response.JourneyInfo;
import com.velralio.flight.entity.global.response.Leg;
import com.velralio.flight.entity.request.BannerReq;
import com.velralio.flight.utils.DateTimeUtils;
import com.velralio.flight.utils.GlobalIFlightUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalFlightListFilterManager extends BaseManager {
    /**
     * volatile makes the double-checked locking in getInstance see a fully built instance when the
     * unsynchronized null check fails.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile GlobalFlightListFilterManager INSTANCE = null;

    /**
     * Only the context from the first call is passed to the constructor; contexts given in later
     * calls are ignored.
     */
    public static GlobalFlightListFilterManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (GlobalFlightListFilterManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GlobalFlightListFilterManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private GlobalFlightListFilterManager(Context context) {
        super(context);
    }

    /**
     * These flags tell addAirport which end of the outbound leg to read.
     */
    private static final int FLAG_DEPART = 0;
    private static final int FLAG_ARRIVE = 1;

    /**
     * 判断是否至少有一个筛选条件被选中
     */
    public boolean isCheckedCondition(ArrayList<HotelSearchDataInfo> hotelSearchDataInfos) {
        // Any selected option in any group sets the result to true; an empty list, or groups with
        // nothing selected, give false.
        boolean isCheckedOne = false;
        for (HotelSearchDataInfo dataInfo : hotelSearchDataInfos) {
            for (HotelSearchChildDataInfo childDataInfo : dataInfo.getChildDataInfos()) {
                if (childDataInfo.isSelect()) {
                    isCheckedOne = true;
                    break;
                }
            }
        }
        return isCheckedOne;
    }

    /**
     * Every option in every group is cleared, but the groups and their options stay in the list.
     */
    public void clearCondition(ArrayList<HotelSearchDataInfo> hotelSearchDataInfos) {
        for (HotelSearchDataInfo dataInfo : hotelSearchDataInfos) {
            for (HotelSearchChildDataInfo info : dataInfo.getChildDataInfos()) {
                info.setSelect(false);
            }
        }
    }

    /**
     * 判断仅看直飞是选中(true) 还是未选中(false)
     */
    public boolean isClickedNoStop(ArrayList<HotelSearchDataInfo> parent){
        // The result is the flag of the "仅看直飞" option inside a group named "中转城市". It is false
        // when that group is absent, which happens when getCityNode found no transit city.
        boolean isClicked = false;

        for(HotelSearchDataInfo dataInfo: parent){
            if("中转城市".equals(dataInfo.getName())){
                for(HotelSearchChildDataInfo childDataInfo: dataInfo.getChildDataInfos()){
                    if("仅看直飞".equals(childDataInfo.getName())){
                        isClicked = childDataInfo.isSelect();
                        break;
                    }
                }
            }
        }

        return isClicked;
    }

    /**
     * 处理点击“仅看直飞”点击逻辑，仅看直飞点击了后 中转城市数据置为未选中
     */
    public void clickNoStop(ArrayList<HotelSearchDataInfo> parent, boolean clicked){
        // When clicked is true, the whole "中转城市" group is rewritten so that only "仅看直飞" is
        // selected, e.g. [仅看直飞, cityA(selected)] becomes [仅看直飞(selected), cityA]. When clicked is
        // false, only "仅看直飞" is cleared and the loop stops there, so transit cities keep their
        // state.
        for(HotelSearchDataInfo dataInfo: parent){
            if("中转城市".equals(dataInfo.getName())){
                for(HotelSearchChildDataInfo childDataInfo: dataInfo.getChildDataInfos()){
                    if(clicked){
                        childDataInfo.setSelect("仅看直飞".equals(childDataInfo.getName()));
                    }else{
                        if("仅看直飞".equals(childDataInfo.getName())){
                            childDataInfo.setSelect(false);
                            break;
                        }
                    }
                }
            }
        }
    }


    // 处理筛选条件点击后的选中状态。
    public void updateSelected(HotelSearchDataInfo parent, HotelSearchChildDataInfo childDataInfo) {
        //child 点击后的结果
        if ("仅看直飞".equals(childDataInfo.getName())) {
            // Picking "仅看直飞" while it is unselected clears every sibling first and then selects
            // it. Clicking it again only deselects it.
            if (!childDataInfo.isSelect()) {
                for (HotelSearchChildDataInfo dataInfo : parent.getChildDataInfos()) {
                    dataInfo.setSelect(false);
                }
                childDataInfo.setSelect(true);
            }else{
                childDataInfo.setSelect(false);
            }
        } else {
            // Any other option flips its own flag and also clears "仅看直飞" in the same group, so
            // after this call direct-only is not selected together with a city it just selected.
            childDataInfo.setSelect(!childDataInfo.isSelect());
            for (HotelSearchChildDataInfo dataInfo : parent.getChildDataInfos()) {
                if ("仅看直飞".equals(dataInfo.getName())) {
                    dataInfo.setSelect(false);
                }
            }
        }
    }

    /**
     * Returns true when a "中转城市" group exists. buildHotelSearchDataInfos adds that group only when
     * at least one transit city was collected.
     */
    public boolean hasNoStop(ArrayList<HotelSearchDataInfo> hotelSearchDataInfos) {
        boolean temp = false;
        for (HotelSearchDataInfo info : hotelSearchDataInfos) {
            if ("中转城市".equals(info.getName())) {
                temp = true;
                break;
            }
        }

        return temp;
    }

    /**
     * Returns null for a null or empty list. Otherwise the groups come in a fixed order: departure
     * time, airline, transit city if present, then departure airport and arrival airport, each
     * added only if it has options. The airline group is added even when it is empty. Example:
     * journeys with no one-transfer legs and no airport names yield just the time and airline
     * groups.
     */
    public ArrayList<HotelSearchDataInfo> buildHotelSearchDataInfos(List<JourneyInfo> journeyInfoList) {
        ArrayList<HotelSearchDataInfo> hotelSearchDataInfos = null;
        if (journeyInfoList != null && !journeyInfoList.isEmpty()) {
            hotelSearchDataInfos = new ArrayList<>();
            hotelSearchDataInfos.add(getDepTimeNode());
            hotelSearchDataInfos.add(getAircorpNode(journeyInfoList));
            HotelSearchDataInfo cityDataInfo = getCityNode(journeyInfoList);
            if (cityDataInfo != null) {
                hotelSearchDataInfos.add(cityDataInfo);
            }
            HotelSearchDataInfo departAirpotNode = getDepAirportNode(journeyInfoList);
            HotelSearchDataInfo arrAirpotNode = getArrAirportNode(journeyInfoList);
            if (departAirpotNode.getChildDataInfos() != null && !departAirpotNode.getChildDataInfos().isEmpty()) {
                hotelSearchDataInfos.add(departAirpotNode);
            }
            if (arrAirpotNode.getChildDataInfos() != null && !arrAirpotNode.getChildDataInfos().isEmpty()) {
                hotelSearchDataInfos.add(arrAirpotNode);
            }
        }

        return hotelSearchDataInfos;
    }

    /**
     * 筛选条件的中转城市
     */
    private HotelSearchDataInfo getCityNode(List<JourneyInfo> journeyInfoList) {
        HotelSearchDataInfo nodeCity = new HotelSearchDataInfo();
        nodeCity.setName("中转城市");
        // "仅看直飞" is always the first option, which is why the size check below treats fewer than
        // two options as having no cities.
        nodeCity.getChildDataInfos().add(new HotelSearchChildDataInfo("仅看直飞", nodeCity.getName()));

        addCity(nodeCity, journeyInfoList);
        // The group is dropped when it holds no transit city, leaving just the direct-only option.
        if (nodeCity.getChildDataInfos().size() < 2)
            nodeCity = null;
        return nodeCity;
    }

    private void addCity(HotelSearchDataInfo nodeCity, List<JourneyInfo> journeyInfoList) {
        // The map serves only as a seen-set keyed by transit name, so each city is listed once, in
        // the order it first appears.
        Map<String, Leg> cityMap = new HashMap<>();
        for (JourneyInfo journeyInfo : journeyInfoList) {
            Leg journeyLeg = GlobalIFlightUtils.getGoLeg(journeyInfo);
            String transit = GlobalIFlightUtils.getTransit(journeyLeg);
            // Only legs for which transferTime returns exactly 1 add a city; legs with 0 or 2
            // transfers add nothing.
            if (GlobalIFlightUtils.transferTime(journeyLeg) == 1 && !TextUtils.isEmpty(transit) && !cityMap.containsKey(transit)) {
                cityMap.put(transit, journeyLeg);
                HotelSearchChildDataInfo childNodeInfo = new HotelSearchChildDataInfo(transit, nodeCity.getName());
                nodeCity.getChildDataInfos().add(childNodeInfo);
            }
        }

        cityMap.clear();
    }

    /**
     * 筛选条件的起飞时间
     */
    private HotelSearchDataInfo getDepTimeNode() {
        // These six slots are fixed and do not depend on the journeys. They carry no id, so
        // updateSelectInfo can match them only by label text.
        HotelSearchDataInfo nodeDepTime = new HotelSearchDataInfo();
        nodeDepTime.setName("起飞时间");
        nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("06:00—09:00", nodeDepTime.getName()));
        nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("09:00—12:00", nodeDepTime.getName()));
        nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("12:00—15:00", nodeDepTime.getName()));
        nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("15:00—18:00", nodeDepTime.getName()));
        nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("18:00—21:00", nodeDepTime.getName()));
        nodeDepTime.getChildDataInfos().add(new HotelSearchChildDataInfo("21:00—24:00", nodeDepTime.getName()));
        return nodeDepTime;
    }

    /**
     * 到达机场
     *
     * @return HotelSearchDataInfo
     */
    public HotelSearchDataInfo getArrAirportNode(List<JourneyInfo> journeyInfoList) {
        HotelSearchDataInfo nodeArrAirport = new HotelSearchDataInfo();
        nodeArrAirport.setName("到达机场");
        addAirport(FLAG_ARRIVE, nodeArrAirport, journeyInfoList);
        return nodeArrAirport;
    }

    /**
     * 起飞机场
     */
    public HotelSearchDataInfo getDepAirportNode(List<JourneyInfo> journeyInfoList) {
        HotelSearchDataInfo nodeDepAirport = new HotelSearchDataInfo();
        nodeDepAirport.setName("起飞机场");
        addAirport(FLAG_DEPART, nodeDepAirport, journeyInfoList);
        return nodeDepAirport;
    }

    /**
     * Airports are deduplicated by nameCn. Each option stores the airport Code as its id, and
     * updateSelectInfo can match on that id when the names differ. A flag other than the two
     * constants leaves airPortInfo null, so nothing is added.
     */
    private void addAirport(int flag, HotelSearchDataInfo nodeAirport, List<JourneyInfo> journeyInfoList) {
        Map<String, ArrPort> airPortInfoMap = new HashMap<>();
        for (JourneyInfo journeyInfo : journeyInfoList) {
            ArrPort airPortInfo = null;
            if (flag == FLAG_DEPART) {
                airPortInfo = GlobalIFlightUtils.getDepAirport(GlobalIFlightUtils.getGoLeg(journeyInfo));
            } else if (flag == FLAG_ARRIVE) {
                airPortInfo = GlobalIFlightUtils.getArrAirport(GlobalIFlightUtils.getGoLeg(journeyInfo));
            }
            if (airPortInfo != null && !TextUtils.isEmpty(airPortInfo.nameCn) && !airPortInfoMap.containsKey(airPortInfo.nameCn)) {
                airPortInfoMap.put(airPortInfo.nameCn, airPortInfo);
                HotelSearchChildDataInfo childNodeInfo = new HotelSearchChildDataInfo(airPortInfo.nameCn, nodeAirport.getName());
                childNodeInfo.setId(airPortInfo.Code);
                nodeAirport.getChildDataInfos().add(childNodeInfo);
            }
        }
        airPortInfoMap.clear();
    }

    /**
     * 筛选条件里的航空公司
     */
    private HotelSearchDataInfo getAircorpNode(List<JourneyInfo> journeyInfoList) {
        // Airlines are deduplicated by nameCn. No id is set, so a restored airline selection can
        // match only by name.
        HotelSearchDataInfo nodeAirCorp = new HotelSearchDataInfo();
        nodeAirCorp.setName("航空公司");
        Map<String, ArrPort> airCorpMap = new HashMap<>();
        for (JourneyInfo journeyInfo : journeyInfoList) {
            ArrPort airCorp = GlobalIFlightUtils.getAirCorp(GlobalIFlightUtils.getGoLeg(journeyInfo));
            if (airCorp != null && !TextUtils.isEmpty(airCorp.nameCn) && !airCorpMap.containsKey(airCorp.nameCn)) {
                airCorpMap.put(airCorp.nameCn, airCorp);
                HotelSearchChildDataInfo childNodeInfo = new HotelSearchChildDataInfo(airCorp.nameCn, nodeAirCorp.getName());
                nodeAirCorp.getChildDataInfos().add(childNodeInfo);
            }
        }
        airCorpMap.clear();
        return nodeAirCorp;
    }

    /**
     * For each saved option, every option in every group with the same parent name is marked
     * selected when the names are equal, or else when both ids are non-empty and equal. Flags are
     * only set and never cleared, so options that are already selected stay selected. A null
     * childInfo does nothing.
     */
    public void updateSelectInfo(SelectSerchChildInfo childInfo,ArrayList<HotelSearchDataInfo> leftSearchDataInfos){
        if(childInfo != null){
            ArrayList<HotelSearchChildDataInfo> childDataInfos = childInfo.getChildDataInfos();
            for(HotelSearchChildDataInfo hotelSearchChildDataInfo:childDataInfos){
                for(HotelSearchDataInfo hotelSearchDataInfo : leftSearchDataInfos){
                    for(HotelSearchChildDataInfo info:hotelSearchDataInfo.getChildDataInfos()){
                        if(hotelSearchChildDataInfo.getParentName().equals(info.getParentName())){
                            if(!TextUtils.isEmpty(hotelSearchChildDataInfo.getName())&&!TextUtils.isEmpty(info.getName())){
                                if(hotelSearchChildDataInfo.getName().equals(info.getName())){
                                    info.setSelect(true);
                                    // Once the names match, continue skips the id comparison for
                                    // this option.
                                    continue;
                                }
                            }

                            if(!TextUtils.isEmpty(hotelSearchChildDataInfo.getId())&&!TextUtils.isEmpty(info.getId())){
                                if(hotelSearchChildDataInfo.getId().equals(info.getId())){
                                    info.setSelect(true);
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * A non-empty JSON string takes priority, and its four keys are used even when order info is
     * also given. If parsing fails, the error is logged, the city fields stay unset and the order
     * info is not used. selectetDay is set only when currentCalendar is non-null.
     */
    public BannerReq.RouteParams generateRouteInfo(@Nullable String flightListDataJson,@Nullable FlightGlobalOrderInfo flightPlaceOrderInfo,
                                                   @NonNull Calendar currentCalendar,int isDemostic){
        BannerReq.RouteParams routeParams = new BannerReq.RouteParams();
        if(!TextUtils.isEmpty(flightListDataJson)){
            try {
                // The cast requires the top-level JSON value to be an object.
                JSONObject parse = (JSONObject) JSONObject.parse(flightListDataJson);
                routeParams.arriveCity = parse.getString("arriveCity");
                routeParams.arriveCityName = parse.getString("arriveCityName");
                routeParams.departCity = parse.getString("departCity");
                routeParams.leaveCityName = parse.getString("leaveCityName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            if(flightPlaceOrderInfo!=null){
                routeParams.departCity = flightPlaceOrderInfo.getDepartCityCode();
                routeParams.leaveCityName = flightPlaceOrderInfo.getDepartCityName();
                routeParams.arriveCity = flightPlaceOrderInfo.getArriveCityCode();
                routeParams.arriveCityName = flightPlaceOrderInfo.getArriveCityName();
            }
        }

        routeParams.isDomestic = isDemostic;
        if(currentCalendar != null)
            routeParams.selectetDay = DateTimeUtils.formatCalendarToDateString(currentCalendar);
        return routeParams;
    }

    /**
     * 收集所有选中的筛选条件（副本）
     */
    public SelectSerchChildInfo buildSelectSearchChildInfo(ArrayList<HotelSearchDataInfo> hotelSearchDataInfos){
        // The returned holder is never null; its list stays empty when nothing is selected. Each
        // selected option is added as the result of clone() rather than as the live object. If
        // clone throws CloneNotSupportedException, the error is logged and that option is skipped.
        ArrayList<HotelSearchChildDataInfo> childDataInfos = new ArrayList<>();
        SelectSerchChildInfo selectSerchChildInfo = new SelectSerchChildInfo(childDataInfos);
        if(isCheckedCondition(hotelSearchDataInfos)){
            for (HotelSearchDataInfo searchDataInfo: hotelSearchDataInfos){
                for (HotelSearchChildDataInfo childDataInfo : searchDataInfo.getChildDataInfos()) {
                    if (childDataInfo.isSelect()) {
                        try {
                            HotelSearchChildDataInfo child = childDataInfo.clone();
                            childDataInfos.add(child);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        return selectSerchChildInfo;
    }
}
