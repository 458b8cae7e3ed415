// Stand-in for the maker's analytics library: an information event.
package com.velralio.countly.bean;

public class InfoEvent extends Event {
	private static final long serialVersionUID = 1L;
}
