/*
 * Holds bottom navigation buttons, each comparable by its link code, so sorting the list orders
 * the buttons by that code.
 */
package com.velralio.flight.entity.response;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class BottomButtonResp implements Serializable{

	public List<BottomButton> value;
	
	public static class BottomButton implements Serializable, Comparable<BottomButton>{
		public String normalImg;
		public String selectImg;
		public String buttonName;
		public int link;//link 的值ash为1，star为2，order为3，me为4
		public String url;
		@Override
		public int compareTo(@NonNull BottomButton o) {
			// Difference of link codes: link 2 against link 4 gives -2, so sorting is ascending by
			// link.
			return link - o.link;
		}
	}
}
