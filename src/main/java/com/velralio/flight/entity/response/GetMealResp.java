/*
 * Meal display data: a title, a right-side title and a list of segment meal entries.
 */
package com.velralio.flight.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMealResp implements Serializable {

    public String title;
    public String rightTitle;

    public ArrayList<TpqrSegmentDetailInfoDTO> mealResultList;
}
