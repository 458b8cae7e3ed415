/*
 * Serializable label with an id, a title, a checked state, and three optional drawable resource
 * ids that stay 0 unless set.
 */
package com.velralio.flight.entity;

import java.io.Serializable;

/**
 * 
 * @Description:消息标签元数据
 */
public class Tag implements Serializable {

	/**
	 * A fixed value, so serialized tags stay readable as long as the class stays compatible.
	 */
	private static final long serialVersionUID = 2684657309332033242L;

	/**
	 * 标签ID
	 */
	private int id;

	/**
	 * 标签名
	 */
	private String title;

	/**
	 * 该标签的背景颜色，可以不设置，如果有设置请设为drawable
	 */
	private int backgroundResId;

	/**
	 * 是否选中
	 */
	private boolean isChecked;

	/**
	 * 如果需要设置左侧的drawable，将图片资源ID设置这里，如果不存在，则传0
	 */
	private int leftDrawableResId;

	/**
	 * 如果需要设置右侧的drawable，将图片资源ID设置这里，如果不存在，则传0
	 */
	private int rightDrawableResId;

	/**
	 * Everything keeps its default: id 0, null title, unchecked, and no resources.
	 */
	public Tag() {
	}

	/**
	 * Sets only the id and title. The resources and the checked state keep their defaults until
	 * their setters are called.
	 */
	public Tag(int id, String title) {
		this.id = id;
		this.title = title;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public int getId() {
		return id;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}

	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
