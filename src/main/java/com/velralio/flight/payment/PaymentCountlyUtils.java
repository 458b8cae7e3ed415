/*
 * Static helpers forwarding page and spot labels to EventReportTools; sendPageBack reports the
 * fixed spot label "back".
 */
package com.velralio.flight.payment;

import com.velralio.flight.countly.EventReportTools;

public class PaymentCountlyUtils {
  public static void sendPageBack(String pageLabelName){
    PaymentCountlyUtils.sendClickSpot(pageLabelName,"back");
  }
  public static void sendClickSpot(String pageLabelName,String spotLabelName){
    EventReportTools.sendPageSpotEvent(pageLabelName,spotLabelName);
  }
}
